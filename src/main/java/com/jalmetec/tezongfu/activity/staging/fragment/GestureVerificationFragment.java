/*
 * Inflates the gesture password layout and exposes its GesturePasswordView to callers through
 * getGestureView. The host is cast to FaceVerificationActivity, so attaching this fragment to
 * another activity makes onCreateView throw ClassCastException.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.FaceVerificationActivity;
import com.jalmetec.tezongfu.view.GesturePasswordView;

import java.util.List;

public class GestureVerificationFragment extends Fragment implements GesturePasswordView.GestureCallBack {
    private GesturePasswordView gestureView;
    private  FaceVerificationActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gesture_verification_layout, container, false);
        activity = (FaceVerificationActivity) getActivity();
        gestureView =  view.findViewById(R.id.gesturePasswordView);
        return view;
    }

    @Override
    public void onGestureResult(int type, List<GesturePasswordView.GestureBean> trace, boolean isTrue) {
    }

    /**
     * Returns null until onCreateView has run.
     */
    public GesturePasswordView getGestureView() {
        return gestureView;
    }
}
