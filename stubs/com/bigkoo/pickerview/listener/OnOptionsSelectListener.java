// A small replacement of Android-PickerView (OnOptionsSelectListener), written for this project.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the index picked on each of the (up to three) wheels of an options picker. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
