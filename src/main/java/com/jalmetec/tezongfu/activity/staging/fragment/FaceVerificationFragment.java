/*
 * Asks for camera permission and, once it is granted, hides the placeholder image and button and
 * places a FaceDetectionFragment in a child container. A confirmed face calls changeOrgDept on the
 * hosting FaceVerificationActivity. The permission check runs when the view is created and again
 * on each tap of the button, and both paths use request code 9000 so onRequestPermissionsResult
 * can continue the flow. When the camera has been denied with no further prompting allowed, a
 * PermissionDialog offers to open the app's system settings.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.PermissionDialog;
import com.jalmetec.tezongfu.activity.staging.FaceVerificationActivity;
import com.jalmetec.tezongfu.callback.FaceCallback;
import com.jalmetec.tezongfu.fragment.my.FaceDetectionFragment;
import com.jalmetec.tezongfu.utils.CommonUtils;

public class FaceVerificationFragment extends Fragment {

    private ImageView faceImage;
    private Button loginButton;
    /**
     * The child manager ties the detection fragment to this fragment's lifecycle rather than the
     * activity's.
     */
    FragmentManager childFragmentManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face_verification_layout, container, false);
        faceImage = view.findViewById(R.id.face_Iv);
        loginButton = view.findViewById(R.id.login_btn);
        childFragmentManager = getChildFragmentManager();
        view.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                    showFaceDetection();
                }else{
                    // The fragment's own requestPermissions delivers the result to this fragment's
                    // onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 9000);
                }

            }
        });

        // Starts detection immediately when the permission is already held; otherwise it asks once
        // on creation.
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            showFaceDetection();
        }else{
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 9000);
        }
        return view;
    }

    /**
     * 显示人脸检测的碎片
     */
    private void showFaceDetection(){
        // INVISIBLE keeps the views' layout space, so the surrounding layout does not shift when
        // the detection view appears.
        faceImage.setVisibility(View.INVISIBLE);
        loginButton.setVisibility(View.INVISIBLE);
        // Confirmation casts the host to FaceVerificationActivity, so any other host activity
        // throws ClassCastException. Cancelling takes no action.
        FaceDetectionFragment myFaceFragment = new FaceDetectionFragment(false, true, new FaceCallback() {
            @Override
            public void onFaceConfirmed() {
               ((FaceVerificationActivity)getActivity()).changeOrgDept();
            }

            @Override
            public void onFaceCancelled() {

            }
        });
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // replace rather than add, so repeated calls from the button and the permission result
        // leave a single detection fragment in the container.
        transaction.replace(R.id.face_detection_container, myFaceFragment);
        transaction.commit();
    }

    /**
     * 如果存在永久拒绝，可以调用系统权限设置，让用户手动开启
     *
     * @param view
     */
    private void openPermissionSettings(View view) {
        CommonUtils.openAppSettings(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, matches neither branch and
        // nothing happens.
        if (requestCode == 9000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意使用
            showFaceDetection();
        }else if (requestCode == 9000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {//用户拒绝并选择了“不在提示”
            Dialog dialog = new PermissionDialog(getActivity(), R.style.CenterNoBackDialogHasBg);
            TextView titleTV = dialog.findViewById(R.id.text_title);
            TextView contentTV = dialog.findViewById(R.id.text_content);
            TextView confirmTV = dialog.findViewById(R.id.tv_confirm);
            titleTV.setText(getActivity().getResources().getString(R.string.permission_camera_title));
            contentTV.setText(getActivity().getResources().getString(R.string.permission_camera_content));
            confirmTV.setOnClickListener(v -> {
                openPermissionSettings(v);
            });
            dialog.show();
        }
    }
}
