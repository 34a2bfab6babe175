/*
 * Shows the signed-in user's profile and lets the user edit it. Values are read from the
 * "userMassage" and common preferences into text views, and taps open other screens or dialogs.
 * Nickname and address edits go to the changeInfo endpoint, and the stored preference changes only
 * when the reply's code is "200". An avatar change runs in a fixed order: permission check, picker
 * or camera launch with request code 102 or 103, onActivityResult, then uploadAvatar, which
 * uploads the file and then links it to the profile. The fields imagePath, photoUri and iconPath
 * carry data between these steps.
 */
package com.jalmetec.tezongfu.activity.useractivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.ChoosePictureDialog;
import com.jalmetec.tezongfu.activity.dialog.EditDialog;
import com.jalmetec.tezongfu.activity.dialog.EnterpriseTypeDialog;
import com.jalmetec.tezongfu.activity.setting.CertificationLawyerFirstActivity;
import com.jalmetec.tezongfu.activity.setting.ChangePhoneStandbyActivity;
import com.jalmetec.tezongfu.activity.setting.CreateEnterpriseActivity;
import com.jalmetec.tezongfu.activity.setting.IndividualCertificationActivity;
import com.jalmetec.tezongfu.activity.setting.MailingAdrActivity;
import com.jalmetec.tezongfu.activity.setting.SettingEmailActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

public class AccountCenterActivity extends BaseActivity {

    private ConstraintLayout individualLayout, enterpriseLayout, lawyerLayout;

    private ImageView avatarView, authStatusView;

    private TextView nickTv, phoneTv, alterPhoneTv, emailTv, addressTv;

    /**
     * Uri the camera writes its capture to. launchCamera sets it, and onActivityResult reads it
     * back for request 103 instead of using the result Intent.
     */
    private Uri photoUri;

    /**
     * Kept as a field so the dialog's own callbacks can dismiss it before asking for permissions.
     */
    private ChoosePictureDialog picDialog;

    /**
     * imagePath is the local file of the chosen image, set just before uploadAvatar reads it.
     * iconPath is the server filePath from the upload reply; it is held until changeInfo succeeds
     * and is then stored as userIconPath.
     */
    private String imagePath, iconPath;

    /**
     * Cached once in initData and not re-read in onResume. It picks both the badge icon and the
     * screen that onIndividualClick opens.
     */
    private boolean authenticated;

