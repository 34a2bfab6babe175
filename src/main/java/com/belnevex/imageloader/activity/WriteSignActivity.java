/*
 * Full-screen signing screen that hosts a SignatureView with cancel, confirm and reset buttons,
 * all routed through one onClick that dispatches on view id. Confirm captures what is drawn on the
 * view as PNG bytes, returns them under the "bitmap" extra with result code 102, and closes. Reset
 * wipes the strokes, and cancel closes without setting a result.
 */
package com.belnevex.imageloader.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnevex.imageloader.R;
import com.belnevex.imageloader.view.SignatureView;

import java.io.ByteArrayOutputStream;

public class WriteSignActivity extends AppCompatActivity implements View.OnClickListener {


    private SignatureView signView;
    private TextView btnCancel;
    private TextView btnOk;
    private TextView btnReset;
    private Bitmap bitmap=null;
    private void initview() {
        signView = (SignatureView) findViewById(R.id.signView);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnOk = (TextView) findViewById(R.id.btn_ok);
        btnReset = (TextView) findViewById(R.id.btn_reset);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) { //取消按钮
            finish();
        } else if (id == R.id.btn_ok) {//确定按钮
            // 获取签名的bitmap
            Intent intent = new Intent();
            // Turning on the drawing cache is what lets getDrawingCache hand back a bitmap of what
            // the view currently shows.
            signView.setDrawingCacheEnabled(true);
            bitmap=signView.getDrawingCache();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect, and the whole image
            // travels inside the intent as a byte array.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapByte = baos.toByteArray();
            intent.putExtra("bitmap", bitmapByte);
            // The caller checks for code 102 in onActivityResult to tell a confirmed signature
            // from a cancel.
            setResult(102, intent);
            finish();
        } else if (id == R.id.btn_reset) {//重写按钮
            // Turning the cache off drops the old snapshot, so a later confirm captures the
            // cleared view rather than the earlier strokes.
            signView.setDrawingCacheEnabled(false);
            signView.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and setContentView, so the window is
        // already full-screen when the layout is built.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_sign);
        initview();
    }
}
