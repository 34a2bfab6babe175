/*
 * Shows a BiometricPrompt when the view is created and again on each tap of the button. Success
 * calls changeOrgDept on the hosting FaceVerificationActivity, while errors and rejected attempts
 * show toasts. Callbacks arrive on a single-thread executor, so each handler moves to the UI
 * thread with runOnUiThread before touching views or the activity.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.FaceVerificationActivity;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FingerprintVerificationFragment extends Fragment {

    private Button loginButton;
    private FaceVerificationActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fingerprint_verification_layout, container, false);
        loginButton = view.findViewById(R.id.login_btn);
        activity = (FaceVerificationActivity) getActivity();
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFingerprintAuth();
            }
        });
        startFingerprintAuth();
        return view;
    }

    private void startFingerprintAuth() {
        // A new executor is created for each prompt.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("指纹登录")
                .setNegativeButtonText("取消")
                .build();
        // The fragment is passed as the prompt's owner.
        BiometricPrompt biometricPrompt = new BiometricPrompt(
                this, executor, authCallback);
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Assigned as a field initializer, so it already exists when startFingerprintAuth first runs
     * from onCreateView.
     */
    private BiometricPrompt.AuthenticationCallback authCallback =
            new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    final FragmentActivity host = getActivity();
                    if (host == null) {
                        return;
                    }
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showBackgroundToast(host, "验证错误", R.drawable.shape_a6black_toast);
                        }
                    });
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((FaceVerificationActivity) getActivity()).changeOrgDept();
                        }
                    });
                }

                @Override
                public void onAuthenticationFailed() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showBackgroundToast(getActivity(), "验证失败", R.drawable.shape_a6black_toast);
                        }
                    });
                }
            };
}