    @Override
    protected void initView() {
        super.initView();
        // The layout must be set before the findViewById calls below, or each lookup finds
        // nothing; initData then relies on these fields being bound.
        setContentView(R.layout.activity_account_center);
        individualLayout = findViewById(R.id.individual);
        enterpriseLayout = findViewById(R.id.enterprise);
        lawyerLayout = findViewById(R.id.lawyer);

        nickTv = findViewById(R.id.form_usernameMsg);
        phoneTv = findViewById(R.id.form_phoneNumMsg);
        alterPhoneTv = findViewById(R.id.form_standbyPhoneNumMsg);
        emailTv = findViewById(R.id.form_emailMsg);
        addressTv = findViewById(R.id.form_addressMsg);
        avatarView = findViewById(R.id.user_header);

        authStatusView = findViewById(R.id.form_individualMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, so the avatar and imagePath stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    // Request 102 is the content picker. The chosen Uri is shown circle-cropped at
                    // once, turned into a file path and uploaded.
                    Glide.with(this).load(data.getData()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarView);
                    imagePath = PicassoUtil.resolveFilePath(data.getData());
                    uploadAvatar();
                    break;
                case 103:
                    // Request 103 is the camera, which wrote to the photoUri set in launchCamera,
                    // so that Uri is used rather than the result data.
                    Glide.with(this).load(photoUri).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarView);
                    imagePath = PicassoUtil.resolveFilePath(photoUri);
                    uploadAvatar();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both picker options request permissions with 104, and only grantResults[0] is checked.
        // A request that included CAMERA leads to launchCamera, any other to the content picker.
        if (requestCode == 104 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Arrays.asList(permissions).contains(Manifest.permission.CAMERA)) {
                launchCamera();
            } else {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 102);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads only the standby phone and email keys, so values written to them while another
        // screen was in front show up on return. An empty stored value leaves the current text
        // unchanged.
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(this, "userMassage");
        String standbyMobile = preferences.getString2("alterMobile", "");
        if (!TextUtils.isEmpty(standbyMobile)) {
            alterPhoneTv.setText(standbyMobile);
        }
        String email = preferences.getString2("email", "");
        if (!TextUtils.isEmpty(email)) {
            emailTv.setText(email);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The flag lives in common preferences, not in "userMassage".
        authenticated = SharedPreferencesManager.getCommonPreferences(this).getBoolean2("userAuthenticated", false);
        if (authenticated) {
            authStatusView.setImageResource(R.mipmap.certification);
        } else {
            authStatusView.setImageResource(R.mipmap.uncertified);
        }
        // registerForActivityResult must be called before the activity is started, so this
        // launcher is registered here and captured by the address click listener below.
        ActivityResultLauncher<Intent> addressLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // An empty or missing adrMsg is ignored. Otherwise the text view updates
                        // at once, but the stored address changes only after a "200" reply.
                        if (!TextUtils.isEmpty(result.getData().getStringExtra("adrMsg"))) {
                            addressTv.setText(result.getData().getStringExtra("adrMsg"));
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("address", result.getData().getStringExtra("adrMsg"));
                            Api.createForPath("zsap-platform-user/userInfo/changeInfo", map).postJsonParams(AccountCenterActivity.this, new ApiCallback() {
                                @Override
                                public void onSuccess(String message) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(message);
                                        String code = jsonObject.optString("code");
                                        if (code.equals("200")) {
                                            MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(AccountCenterActivity.this, "userMassage");
                                            preferences.putString("address", result.getData().getStringExtra("adrMsg"));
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
                        }
                    }

                });
        // Each profile field keeps its layout text when its stored value is empty.
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(this, "userMassage");
        String nick = preferences.getString2("userNick", "");
        if (!TextUtils.isEmpty(nick)) {
            nickTv.setText(nick);
        }
        String mobile = preferences.getString2("phone", "");
        if (!TextUtils.isEmpty(mobile)) {
            phoneTv.setText(mobile);
        }
        String standbyMobile = preferences.getString2("alterMobile", "");
        if (!TextUtils.isEmpty(standbyMobile)) {
            alterPhoneTv.setText(standbyMobile);
        }
        String email = preferences.getString2("email", "");
        if (!TextUtils.isEmpty(email)) {
            emailTv.setText(email);
        }
        String address = preferences.getString2("address", "");
        if (!TextUtils.isEmpty(address)) {
            addressTv.setText(address);
        }
        individualLayout.setOnClickListener(this::onIndividualClick);
        enterpriseLayout.setOnClickListener(this::onEnterpriseClick);
        nickTv.setOnClickListener(this::onNickClick);
        alterPhoneTv.setOnClickListener(this::onAlterPhoneClick);
        emailTv.setOnClickListener(this::onEmailClick);
        addressTv.setOnClickListener(v -> onAddressClick(addressLauncher, v));
        avatarView.setOnClickListener(this::onAvatarClick);
        lawyerLayout.setOnClickListener(this::onLawyerClick);
        // The avatar path is read from common preferences. uploadAvatar writes it there after a
        // successful change, so a new avatar shows here the next time the screen is created.
        String userIconPath = SharedPreferencesManager.getCommonPreferences(this).getString2("userIconPath", "");
        if (!TextUtils.isEmpty(userIconPath)) {
            Glide.with(this).load(userIconPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarView);
        }
    }

    private void onIndividualClick(View v) {
        // Authenticated users see their stored details; everyone else goes to the certification
        // flow.
        if (authenticated) {
            openActivity(this, IndividualActivity.class);
        } else {
            openActivity(this, IndividualCertificationActivity.class);
        }
    }

    private void onEnterpriseClick(View v) {
        // onJoinEnterprise opens CreateEnterpriseActivity; the onCreateEnterprise and onCancel
        // callbacks are empty.
        EnterpriseTypeDialog dialog = new EnterpriseTypeDialog(this, 0, new EnterpriseTypeDialog.OnClickListener() {
            @Override
            public void onJoinEnterprise() {
                openActivity(AccountCenterActivity.this, CreateEnterpriseActivity.class);
            }

            @Override
            public void onCreateEnterprise() {
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    private void onNickClick(View v) {
        EditDialog editDialog = new EditDialog(this, 0, new EditDialog.OnClickListener() {
            @Override
            public void onInputConfirmed(String inputText) {
                // Empty input is ignored. The text view and toast update before the request is
                // sent, while the stored userNick changes only on a "200" reply, so a failed
                // request leaves the screen and the preferences showing different names.
                if (!TextUtils.isEmpty(inputText)) {
                    nickTv.setText(inputText);
                    ToastUtil.showCenterToast(AccountCenterActivity.this, "修改成功");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("userNick", inputText);
                    Api.createForPath("zsap-platform-user/userInfo/changeInfo", map).postJsonParams(AccountCenterActivity.this, new ApiCallback() {
                        @Override
                        public void onSuccess(String message) {
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                String code = jsonObject.optString("code");
                                if (code.equals("200")) {
                                    MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(AccountCenterActivity.this, "userMassage");
                                    preferences.putString("userNick", inputText);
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
                }
            }
        });
        editDialog.setTitleText("请输入用户昵称").show();
    }

    private void onAlterPhoneClick(View v) {
        openActivity(this, ChangePhoneStandbyActivity.class);
    }

    private void onEmailClick(View v) {
        openActivity(this, SettingEmailActivity.class);
    }

    private void onAddressClick(ActivityResultLauncher<Intent> addressLauncher, View v) {
        // The address result comes back through the launcher callback registered in initData, not
        // through onActivityResult.
        openActivityForResult(this, MailingAdrActivity.class, addressLauncher);
    }

    private void onAvatarClick(View v) {
        picDialog = new ChoosePictureDialog(AccountCenterActivity.this, 0, new ChoosePictureDialog.OnClickListener() {
            @Override
            public void onCameraSelected() {
                picDialog.dismiss();
                PermissionsManager.with(AccountCenterActivity.this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, 102);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void noPermission(List<String> denied, boolean quick) {
                        AccountCenterActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                    }
                });
            }

            @Override
            public void onAlbumSelected() {
                picDialog.dismiss();
                PermissionsManager.with(AccountCenterActivity.this).
                        permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                        request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                launchCamera();
                            }

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            public void noPermission(List<String> denied, boolean quick) {
                                AccountCenterActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                            }
                        });
            }
        });
        picDialog.show();
    }

    private void onLawyerClick(View v) {
        openActivity(AccountCenterActivity.this, CertificationLawyerFirstActivity.class);
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File captureFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), String.format("fr_crop_%s.jpg", System.currentTimeMillis()));
            photoUri = FileProvider.getUriForFile(this, "com.tezitechnology.tezongfu.fileprovider", captureFile);
        } else {
            File captureFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), String.format("fr_crop_%s.jpg", System.currentTimeMillis()));
            photoUri = Uri.fromFile(captureFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 103);
    }

