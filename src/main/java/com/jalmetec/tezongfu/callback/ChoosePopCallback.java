/*
 * Reports a multi-choice result as an array of selected indices and an array of option strings.
 */
package com.jalmetec.tezongfu.callback;

public interface ChoosePopCallback {
    void onPopItemsChosen(int[] selectIndices, String[] selectOptions);
}
