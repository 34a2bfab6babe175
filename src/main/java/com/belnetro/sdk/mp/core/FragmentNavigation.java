/*
 * Lets a page host pop a given number of entries off its back stack; MiniProgramApp passes page
 * counts to it.
 */
package com.belnetro.sdk.mp.core;

public interface FragmentNavigation {

    void navigateBackBy(int step);
}
