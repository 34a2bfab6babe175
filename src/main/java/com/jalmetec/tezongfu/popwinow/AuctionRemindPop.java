/*
 * Popup base whose show methods resize it on API 24 and above so that it fills from the anchor's
 * bottom edge downward; in this class it sets no content view or width. All three show overrides
 * use the same formula, taking the visible frame from the anchor view's own window and the status
 * bar height from CommonUtils.
 */
package com.jalmetec.tezongfu.popwinow;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.jalmetec.tezongfu.utils.CommonUtils;

public class AuctionRemindPop extends PopupWindow {
    @Override
    public void dismiss() {
        // Adds nothing to the platform dismiss.
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            Rect screenVisibleFrame = new Rect();
            parent.getWindowVisibleDisplayFrame(screenVisibleFrame);
            // Example: a visible frame height of 1800, an anchor bottom of 200 and a status bar of
            // 50 give 1650. Below API 24, the height stays whatever was set before the call.
            int height = screenVisibleFrame.height() - visibleFrame.bottom + CommonUtils.getStatusBarHeightFromInternal();
            setHeight(height);
        }
        super.showAsDropDown(parent);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            Rect screenVisibleFrame = new Rect();
            parent.getWindowVisibleDisplayFrame(screenVisibleFrame);
            // showAtLocation also sizes from the parent's bottom edge, so the height is the same
            // whatever gravity, x and y are passed.
            int height = screenVisibleFrame.height() - visibleFrame.bottom + CommonUtils.getStatusBarHeightFromInternal();
            setHeight(height);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            Rect screenVisibleFrame = new Rect();
            anchor.getWindowVisibleDisplayFrame(screenVisibleFrame);
            int height = screenVisibleFrame.height() - visibleFrame.bottom + CommonUtils.getStatusBarHeightFromInternal();
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
