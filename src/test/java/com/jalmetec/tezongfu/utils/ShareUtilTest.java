/*
 * Checks ShareUtil's album, clipboard and share calls after init. saveToAlbum copies a file from
 * the app's external Pictures folder into the album and returns a path that keeps the file name
 * and its three bytes. The call also works when given its own saved copy. It returns an empty
 * result for a missing file and for a file in the app's private files folder. A link is put on the
 * clipboard as the primary clip's first item. A share with no WeChat installed reports failure.
 */
package com.jalmetec.tezongfu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareUtilTest {

    @Test
    public void imagesAreCopiedIntoTheAlbumAndLinksToTheClipboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareUtil.init(app);  // as the app's start does
        File image = new File(app.getExternalFilesDir("Pictures"), "poster.png");  // where the camera puts photos
        // Three known bytes let the copy's length be compared with the source.
        Files.write(image.toPath(), new byte[]{1, 2, 3});

        String saved = ShareUtil.saveToAlbum(image.getPath());
        assertTrue(saved.endsWith("poster.png"));
        assertEquals(3, new File(saved).length());
        assertEquals(3, new File(ShareUtil.saveToAlbum(saved)).length());  // a repeat share saves the album copy again
        // A path that names no file yields an empty result instead of an error.
        assertEquals("", ShareUtil.saveToAlbum(new File(app.getCacheDir(), "missing.png").getPath()));

        ShareUtil.copyToClipboard(app, "https://example.com/asset/1");
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/asset/1", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // No WeChat on this device: the share request is not delivered
        assertFalse(ShareUtil.share(app, saved, null, "", "", "标题", "", "", "img", "0"));
    }

    @Test
    public void theAppsPrivateFilesAreNotCopiedIntoTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareUtil.init(app);
        File image = new File(app.getFilesDir(), "poster.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // The same three-byte file under getFilesDir is refused, unlike the external copy in the
        // test above.
        assertEquals("", ShareUtil.saveToAlbum(image.getPath()));
    }
}
