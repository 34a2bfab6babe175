/*
 * Robolectric tests of the image library's picture viewer and its text-watermark helper. One test
 * opens LookPicActivity with the intent extras a caller passes, then checks the pager's start
 * page, the "n/total" counter and that a tap on a page closes the viewer. The other draws a
 * MarkModel's text onto a white bitmap through IamgeUtils.markText and checks which pixels it
 * coloured.
 */
package com.belnevex.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager2.widget.ViewPager2;

import com.belnevex.imageloader.activity.LookPicActivity;
import com.belnevex.imageloader.model.MarkModel;
import com.belnevex.imageloader.utils.IamgeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageToolsTest {

    @Test
    public void viewerOpensAtTheAskedPictureAndClosesOnTap() {
        // the extras the container's picture API sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookPicActivity.class)
                .putExtra("startPos", 1)
                .putStringArrayListExtra("imgUrls", new ArrayList<>(Arrays.asList("/sdcard/a.png", "/sdcard/b.png", "/sdcard/c.png")))
                .putExtra("requestHeader", "{\"token\":\"t-1\"}");
        // setup() runs create, start and resume, so the pager and counter views exist and are
        // populated before they are read.
        LookPicActivity viewer = Robolectric.buildActivity(LookPicActivity.class, intent).setup().get();
        ViewPager2 pager = viewer.findViewById(R.id.vpLookPic);
        TextView index = viewer.findViewById(R.id.tvPicIndex);
        // startPos is zero-based and the counter shows position plus one over the list size:
        // position 1 of three URLs reads "2/3".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());
        // Passing false for smooth scroll switches pages at once, so the counter's update can be
        // checked without running an animation.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", index.getText().toString());

        // The first child of ViewPager2 is its inner RecyclerView. Robolectric runs no layout pass
        // by itself, so it is measured and laid out at 720x1280 to bind view holders; otherwise
        // findViewHolderForAdapterPosition(2) would return null.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 1280);
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(viewer.isFinishing());
    }

    /**
     * NATIVE graphics mode makes Canvas drawing produce real pixels, which getPixel below depends
     * on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textWatermarkOfTheMarkModelIsDrawnWhereItsPointSays() {
        // the container builds the model from the page's watermark: content, size, colour, x, y
        MarkModel mark = new MarkModel("WATERMARK", 40, "#FF0000", 0, 0);
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Bitmap marked = IamgeUtils.markText(photo, mark.getContent(), mark.getTextSize(), mark.getColorStr(), mark.getX(), mark.getY());
        // Scans the 200x40 top-left area and stops at the first pixel that is strongly red and
        // weakly green. Thresholds of 200 and 80 are used instead of exact red because text edges
        // are anti-aliased.
        boolean redTopLeft = false;
        for (int x = 0; x < 200 && !redTopLeft; x++) {
            for (int y = 0; y < 40 && !redTopLeft; y++) {
                int p = marked.getPixel(x, y);
                redTopLeft = Color.red(p) > 200 && Color.green(p) < 80;
            }
        }
        assertTrue(redTopLeft);
        // The opposite corner stays white, so the mark is local to its anchor rather than tinting
        // the whole picture.
        assertEquals(Color.WHITE, marked.getPixel(399, 299));
        // The result is expected to be a different bitmap from the source passed in.
        assertNotEquals(photo, marked);
    }
}
