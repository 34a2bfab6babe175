/*
 * Shows the activity_lottie layout and nothing more; it holds no state and reads no extras.
 */
package com.jalmetec.tezongfu.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class LottieActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottie);
    }


}
