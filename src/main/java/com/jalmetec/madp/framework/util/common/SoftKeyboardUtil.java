/*
 * Detects the soft keyboard by comparing the decor view's height with the visible window frame on
 * every global layout. It reports the difference as the keyboard height, together with a
 * visibility flag, to one static listener. Because the listener field is read on each layout,
 * setListener may be called before or after observeSoftKeyboard.
 */
package com.jalmetec.madp.framework.util.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardUtil {

    private static SoftKeyboardUtil sInstance;

    public SoftKeyboardUtil() {

    }

    public static SoftKeyboardUtil getInstance() {
        if (sInstance == null) {
            synchronized (SoftKeyboardUtil.class) {
                if (sInstance == null) {
                    sInstance = new SoftKeyboardUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 观察软键盘变化
     *
     */
    public static void observeSoftKeyboard(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Each observed activity keeps its own last height, and starting at -1 makes
                    // the first layout always report.
                    int previousKeyboardHeight = -1;

                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int displayHeight = rect.bottom - rect.top;
                        int height = decorView.getHeight();
                        // For example, with a decor height of 2000 and a visible height of 1200,
                        // the keyboard height is 800 and the ratio is 0.6, which is reported as
                        // visible.
                        int keyboardHeight = height - displayHeight;
                        // Layouts that leave the height unchanged are ignored, so the listener
                        // only hears about changes.
                        if (previousKeyboardHeight != keyboardHeight) {
                            // 可见区域超过 80% 视为键盘隐藏
                            double displayFrame = (double) displayHeight / height;
                            boolean hide = displayFrame > 0.8 ;
                            if (listener != null) {
                                listener.onSoftKeyBoardChange(keyboardHeight, !hide);
                            }
                        }
                        previousKeyboardHeight = keyboardHeight;
                    }
                });
    }

    /**
     * The listener is static and shared by every observed activity, and the last setListener call
     * wins.
     */
    private static OnSoftKeyboardChangeListener listener;

    /**
     * 设置软键盘的监听事件
     *
     * @param call
     */
    public void setListener(OnSoftKeyboardChangeListener call) {
        listener = call;
    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }
}
