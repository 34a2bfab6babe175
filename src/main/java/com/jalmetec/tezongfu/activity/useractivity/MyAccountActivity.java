/*
 * Shows the signed-in user's account details and lets them replace their avatar. On creation it
 * fetches the user profile and fills in the avatar, mobile number and creation time. Tapping the
 * avatar opens a choice dialog whose two options check runtime permissions. Each option either
 * starts the gallery picker (request 102) or the camera (request 103) right away, or asks for
 * permissions first and resumes from onRequestPermissionsResult. onActivityResult turns either
 * result into a local file path for uploadHeader, which uploads the file, confirms it with a
 * profile-change call, then shows the new image and stores its server path. photoUri is the state
 * shared between starting the camera and reading its result.
 */
package com.jalmetec.tezongfu.activity.useractivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belnetro.sdk.mp.views.RoundedImageView;
import com.google.gson.Gson;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.ChoosePictureDialog;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.activity.dialog.PermissionDialog;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.UserInfoResponse;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each clickable view registers the activity itself as its listener, so all clicks arrive in
 * onClick below and are told apart by view id.
 */
public class MyAccountActivity extends BaseActivity {

    /**
     * Kept as a field so the permission callbacks can dismiss the dialog after a request returns;
     * it stays null until the avatar is first tapped.
     */
    private ChoosePictureDialog pictureDialog;

