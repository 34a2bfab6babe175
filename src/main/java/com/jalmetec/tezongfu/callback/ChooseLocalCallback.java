/*
 * Reports a chosen value together with the TextView it was chosen for.
 */
package com.jalmetec.tezongfu.callback;

import android.widget.TextView;

public interface ChooseLocalCallback {
    void onLocalSelected(TextView textView, String value);
}
