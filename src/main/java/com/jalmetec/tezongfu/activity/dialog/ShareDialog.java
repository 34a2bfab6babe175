/*
 * Bottom share sheet with options to share to a chat session or a timeline, save an image to the
 * album, or copy a link or path. It has two data sources: when a JSONObject is passed in, each
 * action reads keys such as shareType, imagePath, videoUrl and webPageUrl from it; when it is
 * null, the actions use this object's fields instead. In JSON mode, sharing adds a "scene" key
 * ("0" for session, "1" for timeline) to the caller's object and hands it to
 * ShareUtil.shareWithParams. Field-mode sharing and both save paths run on a ThreadPoolManager
 * thread, and field-mode sharing saves the image and loads the thumbnail before it shares.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jalmetec.madp.framework.util.common.ThreadPoolManager;
import com.jalmetec.madp.framework.util.device.BitmapUtils;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.utils.ShareUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog extends Dialog {
    private Context context;

    private Button cancelButton;
    private LinearLayout sessionLayout;
    private LinearLayout circleLayout;
    private LinearLayout firmLayout;
    private LinearLayout saveLayout;
    private LinearLayout copyLayout;

    /**
     * Field-mode inputs, read only when shareParams is null; shareType selects among "img",
     * "video" and "webpage".
     */
    private String shareType;
    private String shareExtra;
    private String imagePath;
    private String videoUrl;
    private String webPageUrl;
    private String thumbnailUrl;
    private String title;
    private String description;
    private Bitmap thumbnail;

    /**
     * The caller's object, stored as a reference; the share clicks write "scene" into it.
     */
    private JSONObject shareParams;

    public ShareDialog(@NonNull Context context, JSONObject params) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.shareParams = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);

        saveLayout = (LinearLayout) findViewById(R.id.save_LL);
        sessionLayout = (LinearLayout) findViewById(R.id.session_LL);
        circleLayout = (LinearLayout) findViewById(R.id.circle_LL);
        firmLayout = (LinearLayout) findViewById(R.id.firm_LL);
        copyLayout = (LinearLayout) findViewById(R.id.copy_LL);
        cancelButton = (Button) findViewById(R.id.cancel_btn);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        cancelButton.setOnClickListener(this::onCancelClick);
        sessionLayout.setOnClickListener(this::onSessionClick);
        circleLayout.setOnClickListener(this::onTimelineClick);
        saveLayout.setOnClickListener(this::onSaveClick);
        copyLayout.setOnClickListener(this::onCopyClick);
    }

    /**
     * Copies the value that matches shareType to the clipboard and then closes; any other or empty
     * shareType leaves the dialog open with nothing copied.
     */
    private void onCopyClick(View v) {
        if (shareParams != null) {
            String shareType = shareParams.optString("shareType");
            if ("img".equals(shareType)) {
                String imagePath = shareParams.optString("imagePath");
                ShareUtil.copyToClipboard(context, imagePath);
                this.dismiss();
            }
            if ("video".equals(shareType)) {
                String videoUrl = shareParams.optString("videoUrl");
                ShareUtil.copyToClipboard(context, videoUrl);
                this.dismiss();
            }
            if ("webpage".equals(shareType)) {
                String webPageUrl = shareParams.optString("webPageUrl");
                ShareUtil.copyToClipboard(context, webPageUrl);
                this.dismiss();
            }
        } else {
            if ("img".equals(this.shareType)) {
                ShareUtil.copyToClipboard(context, this.imagePath);
                this.dismiss();
            }

            if ("video".equals(this.shareType)) {
                ShareUtil.copyToClipboard(context, this.videoUrl);
                this.dismiss();
            }

            if ("webpage".equals(this.shareType)) {
                ShareUtil.copyToClipboard(context, this.webPageUrl);
                this.dismiss();
            }
        }
    }

    /**
     * Runs on a pool thread. A non-empty path from saveToAlbum counts as success and triggers the
     * toast; a type other than "img" just closes the dialog.
     */
    private void saveParamsImage() {
        String shareType = shareParams.optString("shareType");
        if ("img".equals(shareType)) {
            String imagePath = shareParams.optString("imagePath");
            if (!TextUtils.isEmpty(ShareUtil.saveToAlbum(imagePath)))
                ToastUtil.showBackgroundToast(context, "成功保存到相册", R.drawable.shape_a6black_toast);
        }
        this.dismiss();
    }

    /**
     * Field-mode counterpart of saveParamsImage, reached only when shareType is "img".
     */
    private void saveImage() {
        if (!TextUtils.isEmpty(ShareUtil.saveToAlbum(this.imagePath)))
            ToastUtil.showBackgroundToast(context, "成功保存到相册", R.drawable.shape_a6black_toast);
        this.dismiss();
    }

    private void onSaveClick(View v) {
        if (shareParams != null) {
            // Saving is handed to a pool thread so the click returns at once; in field mode, a
            // type other than "img" makes this button do nothing.
            ThreadPoolManager.newInstance().addExecuteTask(() -> saveParamsImage());
        } else if ("img".equals(this.shareType)) {
            ThreadPoolManager.newInstance().addExecuteTask(() -> saveImage());
        }
    }

    private void shareToTimeline() {
        // The image is saved to the album first, and imagePath is replaced by the returned path,
        // so ShareUtil receives the saved copy; the thumbnail is loaded from its URL on this same
        // pool thread.
        if (!TextUtils.isEmpty(this.imagePath)) this.imagePath = ShareUtil.saveToAlbum(this.imagePath);
        if (!TextUtils.isEmpty(this.thumbnailUrl))
            this.thumbnail = BitmapUtils.getUrlBitmap(this.thumbnailUrl);
        // Scene "1" marks the timeline target, while shareToSession passes "0".
        ShareUtil.share(this.context, this.imagePath, this.thumbnail, this.videoUrl, this.webPageUrl, this.title, this.description, this.shareExtra, this.shareType, "1");
        this.dismiss();
    }

    private void onTimelineClick(View v) {
        if (shareParams != null) {
            try {
                // put replaces any earlier scene on the same shared object before it is handed
                // over.
                shareParams.put("scene", "1");
                ShareUtil.shareWithParams(this.context, shareParams);
                this.dismiss();
            } catch (JSONException e) {
                // On a JSON error the dialog stays open and nothing is shared.
                e.printStackTrace();
            }
        } else {
            ThreadPoolManager.newInstance().addExecuteTask(() -> shareToTimeline());
        }
    }

    /**
     * Follows the same steps as shareToTimeline and differs only in the scene value.
     */
    private void shareToSession() {
        if (!TextUtils.isEmpty(this.imagePath)) this.imagePath = ShareUtil.saveToAlbum(imagePath);
        if (!TextUtils.isEmpty(this.thumbnailUrl))
            this.thumbnail = BitmapUtils.getUrlBitmap(this.thumbnailUrl);
        ShareUtil.share(this.context, this.imagePath, this.thumbnail, this.videoUrl, this.webPageUrl, this.title, this.description, this.shareExtra, this.shareType, "0");
        this.dismiss();
    }

    private void onSessionClick(View v) {
        if (shareParams != null) {
            try {
                shareParams.put("scene", "0");
                ShareUtil.shareWithParams(this.context, shareParams);
                this.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ThreadPoolManager.newInstance().addExecuteTask(() -> shareToSession());
        }
    }

    private void onCancelClick(View v) {
        this.dismiss();
    }

}
