/*
 * Face-based sign-in screen, hosted by LoginActivity. It greets the last stored nickname. A button
 * tap first asks for camera permission, then requires the agreement checkbox, then swaps in a
 * child FaceDetectionFragment. Once detection confirms a face, login sends the token saved in
 * STATE_DATA together with device details. A 200 reply is spread across three preference stores,
 * registers a push alias and finishes the host activity. A cancelled detection, a request failure
 * or a non-200 reply restores the hidden controls so the user can start over.
 */
package com.jalmetec.tezongfu.fragment.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.PermissionDialog;
import com.jalmetec.tezongfu.activity.dialog.ProtocolDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.callback.FaceCallback;
import com.jalmetec.tezongfu.event.RefreshHomeAttentionEvent;
import com.jalmetec.tezongfu.fragment.my.FaceDetectionFragment;
import com.jalmetec.tezongfu.response.LoginResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FaceLoginFragment extends BaseFragment {
    private FrameLayout dimLayout;
    private LinearLayout agreementLayout;
    private Button loginButton;
    private CheckBox agreementCheckBox;
    private ImageView faceImage;
    private TextView usernameText;
    private TextView agreementText;
    /**
     * Holds the latest detection instance. Each tap that passes both the permission check and the
     * agreement check builds a new one, which replaces the previous one in the container.
     */
    private FaceDetectionFragment faceDetectionFragment;
    /**
     * Host activity captured in onAttach. The success path reads its invite code and login type,
     * sets its result and finishes it.
     */
    private LoginActivity loginActivity;

    public FaceLoginFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than LoginActivity, so only LoginActivity may host it.
        loginActivity = (LoginActivity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_face_login, viewGroup, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        dimLayout = view.findViewById(R.id.dim_layout);
        agreementLayout = view.findViewById(R.id.agreement);
        loginButton = view.findViewById(R.id.login_btn);
        agreementCheckBox = view.findViewById(R.id.checkbox);
        faceImage = view.findViewById(R.id.face_Iv);
        usernameText = view.findViewById(R.id.login_usernameTv);
        agreementText = view.findViewById(R.id.agreement_tv);

        // Styling of the agreement text is handed to BaseFragment, which also receives the
        // checkbox.
        setAgreementTextStyle(getContext(), agreementText, agreementCheckBox);

        SharedPreferences preferences = getContext().getSharedPreferences("STATE_DATA",
                Context.MODE_PRIVATE);
        // The greeting falls back to the default name when STATE_DATA has no userNick yet, as on
        // first run. After a successful login that key holds the server's userName rather than its
        // userNick.
        String username = preferences.getString("userNick", "特资星");
        usernameText.setText(String.format("%s，欢迎您", username));

        // Every tap, including the one replayed when the protocol dialog is accepted, starts with
        // the permission request, so the camera check always runs before the agreement check.
        loginButton.setOnClickListener(v -> requestCameraPermission(v));
    }

    private void requestCameraPermission(View v) {
        PermissionsManager.with(getActivity())
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Only a full grant continues. Otherwise this callback does nothing and
                        // the screen stays as it is.
                        if (isAll) {
                            // The agreement is checked only after the permission is granted. If
                            // the box is unchecked, the protocol dialog opens and no control is
                            // hidden.
                            if (!agreementCheckBox.isChecked()) {
                                showProtocolDialog(getContext());
                                return;
                            }
                            // The face image, button and agreement are hidden so that the
                            // detection view in face_detection_container is what the user sees.
                            // onFaceCancelled shows them again so that the user can retry.
                            faceImage.setVisibility(View.INVISIBLE);
                            loginButton.setVisibility(View.INVISIBLE);
                            agreementLayout.setVisibility(View.INVISIBLE);
                            // The callback carries the child's result back to this fragment. A
                            // confirmed face triggers the network login, and a cancel restores the
                            // controls.
                            faceDetectionFragment = new FaceDetectionFragment(false, true, new FaceCallback() {
                                @Override
                                public void onFaceConfirmed() {
                                    login(getContext());
                                }

                                @Override
                                public void onFaceCancelled() {
                                    showLoginViews();
                                }
                            });
                            faceDetectionFragment.setFinishOnDone(false);
                            FragmentManager fm = getChildFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            // replace removes whatever detection fragment the container already
                            // holds, so repeated attempts do not stack instances. The child
                            // fragment manager ties the child's lifecycle to this fragment.
                            fragmentTransaction.replace(R.id.face_detection_container, faceDetectionFragment);
                            fragmentTransaction.commit();
                        }
                    }

                    @Override
                    public void noPermission(final List<String> granted, boolean quick) {
                        final Dialog dialog =
                                new PermissionDialog(getActivity(),
                                        R.style.CenterNoBackDialogHasBg);
                        TextView tvTitle = dialog.findViewById(R.id.text_title);
                        TextView tvContent = dialog.findViewById(R.id.text_content);
                        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
                        tvTitle.setText(getActivity().getResources().getString(R.string.permission_camera_title));
                        tvContent.setText(getActivity().getResources().getString(R.string.permission_camera_content));
                        tvConfirm.setOnClickListener(v1 -> openSettings(v1));
                        dialog.show();
                    }

                    private void openSettings(View v) {
                        CommonUtils.openAppSettings(getActivity());
                    }
                });
    }

    /**
     * Token login. It sends the token stored in STATE_DATA under "token" (an empty string when
     * none is stored), along with fixed channel and type values and three device identifiers from
     * OSUtil. The reply comes back through ApiCallback.
     */
    private void login(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("STATE_DATA",
                Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("channel", "app");
        map.put("type", "token");
        map.put("token", token);
        map.put("deviceBrand", OSUtil.getDeviceBrand());
        map.put("deviceId", OSUtil.getAndroidId(context));
        map.put("deviceType", OSUtil.getDeviceModel());
        StringBuilder tag = new StringBuilder();
        tag.append("loginMap: ").append(map);

        Api.createForPath("zsap-platform-user/login/login", map).postGsonBody(getActivity(),
                new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        StringBuilder tag = new StringBuilder();
                        tag.append("LoginFailure").append(String.valueOf(e.getMessage()));
                        BackgroundTasks.getInstance().post(() -> showLoginViews());
                        ToastUtil.showCenterToast(context, "登录失败");
                    }

                    @Override
                    public void onSuccess(String responseData) {
                        // Gson returns null for an empty body, which the check below sends to the
                        // restore branch.
                        LoginResponse loginResponse = new Gson().fromJson(responseData, LoginResponse.class);
                        // Only code 200 changes stored state. Any other code, an unparsable reply
                        // or onFailure shows the login button and agreement again.
                        if (loginResponse != null && loginResponse.getCode() == 200) {
                            LoginResponse.DataDTO data = loginResponse.getData();

                            List<LoginResponse.DataDTO.ImageDTO> image = loginResponse.getData().getImage();
                            // The literal string "null" is stored when the reply has no image or
                            // the first image has no path. Only the first image in the list is
                            // used.
                            String iconPath = "null";
                            if (image != null && image.size() > 0) {
                                if (image.get(0).getFilePath() != null) {
                                    iconPath = image.get(0).getFilePath();
                                }
                            }
                            String id = data.getId();
                            // Each value below is normalised so that no null reaches the
                            // preference stores. A missing value becomes an empty string.
                            String userId = id == null ? "" : data.getId();//用户ID

                            String userNick = data.getUserNick() == null ?
                                    "" : data.getUserNick();//用户昵称
                            String mobile = data.getMobile() == null ?
                                    "" : data.getMobile();//手机号码
                            String token = data.getToken() == null ?
                                    "" : data.getToken();//login token
                            String alterMobile = data.getAlterMobile() == null ?
                                    "" : data.getAlterMobile();
                            String email = data.getEmail() == null ?
                                    "" : data.getEmail();//email 邮箱
                            String address = data.getAddress() == null ?
                                    "" : data.getAddress();//地址
                            String authStatus = data.getAuthStatus() == null ?
                                    "" : data.getAuthStatus();//个人认证
                            String orgAuthStatus = data.getOrgAuthStatus() == null ?
                                    "" : data.getOrgAuthStatus();//机构认证
                            String orgId = data.getOrgId() == null ?
                                    "" : data.getOrgId();//机构id
                            String userName = data.getUserName() == null ? "" : data.getUserName();

                            // The userMassage store receives the profile. userNick is put first,
                            // the other keys are put after the alias call, and the single commit
                            // below saves them together.
                            MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(context, "userMassage");
                            preferences.putString("userNick", userNick);
                            // The icon path goes into the common preferences, a separate store
                            // that is saved by its own apply.
                            MADPSharedPreferences spf = SharedPreferencesManager.getCommonPreferences(context);
                            spf.putString("userIconPath", iconPath);
                            spf.apply();
                            // The push alias is the environment string followed directly by the
                            // user id, with no separator, using sequence 0. An empty id gives the
                            // environment string alone.
                            JPushInterface.setAlias(getActivity(), 0, ApiConfig.environment + userId);

                            preferences.putString("id", userId);
                            preferences.putString("phone", mobile);
                            preferences.putString("token", token);
                            preferences.putString("alterMobile", alterMobile);
                            preferences.putString("email", email);
                            preferences.putString("address", address);
                            preferences.putString("authStatus", authStatus);
                            preferences.putString("orgAuthStatus", orgAuthStatus);
                            preferences.putString("orgId", orgId);
                            preferences.putString("userName", userName);
                            preferences.commit();

                            // STATE_DATA keeps the token that the next login request reuses and
                            // the name that the greeting shows.
                            SharedPreferences stateData = context.getSharedPreferences("STATE_DATA",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = stateData.edit();
                            editor.putString("token", token);
                            // An empty userName leaves the previous greeting name in place. For
                            // example, an empty userName after an earlier login as "A" keeps "A".
                            if (!TextUtils.isEmpty(userName)) {
                                editor.putString("userNick", userName);
                            }
                            editor.apply();

                            // Subscribers to RefreshHomeAttentionEvent are notified only after the
                            // new credentials have been written.
                            EventBus.getDefault().post(new RefreshHomeAttentionEvent());
                            // The host binds a pending invite code only after all three stores
                            // have been written.
                            if (!TextUtils.isEmpty(loginActivity.getInviteCode())) {
                                loginActivity.bindInviteCode();
                            }
                            // When the host's login type is true, the caller receives RESULT_OK
                            // with loginStatus=true. Otherwise the activity simply closes and a
                            // success toast is shown.
                            if (loginActivity.getLoginType()) {
                                Intent intent = new Intent();
                                intent.putExtra("loginStatus", true);
                                loginActivity.setResult(Activity.RESULT_OK, intent);
                                loginActivity.finish();
                            } else {
                                loginActivity.finish();
                                ToastUtil.showCenterToast(context, "登录成功");
                            }
                        } else {
                            BackgroundTasks.getInstance().post(() -> showLoginViews());
                        }
                    }
                });
    }

    /**
     * Reverses the hiding done before detection. The cancel, failure and non-200 paths all use it.
     */
    private void showLoginViews() {
        faceImage.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.VISIBLE);
        agreementLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the agreement dialog and passes it the checkbox. Accepting replays a tap on the login
     * button, so the whole permission and agreement sequence runs again. Rejecting leaves the
     * screen unchanged.
     */
    private void showProtocolDialog(Context context) {
        ProtocolDialog protocolDialog = new ProtocolDialog(context, agreementCheckBox, new ProtocolDialog.ProtocolListener() {
            @Override
            public void onAccept() {
                loginButton.performClick();
            }

            @Override
            public void onReject() {
            }
        });
        protocolDialog.show();
    }
}
