/*
 * Settings page with a switch that turns face login on or off, backed by the face_state int in the
 * STATE_DATA preferences. Turning it on needs the camera permission and then a successful
 * FaceDetectionFragment run. Turning it off needs confirmation in a dialog. Either change is saved
 * to face_state and announced with an EventMessage on EventBus. Two boolean fields let the code
 * move the switch back itself without that reverse change starting a detection run or opening a
 * close dialog.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.activity.dialog.PermissionDialog;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.callback.FaceCallback;
import com.jalmetec.tezongfu.event.EventMessage;
import com.jalmetec.tezongfu.fragment.my.FaceDetectionFragment;
import com.jalmetec.tezongfu.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class FaceSettingActivity extends BaseActivity {
    private Switch faceSwitch;
    private FrameLayout dimLayout;
    /**
     * Cleared only when the close dialog is cancelled and the switch is set back on. The resulting
     * onCheckedChanged call passes false into openFaceDetection, which returns at once and resets
     * this field to true. Example: the user turns the switch off and taps cancel; the switch
     * re-checks and no camera prompt appears.
     */
    private boolean isAllowedChangeFace = true;
    /**
     * Cleared before a programmatic uncheck after camera denial or cancelled detection, so that change does not ask to
     * close face login. The listener resets it to true on every change.
     */
    private boolean isEventSetFaceSelected = true;
    private FaceDetectionFragment faceDetectionFragment;
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_face_setting);
        faceSwitch = (Switch) findViewById(R.id.face_switch);
        dimLayout=(FrameLayout) findViewById(R.id.dim_layout);
        SharedPreferences preferences = getSharedPreferences("STATE_DATA", MODE_PRIVATE);
        // A missing key defaults to 101, so the switch starts off unless face_state holds 100.
        int faceState = preferences.getInt("face_state", 101);
        if (faceState == 100) {
            faceSwitch.setChecked(true);
        } else {
            faceSwitch.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so restoring the saved state
        // neither asks for the camera nor shows the close dialog.
        faceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (ContextCompat.checkSelfPermission(FaceSettingActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        openFaceDetection(isAllowedChangeFace);
                    } else {
                        // The outcome arrives in onRequestPermissionsResult under request code
                        // 9000, and the switch stays checked until then.
                        ActivityCompat.requestPermissions(FaceSettingActivity.this, new String[]{Manifest.permission.CAMERA}, 9000);
                    }
                } else {
                    if (isEventSetFaceSelected) {
                        confirmCloseFace(isAllowedChangeFace);
                    }
                }
                // Reset after every change, so a cleared flag suppresses exactly one unchecking.
                isEventSetFaceSelected = true;
            }
        });
    }
    /**
     * Shows FaceDetectionFragment in face_detection_container. Confirmation turns face login on
     * (face_state 100) and posts an EventMessage; cancellation unchecks the switch.
     */
    private void openFaceDetection(boolean isAllowedChangeFace) {
        // The parameter is the field value passed in by the listener. A false value means the
        // switch was just re-checked after a cancelled close, so no detection starts.
        if (!isAllowedChangeFace) {
            FaceSettingActivity.this.isAllowedChangeFace = true;
            return;
        }
        faceDetectionFragment = new FaceDetectionFragment(true, false, new FaceCallback() {
            @Override
            public void onFaceConfirmed() {
                getSharedPreferences("STATE_DATA", MODE_PRIVATE).edit().putInt("face_state", 100).apply();
                EventBus.getDefault().post(new EventMessage());
            }

            @Override
            public void onFaceCancelled() {
                isEventSetFaceSelected = false;
                faceSwitch.setChecked(false);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so turning the switch on again
        // does not stack a second detection view.
        fragmentTransaction.replace(R.id.face_detection_container, faceDetectionFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 9000 matches the request made from the switch listener; any other code gets nothing here
        // beyond the super call.
        if (requestCode == 9000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，可以使用人脸识别功能
                openFaceDetection(isAllowedChangeFace);
            } else {
                // On denial the flag is cleared before unchecking, so the switch goes back off
                // without opening the close dialog.
                isEventSetFaceSelected = false;
                faceSwitch.setChecked(false);
                // shouldShowRequestPermissionRationale returns false after a denial once the user
                // has chosen not to be asked again. Since the system prompt will not appear in
                // that case, the dialog points to the app settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(FaceSettingActivity.this,
                        Manifest.permission.CAMERA)) {
                    Dialog permissionWarningDialog = new PermissionDialog(this, R.style.CenterNoBackDialogHasBg);
                            TextView textTitle = permissionWarningDialog.findViewById(R.id.text_title);
                            TextView textContent = permissionWarningDialog.findViewById(R.id.text_content);
                            TextView textConfirm = permissionWarningDialog.findViewById(R.id.tv_confirm);
                            textTitle.setText(getResources().getString(R.string.permission_camera_title));
                            textContent.setText(getResources().getString(R.string.permission_camera_content));
                            textConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtils.openAppSettings(FaceSettingActivity.this);
                                }
                            });
                    permissionWarningDialog.show();
                }
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    private void confirmCloseFace(boolean isAllowedChangeFace) {
        if (!isAllowedChangeFace) {
            FaceSettingActivity.this.isAllowedChangeFace = true;
            return;
        }
        // The 0 argument is passed to the dialog as given. Confirm saves face_state 101, hides the
        // dim layer and posts an EventMessage. Cancel clears isAllowedChangeFace before
        // re-checking the switch, so the re-check skips detection.
        NormalDialog normalDialog = new NormalDialog(this, 0 , new NormalDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        SharedPreferences.Editor editor = getSharedPreferences("STATE_DATA", MODE_PRIVATE).edit();
                        editor.putInt("face_state", 101);
                        editor.apply();
                        dimLayout.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventMessage());
                    }

                    @Override
                    public void onCancel() {
                        FaceSettingActivity.this.isAllowedChangeFace = false;
                        faceSwitch.setChecked(true);
                    }
                });
        normalDialog.setTitleText(getString(R.string.app_name)).setMessage("是否关闭面容登录").show();
    }
}
