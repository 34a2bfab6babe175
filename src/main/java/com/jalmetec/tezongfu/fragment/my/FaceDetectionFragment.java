/*
 * Inflates a fixed layout and, once its view exists, starts the face SDK's verification, whose
 * single response drives the callback. The constructor sets the configuration in fields, and
 * setFinishOnDone can change finishOnDone later. onResult reads these fields only when the answer
 * arrives, so a change made after openCamera still applies to a pending result.
 */
package com.jalmetec.tezongfu.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.callback.FaceCallback;

/**
 * 人脸检测: runs the face check of the face SDK as soon as it is shown and reports the outcome to
 * the FaceCallback (code 1000 confirmed, any other cancelled). With finishOnDone the host
 * activity closes after a confirmed check; useMsgBox lets the SDK show its own result box.
 */
public class FaceDetectionFragment extends Fragment {
    private static final int CODE_SUCCESS = 1000;

    private boolean finishOnDone;
    private final boolean useMsgBox;
    private final FaceCallback faceCallback;

    /**
     * This constructor leaves no callback and no auto-finish, so a result only returns true.
     * AndroidX also uses it when it recreates the fragment.
     */
    public FaceDetectionFragment() {
        this(false, false, null);
    }

    public FaceDetectionFragment(boolean finishOnDone, boolean useMsgBox, FaceCallback faceCallback) {
        this.finishOnDone = finishOnDone;
        this.useMsgBox = useMsgBox;
        this.faceCallback = faceCallback;
    }

    public void setFinishOnDone(boolean finishOnDone) {
        this.finishOnDone = finishOnDone;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face_detection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every onViewCreated, so a view rebuilt after coming back from the back
        // stack starts a new verification.
        openCamera();
    }

    /**
     * 打开相机，开始人脸检测
     */
    public void openCamera() {
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // openCamera may only be called while it is.
        ZIMFacade.install(requireContext());
        String certifyId = ZIMFacade.getMetaInfos(requireContext());
        // The value from getMetaInfos is passed unchanged as verify's first argument, and onResult
        // becomes the result listener.
        ZIMFacadeBuilder.create(requireContext()).verify(certifyId, useMsgBox, this::onResult);
    }

    private boolean onResult(ZIMResponse response) {
        // A null response falls into the else branch and is reported as cancelled.
        if (response != null && response.code == CODE_SUCCESS) {
            if (faceCallback != null) {
                faceCallback.onFaceConfirmed();
            }
            // getActivity returns null once the fragment is detached, so it is checked before
            // finish.
            if (finishOnDone && getActivity() != null) {
                getActivity().finish();
            }
        } else {
            if (faceCallback != null) {
                faceCallback.onFaceCancelled();
            }
        }
        return true;
    }
}
