// A small replacement of NotchTools (NotchTools), written for this project.
package notchtools.geek.com.notchtools;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Notch (display cutout) sizes of a window. The platform reports a cutout from Android 9; before
 * that no standard call tells one, so the height is 0.
 */
public final class NotchTools {

    private static final NotchTools FULL_SCREEN_TOOLS = new NotchTools();

    private NotchTools() {
    }

    public static NotchTools getFullScreenTools() {
        return FULL_SCREEN_TOOLS;
    }

    /** The height in pixels that the notch takes from the top of the window, 0 if none. */
    public int getNotchHeight(Window window) {
        // Here the answer below Android 9 is always 0; the real NotchTools reads vendor notch APIs
        // on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        View decor = window.getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
