// A small replacement of Android-PickerView (OptionsPickerView), written for this project.
package com.bigkoo.pickerview.view;

import android.content.Context;

/**
 * The options picker type. The project names it (a field nothing assigns) and resets its
 * selection, so it carries only the selected position of each of its three levels.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private int option1, option2, option3;

    OptionsPickerView(Context context) {
        super(context);
    }

    /** Selects the given position on each of the three levels. */
    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    /**
     * Empty here; Android-PickerView reports the picked indexes to its OnOptionsSelectListener.
     */
    @Override
    protected void onSubmit(android.view.View v) {
    }
}