    /**
     * Sends the file at imagePath as a multipart form with the parts file, fileName and fileNo to
     * the uploadFile endpoint. The x-user-token header comes from "userMassage", and with no token
     * nothing is sent.
     */
    private void uploadAvatar() {
        HashMap<String, Object> hashMap = new HashMap<>();
        File file = new File(imagePath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
        // fileNo is the name before the last dot, e.g. "a.b.jpg" gives "a.b". A name without a dot
        // is used whole.
        int dotIndex = file.getName().lastIndexOf(".");
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), imageBody)
                .addFormDataPart("fileName", file.getName())
                .addFormDataPart("fileNo", dotIndex >= 0 ? file.getName().substring(0, dotIndex) : file.getName())
                .build();
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage");
        String token = preferences.getString2("token", "");
        if (!TextUtils.isEmpty(token)) {
            Request request = new Request.Builder()
                    .header("x-user-token", token)
                    .url(ApiConfig.apiUrl + "zsap-system-server/sysFile/uploadFile")
                    .post(requestBody)
                    .build();
            // A new client is built for each upload. The call is queued, and its callbacks run on
            // an OkHttp worker thread rather than the main thread.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            okHttpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure only reads the message: the preview already shown stays
                    // and nothing is stored.
                    String error = e.getMessage();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads and closes the body, so it can be called only once per
                    // response.
                    String responseStr = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // The reply's data object must hold fileNo, id and filePath. If any is
                        // missing, getString throws JSONException and the second step is skipped.
                        String fileNo = jsonObject.getJSONObject("data").getString("fileNo");
                        String id = jsonObject.getJSONObject("data").getString("id");
                        iconPath = jsonObject.getJSONObject("data").getString("filePath");
                        // Second step: changeInfo gets imageId = fileNo and fileConfirm = {fileNo,
                        // idList:[id]}. For example, fileNo "F1" and id "57" give
                        // {"fileNo":"F1","idList":[57]}. The id must be a decimal integer string
                        // for Integer.parseInt.
                        JSONObject fileConfirm = new JSONObject();
                        fileConfirm.put("fileNo", fileNo);
                        List<Integer> integers = new ArrayList<>();
                        integers.add(Integer.parseInt(id));
                        fileConfirm.put("idList", new JSONArray(integers));
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("imageId", fileNo);
                        map.put("fileConfirm", fileConfirm);
                        Api.createForPath("zsap-platform-user/userInfo/changeInfo", map).postJsonParams(AccountCenterActivity.this, new ApiCallback() {
                            @Override
                            public void onSuccess(String message) {
                                try {
                                    JSONObject object = new JSONObject(message);
                                    String code = object.optString("code");
                                    if (code.equals("200")) {
                                        // Only after a "200" reply is iconPath saved as
                                        // userIconPath in common preferences, where initData reads
                                        // it.
                                        MADPSharedPreferences preferences = SharedPreferencesManager.getCommonPreferences(AccountCenterActivity.this);
                                        preferences.putString("userIconPath", iconPath);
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
}
