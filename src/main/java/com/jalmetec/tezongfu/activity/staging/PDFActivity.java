/*
 * Downloads the PDF named by the url extra into the cache directory and shows it full screen in a
 * PDFView. onCreate makes the window transparent and unbounded by the system bars, sizes the root
 * layout to the screen, and starts an OkGo download. Its callback either toasts a failure or loads
 * the saved file starting at the first page, and the close button finishes the activity.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.io.File;

public class PDFActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfactivity);

        // The transparent status bar and window background plus FLAG_LAYOUT_NO_LIMITS let the
        // layout draw beneath the system bars.
        ImmersionBar.with(this).transparentStatusBar();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,

                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        final LinearLayout parent = (LinearLayout) findViewById(R.id.ll_parent);
        // The root is sized to the full screen width and height explicitly, to fill the unbounded
        // window.
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.width = CommonUtils.getScreenWidth(MyApplication.context);
        layoutParams.height = CommonUtils.getScreenHeight(MyApplication.context);
        parent.setLayoutParams(layoutParams);

        String stringExtra = getIntent().getStringExtra("url");

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        PDFView pdfView = (PDFView) findViewById(R.id.pdfView);
        // Tagged with this activity so the request can be found by tag. The file name is fixed, so
        // every preview is written to the same cache path.
        OkGo.<File>get(stringExtra)
           .tag(this).execute(new FileCallback(getCacheDir().getAbsolutePath(),"预览.pdf") {

               @Override
               public void onError(Response<File> response) {
                   super.onError(response);

                   ToastUtil.showCenterToast(PDFActivity.this,"预览失败");
               }

               @Override
               public void onSuccess(Response<File> response) {

                   BackgroundTasks.getInstance().post(new Runnable() {
                       @Override
                       public void run() {

                           // Loads from the downloaded file with vertical swiping, double-tap and
                           // annotation rendering, starting at page 0 with no password.
                           pdfView.fromFile(response.body().getAbsoluteFile()) // 从文件地址获取
                                  .enableSwipe(true)
                                  .swipeHorizontal(false)
                                  .enableDoubletap(true)
                                  .defaultPage(0)
                                  .enableAnnotationRendering(true)
                                  .password(null)
                                  .load();
                       }
                   });
               }
           });
    }
}
