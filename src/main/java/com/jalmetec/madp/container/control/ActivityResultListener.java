/*
 * Receives an Activity's request code, result code and result Intent.
 */
package com.jalmetec.madp.container.control;

import android.content.Intent;

/**
 * Activity回调监听接口
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
