/*
 * Lets the user attach five lawyer-certification images, each from the camera or the photo picker,
 * shows each one in its slot, and then moves on to the second certification step. Each tappable
 * background view calls showPictureDialog with its own camera/album request-code pair. The chosen
 * branch asks for permissions through PermissionsManager, then starts either openCamera or a
 * picker intent under that code. onActivityResult maps the returned code back to its slot, loads
 * the image into the background view with Glide and hides the placeholder icon. Camera captures
 * share the photoUri field between openCamera and onActivityResult, so only the latest capture's
 * file is remembered.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.ChoosePictureDialog;
import com.jalmetec.tezongfu.base.BaseActivity;

import java.io.File;
import java.util.List;

/**
 * 律师认证(一)
 */
public class CertificationLawyerFirstActivity extends BaseActivity {

    private Button commitButton;
    /**
     * Each slot is a pair: the Bg view is both the tap target and where the chosen image is drawn,
     * and the Iv view is a placeholder icon that is hidden once an image is shown.
     */
    private ImageView logoIv;
    private ImageView logoBg;
    private ImageView qualificationBg;
    private ImageView qualificationIv;
    private ImageView practiceBg;
    private ImageView practiceIv;
    private ImageView codeFrontBg;
    private ImageView codeFrontIv;
    private ImageView codeReverseBg;
    private ImageView codeReversebgIv;


    /**
     * Target file of the latest camera capture, written by openCamera and read back by
     * onActivityResult; starting a second capture before the first returns overwrites it.
     */
    private Uri photoUri;
    //请求相机
    private final int REQUEST_CODE_CAMERA1 = 103;
    //从相册中选取
    private final int REQUEST_CODE_PHOTO1 = 102;
    //提交按钮
    private void onCommitClick(View view) {
        openActivity(this, CertificationLawyerSecondActivity.class);
    }
    //唯一数字logo
    private void onLogoClick(View view){
        showPictureDialog(REQUEST_CODE_CAMERA1,REQUEST_CODE_PHOTO1);
    }
    /**
     * Each slot has its own camera and album code, and onActivityResult dispatches only on these
     * values, so they must stay distinct from one another and from 104, the permission request
     * code.
     */
    private final int REQUEST_CODE_CAMERA2 = 105;
    private final int REQUEST_CODE_PHOTO2 = 106;
    //律师描述
    private void onQualificationClick(View view){
        showPictureDialog(REQUEST_CODE_CAMERA2,REQUEST_CODE_PHOTO2);
    }
    private final int REQUEST_CODE_CAMERA3 = 107;
    private final int REQUEST_CODE_PHOTO3 = 108;
    //执业证
    private void onPracticeClick(View view){
        showPictureDialog(REQUEST_CODE_CAMERA3,REQUEST_CODE_PHOTO3);
    }
    private final int REQUEST_CODE_CAMERA4 = 109;
    private final int REQUEST_CODE_PHOTO4 = 110;
    //相关证书正面
    private void onCodeFrontClick(View view){
        showPictureDialog(REQUEST_CODE_CAMERA4,REQUEST_CODE_PHOTO4);
    }
    private final int REQUEST_CODE_CAMERA5 = 111;
    private final int REQUEST_CODE_PHOTO5 = 112;
    //相关证书反面
    private void onCodeReverseClick(View view){
        showPictureDialog(REQUEST_CODE_CAMERA5,REQUEST_CODE_PHOTO5);
    }

