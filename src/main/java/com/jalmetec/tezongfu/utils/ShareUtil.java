/*
 * Builds WeChat share requests through the open SDK and also saves images to the public pictures
 * folder and copies text. share picks an image, video or web page object by type, fills in the
 * title, description, extra data and an optional JPEG thumbnail, and sends the request to a chat
 * or to the timeline. shareWithParams reads the same fields from a JSON object, and before sharing
 * it copies any image into the album with saveToAlbum. init stores the application context and a
 * registered IWXAPI in static fields, and share calls init itself when they are missing.
 * saveToAlbum uses that stored context to widen its allowed folders and to notify the media
 * scanner.
 */
package com.jalmetec.tezongfu.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sharing to WeChat (scene "0" a chat, "1" the moments) of an image ("img"), a video ("video")
 * or a web page (any other type), saving images to the album and copying text.
 */
public class ShareUtil {
    /** The app's id on the WeChat open platform. */
    public static String wxAppId = "YOUR_WX_APP_ID";
    /**
     * Set only by init; share runs init first while this is still null.
     */
    private static IWXAPI api;
    /**
     * Null until init runs; while it is null, isInImageFolder checks only the two shared-storage
     * folders and saveToAlbum skips the media-scanner broadcast.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // The API object must be registered with the app id before sendReq is used, which is why
        // registerApp follows at once.
        api = WXAPIFactory.createWXAPI(context, wxAppId, true);
        api.registerApp(wxAppId);
    }

    public static boolean share(Context context, String imagePath, Bitmap thumbnail, String videoUrl, String webPageUrl,
                                String title, String description, String shareExtra, String shareType, String scene) {
        if (api == null) {
            init(context.getApplicationContext());
        }
        WXMediaMessage.IMediaObject media;
        // Any type other than "img" or "video", including null or "", becomes a web page share
        // built from webPageUrl.
        if ("img".equals(shareType)) {
            WXImageObject image = new WXImageObject();
            image.imagePath = imagePath;
            media = image;
        } else if ("video".equals(shareType)) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = videoUrl;
            media = video;
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = webPageUrl;
            media = page;
        }
        WXMediaMessage message = new WXMediaMessage(media);
        message.title = title;
        message.description = description;
        message.messageExt = shareExtra;
        if (thumbnail != null) {
            // Scales the thumbnail to 120 px wide and keeps its aspect ratio: a 600x400 thumbnail
            // gives 120*400/600 = 80 px high; Math.max keeps the divisor at least 1.
            Bitmap small = Bitmap.createScaledBitmap(thumbnail, 120, 120 * thumbnail.getHeight() / Math.max(1, thumbnail.getWidth()), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The scaled copy is written as JPEG at quality 80, and those bytes become thumbData;
            // without a thumbnail, thumbData stays unset.
            small.compress(Bitmap.CompressFormat.JPEG, 80, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is the type followed by the current milliseconds, so requests sent in different
        // milliseconds get distinct tags.
        req.transaction = shareType + System.currentTimeMillis();
        req.message = message;
        // Only "1" selects the timeline; null, "" or any other value sends to a chat.
        req.scene = "1".equals(scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Returns the SDK's answer for handing the request on, not whether the user finished the
        // share.
        return api.sendReq(req);
    }

    /** The same share, its fields read from an H5 page's parameters. */
    public static boolean shareWithParams(Context context, JSONObject params) {
        String thumbnailUrl = params.optString("thumbnailUrl");
        // The thumbnail is fetched only when a URL is given; otherwise share gets null and sends
        // no thumbData.
        Bitmap thumbnail = TextUtils.isEmpty(thumbnailUrl) ? null
                : com.jalmetec.madp.framework.util.device.BitmapUtils.getUrlBitmap(thumbnailUrl);
        String imagePath = params.optString("imagePath");
        // The share then uses the album copy's path; when copying is refused or fails, "" is
        // passed on as the image path.
        if (!TextUtils.isEmpty(imagePath)) {
            imagePath = saveToAlbum(imagePath);
        }
        return share(context, imagePath, thumbnail, params.optString("videoUrl"), params.optString("webPageUrl"),
                params.optString("title"), params.optString("description"), params.optString("shareExtra"),
                params.optString("shareType"), params.optString("scene"));
    }

    /**
     * Copies the image file into the pictures folder; gives the new path (its own when it is there already), or ""
     * when it cannot be read or written or lies outside the folders images are kept in.
     */
    public static String saveToAlbum(String imagePath) {
        File source = new File(imagePath);
        // Both checks come before any copying: a directory, a missing file or one outside
        // isInImageFolder's folders gives "".
        if (!source.isFile() || !isInImageFolder(source)) {
            return "";
        }
        File target = albumFile(source.getName());
        try {
            // Canonical paths resolve ".." and links, so this also catches the same file under
            // another spelling.
            if (target.getCanonicalPath().equals(source.getCanonicalPath())) {
                return target.getAbsolutePath();  // already in the album: a copy onto itself would empty it
            }
        } catch (IOException e) {
            return "";
        }
        // try-with-resources closes both streams on every path; an album file that already has the
        // same name is overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return "";
        }
        // Without init, the copy is still made but the gallery is not told.
        if (appContext != null) {
            notifyAlbum(appContext, target);
        }
        return target.getAbsolutePath();
    }

    /** Writes the bitmap as a PNG into the pictures folder. */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        // The name comes from the clock: share_, then the current milliseconds, then .png.
        File target = albumFile("share_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(target)) {
            // PNG is lossless, so the quality 100 has no effect; a false result from compress is
            // reported as failure.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Reached only when compress succeeded and the stream closed without error.
        notifyAlbum(context, target);
        return true;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "share" is only the clip's label; the text replaces the current primary clip.
        cm.setPrimaryClip(ClipData.newPlainText("share", text));
    }

    private static File albumFile(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored; if the folder cannot be made, opening the file throws
        // later and the callers return "" or false.
        dir.mkdirs();
        return new File(dir, name);
    }

    /** Whether the file lies where images are kept: shared storage, the pictures folder, the app's external files or its own pictures. */
    private static boolean isInImageFolder(File file) {
        // The last two entries are null before init and are skipped by the loop.
        File[] folders = {Environment.getExternalStorageDirectory(),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                appContext == null ? null : appContext.getExternalFilesDir(null),
                appContext == null ? null : new File(appContext.getFilesDir(), "Pictures")};
        try {
            String path = file.getCanonicalPath();
            for (File folder : folders) {
                // The trailing separator requires the file to lie strictly below the folder: the
                // folder itself, or a sibling whose name merely begins with the folder's name,
                // does not match, while Pictures/a.png under the pictures folder does.
                if (folder != null && path.startsWith(folder.getCanonicalPath() + File.separator)) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    private static void notifyAlbum(Context context, File file) {
        // Asks the media scanner to index the file so that it shows up in the gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