    private TextView titleView;
    //相机
    private Uri photoUri;
    //头像
    private RoundedImageView headerImage;
    //头像路径
    private String headerPath;
    //头像路径已上传的的
    private String userIconPath;
    //登录账号
    private TextView accountView;
    //创建时间
    private TextView createTimeView;
    /**
     * Binds the views and click listeners, then starts the profile request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("我的账号");
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.btn_un_register).setOnClickListener(this);
        headerImage = findViewById(R.id.iv_header);
        headerImage.setOnClickListener(this);
        accountView = findViewById(R.id.tv_account);
        createTimeView = findViewById(R.id.tv_create_time);

        // Called only after every view is looked up, because its success callback writes to
        // headerImage, accountView and createTimeView.
        loadUserInfo();
    }

    /**
     * Posts an empty request to the login-user-info path and parses the reply with Gson into
     * UserInfoResponse. The UI is touched only when data is present and code is 200. Failures are
     * ignored, which leaves the layout's defaults in place.
     */
    private void loadUserInfo(){
        Api.createForPath("zsap-platform-user/login/getLoginUserInfo",null).postEmptyQuiet(this, new ApiCallback() {
            @Override
            public void onSuccess(String resultJson) {
                UserInfoResponse userInfo = new Gson().fromJson(resultJson, UserInfoResponse.class);
                // The image list is read only when data exists, so a reply without data never
                // dereferences null here.
                List<UserInfoResponse.DataDTO.ImageDTO> imageDTOList = userInfo.getData() != null ? userInfo.getData().getImage() : null;
                if (userInfo.getData() != null) {
                    String imgUrl = "null";
                    // Only the first image entry is used. With no list, an empty list or a null
                    // path, imgUrl keeps the literal text "null", and the gender-based error image
                    // below is what shows if that load fails.
                    if (imageDTOList != null && imageDTOList.size() > 0 && imageDTOList.get(0).getFilePath() != null) {
                        imgUrl = imageDTOList.get(0).getFilePath();
                    }
                    if (userInfo.getCode() == 200 && userInfo.getData() != null) {
                        // imgUrl is reassigned above, so an effectively final copy is needed for
                        // the anonymous Runnable to capture it.
                        String finalImgUrl = imgUrl;
                        // View updates are posted with runOnUiThread so they run on the main
                        // thread whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String genderCode = userInfo.getData().getGender();
                                // Gender "0" picks default_woman as the error image. Any other
                                // value, including null or empty, picks default_man_head. Both
                                // loads crop the picture to a circle.
                                if (!TextUtils.isEmpty(genderCode) && genderCode.equals("0")){
                                    Glide.with(MyAccountActivity.this).load(finalImgUrl).error(R.mipmap.default_woman).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headerImage);
                                }else{
                                    Glide.with(MyAccountActivity.this).load(finalImgUrl).error(R.mipmap.default_man_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headerImage);
                                }
                                // The mobile number is the account name shown here.
                                accountView.setText(userInfo.getData().getMobile());
                                // The raw createTime is formatted by TimeUtil.formatMonthDayTime
                                // with 0 as its second argument.
                                createTimeView.setText(TimeUtil.formatMonthDayTime(userInfo.getData().getCreateTime(),0));
                            }
                        });
                    }
                }
            }
            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

    /**
     * Builds a capture intent that writes to a new file in the app's external Pictures directory,
     * named fr_crop_ followed by the current milliseconds and .jpg. The URI is kept in photoUri so
     * handleCameraResult can find the file after the camera returns.
     */
    private void startCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //处理拍照
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
            photoUri = FileProvider.getUriForFile(MyAccountActivity.this,
                    "com.tezitechnology.tezongfu.fileprovider",
                    new File(MyAccountActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName));
        } else {
            String fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
            photoUri = Uri.fromFile(new File(MyAccountActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName));
        }
        // EXTRA_OUTPUT makes the camera save the full image to photoUri rather than return it in
        // the result intent, which is why case 103 ignores data.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // 103 is the camera request code matched in onActivityResult.
        startActivityForResult(takePictureIntent, 103);
    }

    /**
     * A new dialog is built on every tap and replaces the field, so later dismiss calls act on the
     * latest one.
     */
    private void showChoosePictureDialog() {
        pictureDialog = new ChoosePictureDialog(this, 0, new ChoosePictureDialog.OnClickListener() {
            @Override
            public void onCameraSelected() {
                //从相册选择图片前先判断是否已有存储权限
                if (ContextCompat.checkSelfPermission(MyAccountActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // An explanation dialog comes first, and only confirming sends request 9002.
                    // Cancelling leaves the choice dialog open with nothing requested.
                    new NormalDialog(MyAccountActivity.this, 0, new NormalDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            //点击确定按钮后执行权限申请方法
                            ActivityCompat.requestPermissions(MyAccountActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    9002);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).setTitleText("媒体文件读取权限").setMessage("便于您选择图片并上传设置头像,请您确认授权,否则无法正常使用该功能").show();
                } else {
                    // With the permission already granted, the choice dialog closes and the picker
                    // starts with request 102, the same path the 9002 grant takes.
                    pictureDialog.dismiss();
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickIntent, 102);
                }
            }
            @Override
            public void onAlbumSelected() {
                // This option needs both CAMERA and WRITE_EXTERNAL_STORAGE. Missing either one
                // leads to the explanation dialog and request 9001, which asks for both together.
                if (ContextCompat.checkSelfPermission(MyAccountActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MyAccountActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    new NormalDialog(MyAccountActivity.this, 0, new NormalDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            //点击确定按钮后执行权限申请方法
                            ActivityCompat.requestPermissions(MyAccountActivity.this,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    9001);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).setTitleText("摄像头权限说明").setMessage("便于您使用摄像头拍摄照片并上传设置头像,请您确认授权,否则无法正常使用该功能").show();
                } else {
                    pictureDialog.dismiss();
                    // With both permissions granted, the camera starts directly.
                    startCamera();
                }
            }
        });
        pictureDialog.show();
    }

    /**
     * Turns the picker's result intent into a file path through CommonUtils.getPathFromIntent and
     * uploads it.
     */
    public void handlePickedImage(Intent data) {
        // 处理相册
        String path = CommonUtils.getPathFromIntent(this, data);
        uploadHeader(path);
    }

    public void handleCameraResult() {
        // Reads photoUri from the most recent startCamera call and resolves it to a file path for
        // upload.
        String path = PicassoUtil.resolveFilePath(photoUri);
        uploadHeader(path);
    }

    //显示没有摄像头权限的对话框
    public void showCameraPermissionDialog() {
        // Shown when camera access has been refused with "don't ask again", since only the system
        // settings can grant it then. Confirm opens the app's settings page.
        Dialog dialog = new PermissionDialog(MyAccountActivity.this, R.style.CenterNoBackDialogHasBg);
        TextView titleText = dialog.findViewById(R.id.text_title);
        TextView contentText = dialog.findViewById(R.id.text_content);
        TextView confirmText = dialog.findViewById(R.id.tv_confirm);
        titleText.setText(getResources().getString(R.string.permission_camera_title));
        contentText.setText(getResources().getString(R.string.permission_camera_content));
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.openAppSettings(MyAccountActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * Same layout and behaviour as the camera dialog, but with the storage-permission texts.
     */
    public void showStoragePermissionDialog() {
        Dialog dialog = new PermissionDialog(MyAccountActivity.this, R.style.CenterNoBackDialogHasBg);
        TextView titleText = dialog.findViewById(R.id.text_title);
        TextView contentText = dialog.findViewById(R.id.text_content);
        TextView confirmText = dialog.findViewById(R.id.tv_confirm);
        titleText.setText(getResources().getString(R.string.permission_write_title));
        contentText.setText(getResources().getString(R.string.permission_write_content));
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.openAppSettings(MyAccountActivity.this);
            }
        });
        dialog.show();
    }

    //上传头像
    public void uploadHeader(String path) {
        // Records the path of the latest upload attempt.
        this.headerPath = path;
        HashMap<String, String> params = new HashMap<>();
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The previous file number comes from common preferences. When it is empty, "profile_pic"
        // is sent. When it is "A1", for example, "profile_pic@A1" is sent.
        String fileNo = SharedPreferencesManager.getCommonPreferences(this).getString2("headerFileNo", "");
        if (TextUtils.isEmpty(fileNo)) {
            fileNo = "profile_pic";
        } else {
            fileNo = "profile_pic@" + fileNo;
        }
        // Multipart form with three parts: the file itself, its name, and the fileNo computed
        // above.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestFile)
                .addFormDataPart("fileName", file.getName())
                .addFormDataPart("fileNo", fileNo)
                .build();
        // The token is read from the "userMassage" preferences. With no token, nothing is sent and
        // no callback ever runs.
        String token = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2("token", "");
        if (!TextUtils.isEmpty(token)) {
            // The path is appended with no separator, so ApiConfig.apiUrl must supply the trailing
            // slash.
            Request request = new Request.Builder()
                    .header("x-user-token", token)
                    .url(ApiConfig.apiUrl + "zsap-system-server/sysFile/uploadFile")
                    .post(requestBody)
                    .build();
            // A fresh client with default settings is built for each upload.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            Call call = okHttpClient.newCall(request);
            // enqueue sends the request asynchronously, and OkHttp invokes these callbacks on its
            // own background thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The failure message is read and nothing else happens.
                    String error = e.getMessage();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be consumed only once, so it is read a single time into a
                    // string.
                    String resultJson = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(resultJson);
                        // Expects a data object holding fileNo, id and filePath. If any is
                        // missing, a JSONException is thrown and caught below, so changeInfo is
                        // never called.
                        String returnFileNo = jsonObject.getJSONObject("data").getString("fileNo");
                        String filesId = jsonObject.getJSONObject("data").getString("id");
                        userIconPath =  jsonObject.getJSONObject("data").getString("filePath");
                        JSONObject fileConfirmJson = new JSONObject();
                        fileConfirmJson.put("fileNo", returnFileNo);
                        // idList is a one-element number array. For example, id "57" and fileNo
                        // "F9" give fileConfirm {"fileNo":"F9","idList":[57]}.
                        List<Integer> item = new ArrayList<>();
                        item.add(Integer.parseInt(filesId));
                        JSONArray jsonIdList = new JSONArray(item);
                        fileConfirmJson.put("idList", jsonIdList);


                        // Links the uploaded file to the profile: imageId is the returned fileNo,
                        // and fileConfirm carries the file number with its id.
                        HashMap<String,Object> pMap = new HashMap<>();
                        pMap.put("imageId",returnFileNo);
                        pMap.put("fileConfirm",fileConfirmJson);
                        Api.createForPath("zsap-platform-user/userInfo/changeInfo",pMap).postJsonParams(MyAccountActivity.this, new ApiCallback() {
                            @Override
                            public void onSuccess(String resultJson) {
                                try {
                                    JSONObject result = new JSONObject(resultJson);
                                    // optString turns both the number 200 and the text "200" into
                                    // "200". A missing code gives an empty string, and the avatar
                                    // is then left unchanged.
                                    if (result.optString("code").equals("200")) {
                                        //上传成功 重新设置图片
                                        Glide.with(MyAccountActivity.this)
                                                .load(file)
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                .into(new SimpleTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                            // Shows the local file that was just uploaded,
                                                            // cropped to a circle, rather than fetching the
                                                            // server copy.
                                                            headerImage.setImageDrawable(resource);
                                                            headerImage.invalidate();
                                                    }
                                                });

                                        // Stores the server filePath from the upload reply under
                                        // "userIconPath". apply writes it to disk asynchronously.
                                        MADPSharedPreferences preferences = SharedPreferencesManager.getCommonPreferences(MyAccountActivity.this);
                                        preferences.putString("userIconPath",userIconPath);
                                        preferences.apply();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Exception exception) {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            // 103 comes from startCamera, whose image is already in photoUri. 102 comes from the
            // gallery picker, whose choice is in data.
            switch (requestCode) {
                //拍照上传路径
                case 103:
                    handleCameraResult();
                    break;
                //相册上传路径
                case 102:
                    handlePickedImage(data);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int baseId = v.getId();
        // Close ends the screen, and the avatar opens the choice dialog.
        if (baseId == R.id.img_close){
            finish();
        }else if (baseId == R.id.iv_header){
            showChoosePictureDialog();
        }else if (baseId == R.id.btn_un_register){
            // This screen is finished after starting the unregister screen, so Back from there
            // does not return here.
            startActivity(new Intent(MyAccountActivity.this,UnRegisterAccountActivity.class));
            finish();
        }
    }
    //权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 9002 is the storage request for the gallery and 9001 the camera-plus-storage request.
        // Both resume the action the user chose.
        switch (requestCode) {
            case 9002:
                // Only the first result is checked, since 9002 asks for a single permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //用户点击了授予权限
                    if (pictureDialog != null) {
                        pictureDialog.dismiss();
                    }
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickIntent, 102);
                } else {
                    // After a denial, shouldShowRequestPermissionRationale returning false means
                    // "don't ask again" was chosen, so the user is sent to the settings dialog. A
                    // plain denial does nothing and leaves the choice dialog open.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(MyAccountActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //用户点击了不再提示,提示对话框显示
                        if (pictureDialog != null) {
                            pictureDialog.dismiss();
                        }
                        showStoragePermissionDialog();
                    }
                }
                break;
            case 9001:
                // Both results must be grants, in the order requested: camera, then storage.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) { //用户点击了授予权限
                    if (pictureDialog != null) {
                        pictureDialog.dismiss();
                    }
                    startCamera();
                } else {
                    // Camera is checked before storage, so when both are permanently refused, only
                    // the camera dialog appears.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(MyAccountActivity.this, Manifest.permission.CAMERA)) {
                        //用户点击了不再提示,提示对话框显示
                        if (pictureDialog != null) {
                            pictureDialog.dismiss();
                        }
                        showCameraPermissionDialog();
                    } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(MyAccountActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //用户点击了不再提示,提示对话框显示
                        if (pictureDialog != null) {
                            pictureDialog.dismiss();
                        }
                        showStoragePermissionDialog();
                    }
                }
                break;
            default:
                break;
        }
    }
}
