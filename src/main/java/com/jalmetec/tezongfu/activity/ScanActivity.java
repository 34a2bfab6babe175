/*
 * Reads a QR code either live from the camera or from a picture picked in the gallery. The camera
 * path is driven by a CaptureManager bound to the DecoratedBarcodeView, so lifecycle, key,
 * permission and saved-state callbacks are forwarded to it. The gallery path starts at the photo
 * label and goes through request code 770 to onActivityResult. There the image path is resolved
 * and decoded on a new thread, then handleScanResult runs back on the UI thread to close the
 * loading dialog and either finish with the text or show a toast.
 */
package com.jalmetec.tezongfu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.jalmetec.madp.zxing.util.CodeUtils;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.LoadingDialog;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;

/**
 * 扫描二维码
 */
public class ScanActivity extends BaseActivity {

    private DecoratedBarcodeView barcodeView;
    private CaptureManager captureManager;
    private TextView photoText;
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_scan);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, picks without data and results for other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 770) {
                decodeImageFromIntent(data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        barcodeView = findViewById(R.id.barcode_scanner);
        loadingDialog = new LoadingDialog(this, R.style.CenterNoBackDialog);
        photoText = findViewById(R.id.tv_photo);
        photoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(innerIntent, 770);
            }
        });
        // initializeFromIntent reads the launch intent and any saved state before decode() starts
        // decoding camera frames.
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; the default Activity handling runs only when the
        // view does not consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the capture manager open the camera once the camera permission is
        // granted.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager writes its own state into the bundle so initializeFromIntent can restore it
        // when the activity is recreated.
        captureManager.onSaveInstanceState(outState);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 调用二维码库解析二维码
     *
     * @param path
     */
    private void decodeQrImage(String path) {
        String sb = "" + path;
        // Runs on the worker thread started by decodeImageFromIntent; a null or empty result is
        // treated as failure by handleScanResult.
        String decodedQr = CodeUtils.decodeQrCode(path);
        runOnUiThread(() -> handleScanResult(decodedQr));
    }

    /**
     * 根据返回的Intent，获取文件位置并开始解析
     *
     * @param intent
     */
    private void decodeImageFromIntent(Intent intent) {
        String path = CommonUtils.getPathFromIntent(this, intent);
        // An unresolvable pick returns here, before the loading dialog is shown, so there is
        // nothing left to dismiss.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show(); //显示对话框
        }

        // Decoding runs off the main thread so the image work does not block the UI while the
        // dialog is up.
        new Thread(() -> decodeQrImage(path)).start();
    }


    /**
     * 处理扫描结果
     *
     * @param message
     */
    private void handleScanResult(String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String sb = "" + message;
        // TextUtils.isEmpty covers both null and "", so either one leads to the failure toast and
        // the screen stays open for another try.
        if (!TextUtils.isEmpty(message)) {
            Intent intent = new Intent();
            intent.putExtra("SCAN_RESULT", message);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showCenterToast(this, "解析图片二维码失败");
        }
    }
}
