/*
 * Shows a bitmap in a full-screen dialog with a close icon, scaling the image to the screen width.
 * A long press offers to save the image. The layout, window size and listeners are all set up in
 * the constructor. A long press opens a SaveImgDialog whose save text calls saveImage. saveImage
 * writes a JPEG under the app's external pictures directory, inserts it into the system gallery
 * and asks the media scanner to index it. A toast reports the result, and the save dialog closes
 * in both cases.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDialog extends Dialog {

    public ImageDialog(@NonNull Context context, int themeResId, Bitmap bitmap) {
        super(context, themeResId);
        setContentView(R.layout.dialog_image);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // A touch outside does not close this dialog; only the close icon dismisses it.
        setCanceledOnTouchOutside(false);

        // With a null bitmap, the image view keeps the size and picture from its layout.
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int screenWidth = CommonUtils.getScreenWidth(context);
            // The height keeps the aspect ratio at screen width. For example, a 500x250 bitmap on
            // a 1080-pixel screen gives 1080 / 500 * 250 = 540. Dividing as double stops the ratio
            // from being cut to a whole number.
            int computeHeight = (int) ((double) screenWidth / w * h);//根据宽求高，计算出合适的高度

            ImageView imageView = findViewById(R.id.image);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).height = computeHeight;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(bitmap);
        }

        ImageView imgClose = findViewById(R.id.img_close);
        ImageView imageView = findViewById(R.id.image);
        imgClose.setOnClickListener(v -> {
            dismissDialog(v);
        });

        imageView.setLongClickable(true);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按事件，弹出是否保存
                SaveImgDialog saveImgDialog = new SaveImgDialog(context, R.style.BottomNoBackDialog);
                // The save view is looked up before show. This only works if SaveImgDialog sets
                // its content view in its constructor; otherwise the result is null.
                TextView save = saveImgDialog.findViewById(R.id.tv_save);
                save.setOnClickListener(vv -> {
                    if (saveImage(context, bitmap)) {
                        ToastUtil.showCenterToast(context, "保存成功");
                        saveImgDialog.dismiss();
                    } else {
                        ToastUtil.showCenterToast(context, "保存失败");
                        saveImgDialog.dismiss();
                    }
                });
                saveImgDialog.show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

    }

    private void dismissDialog(View v) {
        dismiss();
    }

    /**
     * Returns true only when the file was written and inserted into the gallery. Any exception,
     * including one from compress or the broadcast, gives false.
     */
    public boolean saveImage(Context context, Bitmap bmp) {
        //生成路径
        try {
            // 首先保存图片
            File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "样例云");
            // mkdir creates only the last folder level, and its result is not used. If it fails,
            // the failure shows up when the output stream is opened.
            if (!appDir.exists()) {
                boolean mkdir = appDir.mkdir();
            }
            // The file is named after the current millisecond count plus ".jpg".
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // 100 is the highest JPEG quality setting.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            // 其次把文件插入到系统图库
            try {
                // insertImage adds its own entry to the MediaStore, separate from the file written
                // above.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsoluteFile())));
            Uri parse = Uri.parse("file://" + file.getAbsoluteFile());
            //文件保存成功
            return true;
        }catch (Exception e){
            //文件保存失败
            return false;
        }

    }
}
