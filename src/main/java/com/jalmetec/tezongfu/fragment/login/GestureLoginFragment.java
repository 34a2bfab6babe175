/*
 * Gesture sign-in screen. It greets the nickname stored in STATE_DATA and exposes its
 * GesturePasswordView, so the host can attach the pattern handling.
 */
package com.jalmetec.tezongfu.fragment.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.view.GesturePasswordView;

public class GestureLoginFragment extends BaseFragment {
    private GesturePasswordView gesturePasswordView;
    private TextView usernameText;
    private int attemptCount = 0;

    public GestureLoginFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_gesture_login, viewGroup, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        gesturePasswordView = view.findViewById(R.id.gesturePasswordView);
        usernameText = view.findViewById(R.id.login_usernameTv);

        SharedPreferences preferences = getContext().getSharedPreferences("STATE_DATA",
                Context.MODE_PRIVATE);
        // The default name appears until a login has stored userNick in STATE_DATA.
        String username = preferences.getString("userNick", "特资星");
        usernameText.setText(String.format("%s，欢迎您", username));
    }

    /**
     * Returns the field set in initViews, so it is null until onCreateView has inflated the
     * layout.
     */
    public GesturePasswordView getGesturePasswordView() {
        return gesturePasswordView;
    }
}