    private void openCamera(int requestCode) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The file name embeds the current time in milliseconds, so each capture gets a new
            // file in the app's external Pictures directory named fr_crop_, then the millis, then
            // .jpg.
            String fileName = String.format("fr_crop_%s.jpg",
                    System.currentTimeMillis());
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            photoUri = FileProvider.getUriForFile(this,
                    "com.tezitechnology.tezongfu.fileprovider", file);
        } else {
            String fileName = String.format("fr_crop_%s.jpg",
                    System.currentTimeMillis());
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            photoUri = Uri.fromFile(file);
        }
        // With EXTRA_OUTPUT the camera writes the full image to photoUri instead of returning it
        // in the result intent.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(captureIntent, requestCode);
    }

    /**
     * Kept as a field so the listener callbacks created in showPictureDialog can dismiss their own
     * dialog; it is replaced on every call.
     */
    private ChoosePictureDialog pictureDialog;

    /**
     * Builds a fresh chooser dialog for one slot; the listener captures cameraCode and photoCode,
     * and whichever activity is started uses one of them as its request code.
     */
    private void showPictureDialog(int cameraCode, int photoCode) {
        pictureDialog = new ChoosePictureDialog(this, 0, new ChoosePictureDialog.OnClickListener() {
            @Override
            public void onCameraSelected() {
                pictureDialog.dismiss();
                // Camera and storage access are requested together, and openCamera runs only from
                // hasPermission, with the slot's camera code passed through.
                PermissionsManager.with(CertificationLawyerFirstActivity.this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                openCamera(cameraCode);
                            }

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            public void noPermission(List<String> denied, boolean quick) {
                                // On denial the platform requestPermissions is called with code
                                // 104, and onRequestPermissionsResult receives the answer;
                                // Activity.requestPermissions only exists from API 23, which is
                                // why the method is marked RequiresApi.
                                requestPermissions(new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                            }
                        });
                //打开相机
            }

            @Override
            public void onAlbumSelected() {
                pictureDialog.dismiss();
                PermissionsManager.with(CertificationLawyerFirstActivity.this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(intent, photoCode);
                            }

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            public void noPermission(List<String> denied, boolean quick) {
                                requestPermissions(new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                            }
                        });
                //打开相册
            }
        });
        pictureDialog.show();
    }

    @Override
    protected void initView() {
        super.initView();
        // The views are looked up here, and initData registers listeners on them, so it depends on
        // these fields being assigned first.
        setContentView(R.layout.activity_certification_lawyer);
        commitButton = (Button) findViewById(R.id.commit_btn);
        logoBg = findViewById(R.id.logo_IVbg);
        logoIv = findViewById(R.id.logo_Iv);
        qualificationBg = findViewById(R.id.qualification_IVbg);
        qualificationIv = findViewById(R.id.qualification_Iv);
        practiceBg = findViewById(R.id.practice_IVbg);
        practiceIv = findViewById(R.id.practice_Iv);
        codeFrontBg = findViewById(R.id.codeFront_IVbg);
        codeFrontIv = findViewById(R.id.codeFront_iv);
        codeReverseBg = findViewById(R.id.codeReverse_IVbg);
        codeReversebgIv = findViewById(R.id.codeReverse_iv);
    }

    /**
     * 拍照或选择图片后，显示图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave every slot unchanged.
        if (RESULT_OK == resultCode) {
            // Camera codes read the image from photoUri rather than from data, and centerCrop
            // fills the view; for example, code 105 fills qualificationBg and hides
            // qualificationIv.
            switch (requestCode){
                case REQUEST_CODE_CAMERA1:
                    Glide.with(this).load(photoUri).centerCrop().into(logoBg);
                    // INVISIBLE hides the placeholder but keeps its layout space, so the slot does
                    // not shift.
                    logoIv.setVisibility(View.INVISIBLE);
                    break;
                case REQUEST_CODE_CAMERA2:
                    Glide.with(this).load(photoUri).centerCrop().into(qualificationBg);
                    qualificationIv.setVisibility(View.INVISIBLE);
                    break;
                case REQUEST_CODE_CAMERA3:
                    Glide.with(this).load(photoUri).centerCrop().into(practiceBg);
                    practiceIv.setVisibility(View.INVISIBLE);
                    break;
                case REQUEST_CODE_CAMERA4:
                    Glide.with(this).load(photoUri).centerCrop().into(codeFrontBg);
                    codeFrontIv.setVisibility(View.INVISIBLE);
                    break;
                case REQUEST_CODE_CAMERA5:
                    Glide.with(this).load(photoUri).centerCrop().into(codeReverseBg);
                    codeReversebgIv.setVisibility(View.INVISIBLE);
                    break;
            }
            // Album codes load the returned Uri directly, scaled to the view.
            switch (requestCode){
                case REQUEST_CODE_PHOTO1:
                    Glide.with(this).load(data.getData()).into(logoBg);
                    logoIv.setVisibility(View.INVISIBLE);
                    break;
                case REQUEST_CODE_PHOTO2:
                    Glide.with(this).load(data.getData()).into(qualificationBg);
                    qualificationIv.setVisibility(View.INVISIBLE);
                    break;
                case REQUEST_CODE_PHOTO3:
                    Glide.with(this).load(data.getData()).into(practiceBg);
                    practiceIv.setVisibility(View.INVISIBLE);
                    break;
                case REQUEST_CODE_PHOTO4:
                    Glide.with(this).load(data.getData()).into(codeFrontBg);
                    codeFrontIv.setVisibility(View.INVISIBLE);
                    break;
                case REQUEST_CODE_PHOTO5:
                    Glide.with(this).load(data.getData()).into(codeReverseBg);
                    codeReversebgIv.setVisibility(View.INVISIBLE);
                    break;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 104 is shared by the camera and album permission requests, so the two cannot be
        // told apart here.
        switch (requestCode) {
            case 104:
                //判断返回结果是否存在，以及返回数组的长度
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The listeners sit on the Bg views, so a tap anywhere on a slot's image area opens that
        // slot's chooser.
        commitButton.setOnClickListener(this::onCommitClick);
        logoBg.setOnClickListener(this::onLogoClick);
        qualificationBg.setOnClickListener(this::onQualificationClick);
        practiceBg.setOnClickListener(this::onPracticeClick);
        codeFrontBg.setOnClickListener(this::onCodeFrontClick);
        codeReverseBg.setOnClickListener(this::onCodeReverseClick);
    }
}
