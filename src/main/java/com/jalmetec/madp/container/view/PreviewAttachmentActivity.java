/*
 * Shows a local file full screen in the X5 TbsReaderView, using the path that start passes as the
 * "filePath" extra. If X5 can already load, onCreate builds the layout and opens the reader at
 * once. Otherwise it shows the type text view and starts X5 initialisation without opening
 * anything. After a rotation, the reader is resized once the container has been laid out again,
 * and onDestroy stops the reader if one was created.
 */
package com.jalmetec.madp.container.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalmetec.madp.container.R;
import com.jalmetec.madp.framework.util.io.FileUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class PreviewAttachmentActivity extends AppCompatActivity {

    private TextView typeView;

    private RelativeLayout layoutContainer;

    private TbsReaderView readerView;

    private File file;

    /**
     * A shared no-op callback, so reader actions are not handled in this activity.
     */
    private TbsReaderView.ReaderCallback readerCallback = EmptyReaderCallback.INSTANCE;

    /**
     * layoutContainer and file must already be set, which onCreate does first. The reader fills
     * the container, the file type from FileUtil tells preOpen which viewer to use, and openFile
     * runs only if preOpen accepts that type.
     */
    private void openReader() {
        readerView = new TbsReaderView(this, readerCallback);
        // Forced dark mode is turned off on Android 10 and later, so the document keeps its own
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            readerView.setForceDarkAllowed(false);
        }
        layoutContainer.addView(readerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        String fileExtension = FileUtil.getFileType(file.getPath());
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", file.getPath());
        localBundle.putString("tempPath",  FileUtil.createCachePath(this));
        boolean result = readerView.preOpen(fileExtension, false);
        if (result) {
            readerView.openFile(localBundle);
        }
    }

    private void initX5Environment(){
        // Allows the X5 core to download over mobile data. The listener and callback are empty, so
        // this method never acts on completion and never opens the reader.
        QbSdk.setDownloadWithoutWifi(true);
        TbsListener tbsListener = new TbsListener() {};
        QbSdk.setTbsListener(tbsListener);
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {};
        QbSdk.initX5Environment(getApplicationContext(), callback);
    }

    /**
     * Reads the container's current size, so it must run after layout; that is why
     * onConfigurationChanged posts it.
     */
    private void updateReaderSize(){
        int height = layoutContainer.getHeight();
        int width = layoutContainer.getWidth();
        readerView.onSizeChanged(width, height);
    }

    public static void start(Context context,String filePath){
        Intent intent = new Intent(context,PreviewAttachmentActivity.class);
        intent.putExtra("filePath",filePath);
        context.startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int rot = getWindowManager().getDefaultDisplay().getRotation();
        // Posting delays the resize until the container has been measured for the new orientation;
        // ROTATION_180 does not resize.
        if (rot == Surface.ROTATION_90 || rot == Surface.ROTATION_270 || rot == Surface.ROTATION_0) {
            layoutContainer.post(() -> { updateReaderSize(); });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_attachment);
        typeView = findViewById(R.id.tv_type);
        layoutContainer = findViewById(R.id.fl_container);
        String filePath = getIntent().getStringExtra("filePath");
        file = new File(filePath);
        if(QbSdk.canLoadX5(this)){
            typeView.setVisibility(View.GONE);
            openReader();
        }else{
            typeView.setVisibility(View.VISIBLE);
            initX5Environment();
        }
    }

    @Override
    public void onDestroy() {
        if (readerView != null) {
            readerView.onStop();
        }
        super.onDestroy();
    }

}
