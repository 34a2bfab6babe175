// A small replacement of Android-PickerView (OnDismissListener), written for this project.
package com.bigkoo.pickerview.listener;

/** Told when a picker closes, with or without a pick; o is the picker. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
