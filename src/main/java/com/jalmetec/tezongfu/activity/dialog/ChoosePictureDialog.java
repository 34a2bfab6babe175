/*
 * Bottom sheet offering camera or album, using a caller-supplied layout in place of the default
 * when one is given. Camera and album taps only call the listener and leave the dialog open, so
 * the caller must dismiss it; cancel dismisses directly.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

public class ChoosePictureDialog extends Dialog {
    private Context context;
    private OnClickListener listener;

    private TextView cameraView;
    private TextView albumView;
    private Button cancelButton;

    /**
     * Stays zero unless the four-argument constructor is used.
     */
    private int layoutId;

    public ChoosePictureDialog(@NonNull Context context, int themeResId, OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    public ChoosePictureDialog(@NonNull Context context, int themeResId,int layoutId, OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.layoutId=layoutId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any positive id selects the caller's layout; zero or a negative id falls back to the
        // default.
        if(layoutId>0){
            // A custom layout must still contain views with the ids camera_Tv, photo_album_Tv and
            // cancel_btn, because they are looked up and wired without a check below.
            setContentView(layoutId);
        }else{
            setContentView(R.layout.choose_picture_dialog);
        }

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);

        cameraView = findViewById(R.id.camera_Tv);
        cameraView.setOnClickListener(this::onCameraClicked);
        albumView = findViewById(R.id.photo_album_Tv);
        albumView.setOnClickListener(this::onAlbumClicked);
        cancelButton = findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * The listener is called without a null check, so the constructor must receive one.
     */
    private void onCameraClicked(View view) {
        listener.onCameraSelected();
    }

    private void onAlbumClicked(View view) {
        listener.onAlbumSelected();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    public interface OnClickListener {
        void onCameraSelected();

        void onAlbumSelected();
    }
}
