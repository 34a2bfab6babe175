// A small replacement of Android-PickerView (OnTimeSelectListener), written for this project.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the date picked when the time picker's confirm button is tapped. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
