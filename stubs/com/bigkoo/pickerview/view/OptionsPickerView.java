// A small replacement of Android-PickerView (OptionsPickerView), written for this project.
package com.bigkoo.pickerview.view;

import android.content.Context;

/**
 * The options picker type. The project only names it (a field nothing assigns), so it carries no
 * wheels of its own here.
 */
public class OptionsPickerView<T> extends BasePickerView {

    OptionsPickerView(Context context) {
        super(context);
    }

    @Override
    protected void onSubmit(android.view.View v) {
    }
}
