/*
 * Watches every global layout of the activity's content view. When the visible window frame falls
 * short of the root view's height by more than a quarter, it pins the content child's height to
 * the visible part; otherwise it restores MATCH_PARENT. assistActivity must run after the layout
 * is set, because the constructor takes the content FrameLayout's first child and casts its layout
 * params.
 */
package com.jalmetec.madp.container.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时收缩页面内容高度，使网页输入框不被键盘遮挡
 */
public class WebViewKeyBoardListener {

    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first layout pass always runs the resize check; afterwards only a
     * changed visible bottom does.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new WebViewKeyBoardListener(activity);
    }

    private WebViewKeyBoardListener(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: a root 2000 px high with a visible bottom of 1200 px gives a difference of
            // 800, above 500, so the height becomes 1200. A bottom of 1940 gives 60, which
            // restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
