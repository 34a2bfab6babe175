/*
 * Bridge handlers registered as "picture". Each one asks for runtime permissions first and only
 * then opens a camera capture, a multi-pick gallery, an image viewer or a signature pad. The
 * camera, gallery and signature flows register the callback's port with WebloaderControl under a
 * named event and then launch with a request code. Their results therefore reach the page later
 * through that registration, not from these methods. Capture settings and an optional watermark
 * are set on the PhotoSelector held by WebloaderControl before the camera opens.
 */
package com.jalmetec.madp.container.api;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.belnevex.imageloader.activity.LookPicActivity;
import com.belnevex.imageloader.activity.WriteSignActivity;
import com.belnevex.imageloader.model.MarkModel;
import com.jalmetec.madp.container.bean.Watermark;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.control.WebloaderControl;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.Permission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.madp.framework.util.device.PhotoSelector;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureApi implements IBridgeImpl {

    public static String RegisterName = "picture";


    /**
     * 拍照
     */
    public static void cameraImage(final IAirspaceFragment webLoader, final WebView webView, final JSONObject param, final Callback callback) {


        // Camera and write-storage access must both be granted. A partial grant arrives as isAll
        // false and only fails, while a denial also sends the user to the permission settings
        // page.
        PermissionsManager.with(webLoader.getPageControl().getActivity())
                .permission("android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                ).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (isAll) {

                    // Defaults when keys are absent: no splicing, no watermark, width 720 and
                    // quality 70.
                    boolean isSplice = param.optBoolean("isSplice", false);
                    JSONObject markJo = param.optJSONObject("mark");

                    int pictureWidth = param.optInt("width", 720);
                    int dQuality = param.optInt("quality", 70);

                    // The port is registered before the camera launches, so whatever handles the
                    // captured photo under "OnChoosePic" can answer this page's callback; nothing
                    // completes the callback here on success.
                    webLoader.getWebloaderControl().registerCallback("OnChoosePic", callback.getPort());
                    PhotoSelector photoSelector = webLoader.getWebloaderControl().getPhotoSelector();
                    photoSelector.setdQuality(dQuality);
                    photoSelector.setWidth(pictureWidth);
                    photoSelector.setSplice(isSplice);

                    // A watermark is applied only when "mark" is a non-empty object, and "{}" is
                    // compared with JSONObject's serialized form. An empty object makes no
                    // setMarkModel call, so the selector's current mark model is left as it is.
                    if (markJo != null && !markJo.toString().equals("{}")) {
                        String mark = String.valueOf(markJo);
                        Gson gson = new Gson();
                        Watermark watermark = gson.fromJson(mark, Watermark.class);
                        photoSelector.setMarkModel(createMarkText(watermark));
                    }

                    // CAMERA_REQUEST_CODE tags the capture so the camera result can be matched
                    // later, outside this method.
                    photoSelector.requestSysCamera(webLoader, WebloaderControl.CAMERA_REQUEST_CODE);
                } else {
                    callback.applyFail("没有权限");
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                callback.applyFail("没有权限");
                PermissionsManager.gotoPermissionSettings(webLoader.getPageControl().getActivity());

            }
        });
    }

    /**
     * 根据请求的数据创建MarkModel
     */
    private static MarkModel createMarkText(Watermark message) {
        // Copies the watermark's content, font size, color and X/Y point straight into MarkModel,
        // with arguments in the constructor's positional order; swapping them would silently
        // misplace or misstyle the mark.
        return new MarkModel(
                message.getContent(),
                message.getFontSize(),
                message.getColor(),
                message.getPointX(),
                message.getPointY()
        );
    }



    /**
     * 打开图片查看器
     */
    public static void openImage(final IAirspaceFragment webLoader, final WebView webView, final JSONObject param, final Callback callback) {

        // The body of hasPermission runs without checking isAll, so a partial grant of the storage
        // group still opens the viewer.
        PermissionsManager.with(webLoader.getPageControl().getActivity())
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                        ArrayList<String> imageInfo = new ArrayList<>();

                        // "path" must be a non-empty array, "current" is the start position
                        // (default 0), and "header" is passed on to the viewer unparsed.
                        final JSONArray pathJA = param.optJSONArray("path");
                        int currentIndex = param.optInt("current", 0);
                        String requestHeader = param.optString("header");
                        if (pathJA == null || pathJA.length() == 0) {
                            callback.applyFail("请传入图片地址");
                            return;
                        }
                        // Each entry is converted to a string. An entry that throws is logged and
                        // left out, which shifts the positions that "current" refers to.
                        for (int i = 0; i < pathJA.length(); i++) {
                            try {
                                imageInfo.add(pathJA.get(i).toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The viewer is opened without waiting for a result, and the success path
                        // never completes the callback.
                        Intent intent = new Intent(webLoader.getPageControl().getActivity(), LookPicActivity.class);
                        intent.putExtra("startPos", currentIndex);
                        intent.putStringArrayListExtra("imgUrls", imageInfo);
                        intent.putExtra("requestHeader",requestHeader);
                        webLoader.getPageControl().getContext().startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Unlike the other handlers, a denial here only reports failure and does
                        // not open permission settings.
                        callback.applyFail("未授予文件读写权限");
                    }
                });


    }


    /**
     * 选择图片
     */
    public static void selectImage(final IAirspaceFragment webLoader, final WebView webView, final JSONObject param, final Callback callback) {

        // The port is registered before permissions are asked, so it stays registered even when
        // the request is then refused.
        webLoader.getWebloaderControl().registerCallback("OnChoosePic", callback.getPort());

        PermissionsManager.with(webLoader.getPageControl().getActivity())
                .permission(
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                ).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {


                if (isAll) {
                    // Here any "mark" object that is present, including "{}", becomes a MarkModel;
                    // the camera path skips an empty one.
                    JSONObject markJo = param.optJSONObject("mark");
                    if (markJo != null) {
                        String mark = String.valueOf(markJo);
                        Gson gson = new Gson();
                        Watermark watermark = gson.fromJson(mark, Watermark.class);

                        webLoader.getWebloaderControl().getPhotoSelector().setMarkModel(createMarkText(watermark));
                    }


                    // maxSelectable defaults to 3, and in-picker capture is off unless "capture"
                    // is true.
                    int maxSelectable = param.optInt("maxSelectable", 3);
                    boolean capture = param.optBoolean("capture", false);
                    // The authority is built as packageName + ".fileprovider" and has to match a
                    // FileProvider declared with that authority. Otherwise capture inside the
                    // picker cannot create its output file URI.
                    Matisse.from(webLoader.getPageControl().getActivity())
                            .choose(MimeType.ofAll())
                            .countable(true)
                            .maxSelectable(maxSelectable)
                            .capture(capture)
                            .captureStrategy(new CaptureStrategy(true, webLoader.getPageControl().getContext().getPackageName() + ".fileprovider"))
                            .imageEngine(new GlideEngine())
                            .forResult(WebloaderControl.REQUEST_CODE_CHOOSE_PIC);
                } else {
                    callback.applyFail("没有权限");

                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                callback.applyFail("没有权限");
                PermissionsManager.gotoPermissionSettings(webLoader.getPageControl().getActivity());
            }
        });


    }


    /**
     * 签名
     */
    public static void writeSign(final IAirspaceFragment webLoader, final WebView webView, final JSONObject param, final Callback callback) {

        // Only write-storage access is requested, since the signature pad just needs to save its
        // image.
        PermissionsManager.with(webLoader.getPageControl().getActivity()).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            // The event name "onWriteSgin" is a lookup key, and the code handling
                            // the signature result has to use exactly the same string.
                            webLoader.getWebloaderControl().registerCallback("onWriteSgin", callback.getPort());
                            Intent intent = new Intent(webLoader.getPageControl().getActivity(), WriteSignActivity.class);
                            // The pad is started from the Activity with WRITE_SIGN_REQUEST_CODE,
                            // so its result comes back through that Activity's result handling.
                            webLoader.getPageControl().getActivity().startActivityForResult(intent, WebloaderControl.WRITE_SIGN_REQUEST_CODE);
                        } else {
                            callback.applyFail("没有权限");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        callback.applyFail("没有权限");
                        PermissionsManager.gotoPermissionSettings(webLoader.getPageControl().getActivity());

                    }
                });


    }

}
