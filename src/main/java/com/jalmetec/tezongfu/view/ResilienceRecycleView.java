/*
 * RecyclerView whose measured height is forced to the parent's current height, ignoring the height
 * spec, while the width follows default sizing from the width spec.
 */
package com.jalmetec.tezongfu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ResilienceRecycleView extends RecyclerView {
    public ResilienceRecycleView(@NonNull Context context) {
        super(context);
    }

    public ResilienceRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResilienceRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        //获取parent的高度
        ViewGroup parent = (ViewGroup) getParent();
        if (null != parent) {
            // getHeight reports the parent's size from its last layout, so on a first measure pass
            // this can be 0 and the list takes the parent's height only on a later pass.
            int parentHeight = parent.getHeight();
            //设置高度为parent高度
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), parentHeight);
        }
    }
}
