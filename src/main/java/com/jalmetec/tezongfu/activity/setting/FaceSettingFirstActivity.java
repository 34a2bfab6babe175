/*
 * Page for setting up face login for the first time, with a prompt to set it up and a skip link.
 * Tapping the prompt checks the camera permission and asks for it under request code 9000 if
 * needed, then dims the page and shows FaceDetectionFragment. A confirmed face stores face_state
 * 100 and face_remind 101 in STATE_DATA and posts a LoginSettingEvent. Skipping stores face_remind
 * according to the checkbox and closes the page. For request code 200 the page asks the current
 * fragment to open the camera, or closes itself if permission is denied.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.PermissionDialog;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.callback.FaceCallback;
import com.jalmetec.tezongfu.event.LoginSettingEvent;
import com.jalmetec.tezongfu.fragment.my.FaceDetectionFragment;
import com.jalmetec.tezongfu.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class FaceSettingFirstActivity extends BaseActivity {


    private LinearLayout faceLayout;
    private TextView jumpText;
    private CheckBox remindCheckBox;
    private FrameLayout dimLayout;

    /**
     * Assigned only in startFaceDetection; the request code 200 branch calls openCamera on it.
     */
    private FaceDetectionFragment faceDetectionFragment;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_face_setting_frist);
        // Click listeners are bound here in initView; setListeners adds nothing beyond the base
        // class.
        faceLayout = (LinearLayout) findViewById(R.id.setting_LL);
        jumpText = (TextView) findViewById(R.id.jump_Tv);
        remindCheckBox = (CheckBox) findViewById(R.id.checkbox);
        dimLayout = (FrameLayout) findViewById(R.id.dim_layout);
        faceLayout.setOnClickListener(this::onFaceLayoutClick);
        jumpText.setOnClickListener(this::onJumpClick);
    }

    /**
     * Dims the page and hides the prompt before the fragment is added to face_detection_container.
     * Success turns face login on (face_state 100, no more reminders) and posts a LoginSettingEvent.
     */
    private void startFaceDetection() {
        // The visibility changes come first, so the prompt is already hidden when the fragment
        // appears; INVISIBLE keeps the prompt's space in the layout.
        dimLayout.setVisibility(View.VISIBLE);
        faceLayout.setVisibility(View.INVISIBLE);
        faceDetectionFragment = new FaceDetectionFragment(true, false, new FaceCallback() {
            @Override
            public void onFaceConfirmed() {
                // Both keys go through one editor and one apply, so they are written together.
                getSharedPreferences("STATE_DATA", MODE_PRIVATE).edit().putInt("face_state", 100).putInt("face_remind", 101).apply();
                EventBus.getDefault().post(new LoginSettingEvent("面容ID设置成功"));
            }

            @Override
            public void onFaceCancelled() {

            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in face_detection_container, so a second tap does
        // not add a second detection view.
        fragmentTransaction.replace(R.id.face_detection_container, faceDetectionFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, open the camera
                faceDetectionFragment.openCamera();
            } else {
                // Permission denied, handle the case when camera permission is required
                Toast.makeText(this, "Camera permission is required to use camera", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == 9000) {
            // 9000 matches the request in onFaceLayoutClick; on grant the same startFaceDetection
            // path runs as when the permission was already held.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，可以使用人脸识别功能
                startFaceDetection();
            } else {
                // While the system will still show a rationale, nothing happens and the prompt
                // stays, so a later tap asks again. Otherwise the dialog offers the app settings,
                // because the system prompt will not appear.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(FaceSettingFirstActivity.this,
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
                            CommonUtils.openAppSettings(FaceSettingFirstActivity.this);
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

    private void onFaceLayoutClick(View view) {
        // Starts detection straight away or asks for the camera permission; the answer comes back
        // in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(FaceSettingFirstActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startFaceDetection();
        } else {
            ActivityCompat.requestPermissions(FaceSettingFirstActivity.this, new String[]{Manifest.permission.CAMERA}, 9000);
        }
    }

    /**
     * face_remind becomes 101 when the checkbox is ticked and 100 when it is not; 101 is the same
     * value a successful setup writes.
     */
    private void onJumpClick(View view) {
        SharedPreferences.Editor editor = getSharedPreferences("STATE_DATA", MODE_PRIVATE).edit();
        if (remindCheckBox.isChecked()) {
            editor.putInt("face_remind", 101);
        } else {
            editor.putInt("face_remind", 100);
        }
        // apply queues the write, and finish follows at once without waiting for it.
        editor.apply();
        finish();
    }
}
