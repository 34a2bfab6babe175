/*
 * Collects a feedback report made of a description, contact details and screenshots, and sends it
 * through SDKCoreClient.submitFeedback. The screen reads the intent extras "appid", "feedType",
 * "feedContentName" and, optionally, "feedContentType" to build its header and the request.
 * Screenshots are kept in selectedMedia, a list shared with FeedbackImageChoiceAdapter. The
 * camera, album and preview callbacks change that list, notify the adapter and refresh the count
 * label. On commit, isInputValid gates submitFeedback, and on success the toast callback closes
 * the current app's whole activity stack, which this activity joins in onCreate and leaves in
 * onDestroy or on back.
 */
package com.belnetro.sdk.mp.component.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.core.AnoleBaseActivity;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.SDKCoreClient;
import com.belnetro.sdk.mp.core.SDKInternalServiceCallback;
import com.belnetro.sdk.mp.image.GlideEngine;
import com.belnetro.sdk.mp.permission.MPXXPermissions;
import com.belnetro.sdk.mp.permission.OnPermissionCallback;
import com.belnetro.sdk.mp.utils.MPStatusBarUtil;
import com.belnetro.sdk.mp.views.dialog.ChooserDialog;
import com.belnetro.sdk.mp.views.toastview.ToastViewDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

//问题反馈提交
public class FeedbackSubmitActivity extends AnoleBaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Bound in initView, which onCreate calls only after setContentView, so these are null before
     * that point.
     */
    private ImageView backView;
    private EditText descEdit;
    private TextView nameView;
    private TextView descCountView;
    private TextView screenShotCountView;
    private RecyclerView screenShotList;
    private EditText contactEdit;
    private Button commitButton;

    /**
     * Created in onCreate before initView, so the permission callbacks set up in initView can use
     * it for their error toasts.
     */
    private ToastViewDialog toastDialog;
    /**
     * Its single %s slot is filled with selectedMedia.size(). For example, two screenshots give
     * the label ending "(2/4)".
     */
    private String screenShotCountFormat = "相关截图(选填)(%s/4)";
    /**
     * The same list instance is handed to the adapter and to the album picker's setSelectedData.
     * It is only changed in place with clear, addAll and remove, because reassigning it would
     * leave the adapter showing the old list.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    private View statusBarView;
    /**
     * Sizes the placeholder view to the status bar height before making the bar translucent. The
     * cast needs the statusBar view's parent to be a LinearLayout.
     */
    private void initStatusBar(){
        statusBarView = findViewById(R.id.statusBar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = MPStatusBarUtil.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        MPStatusBarUtil.setTranslucentStatus(this);
        MPStatusBarUtil.setStatusBarDarkContent(this);
    }

    /**
     * Wires the header, the text inputs and the screenshot grid. The screenshot callbacks all
     * close over the local adapter and the shared selectedMedia.
     */
    private void initView(){
        backView = findViewById(R.id.ivBack);
        nameView = findViewById(R.id.tvFeedbackName);
        descEdit = findViewById(R.id.etFeedbackDesc);
        descCountView = findViewById(R.id.tvFeedbackDescCount);
        screenShotCountView = findViewById(R.id.tvFeedbackScreenShotCount);
        screenShotList = findViewById(R.id.rvFeedbackScreenShot);
        contactEdit = findViewById(R.id.etFeedbackContactInfo);
        commitButton = findViewById(R.id.btnFeedbackCommit);

        // Both buttons go to this activity's onClick, which tells them apart by view id.
        commitButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        initStatusBar();
        //设置头部名称
        nameView.setText(getIntent().getStringExtra("feedContentName"));
        // The description watcher is this activity, whose afterTextChanged updates the character
        // counter.
        descEdit.addTextChangedListener(this);
        contactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //截图列表
        FeedbackImageChoiceAdapter adapter = new FeedbackImageChoiceAdapter(this, 4, selectedMedia);
        // The four-column grid matches the limit of 4 passed to the adapter, so a full selection
        // fits in one row.
        screenShotList.setLayoutManager(new GridLayoutManager(this, 4));
        screenShotList.setAdapter(adapter);
        screenShotList.setHasFixedSize(true);
        // onAddClick opens the source chooser, and onImageClick previews and allows deleting one
        // selected screenshot.
        adapter.setOnImageChoiceListener(new FeedbackImageChoiceAdapter.OnImageChoiceListener() {
            @Override
            public void onAddClick() {
                // A new dialog is built on each tap of the add slot. Only the camera and album
                // choices do anything.
                ChooserDialog chooserDialog = new ChooserDialog(FeedbackSubmitActivity.this);
                chooserDialog.setOnChooserChoiceListener(new ChooserDialog.OnChooserChoiceListener() {
                    // Asks for the storage and camera permissions together. The camera opens only
                    // if every one of them is granted.
                    @Override
                    public void onTakePhoto() {
                        //拍照
                        MPXXPermissions.with(FeedbackSubmitActivity.this)
                                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> list, boolean all) {
                                        // all is false on a partial grant, for example storage
                                        // allowed but camera refused. In that case the user only
                                        // sees an error and nothing opens.
                                        if (!all){
                                            toastDialog.showError("该功能所需权限不足，请前往设置里开启读写手机存储和相机权限", 2000);
                                            return;
                                        }
                                        // A camera capture is appended to the current selection
                                        // rather than replacing it, so earlier album picks stay.
                                        PictureSelector.create(FeedbackSubmitActivity.this)
                                                .openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // Ends here on a null result, leaving the list and
                                                // the label unchanged.
                                                if (result == null){
                                                    return;
                                                }
                                                selectedMedia.addAll(result);
                                                adapter.notifyDataSetChanged();
                                                // Refreshes the count after the list changes. For
                                                // example, 2 album images plus 1 photo give "(3/4)".
                                                screenShotCountView.setText(String.format(screenShotCountFormat, selectedMedia.size()));
                                            }
                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }
                                });
                    }

                    // Only the storage permissions are needed here, because the gallery hides its
                    // camera entry through isDisplayCamera(false).
                    @Override
                    public void onChooseAlbum() {
                        //开启存储权限后选择相册
                        MPXXPermissions.with(FeedbackSubmitActivity.this).permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> list, boolean all) {
                                // Any refused permission stops here with an error toast, the same
                                // as on the camera path.
                                if (!all){
                                    toastDialog.showError("该功能所需权限不足，请前往设置里开启读写手机存储权限", 2000);
                                    return;
                                }
                                //选择相册
                                PictureSelector.create(FeedbackSubmitActivity.this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(4).isDisplayCamera(false).setSelectedData(selectedMedia).setImageEngine(GlideEngine.getInstance()).forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // A null result keeps the existing selection as it is.
                                        if (result == null){
                                            return;
                                        }
                                        // The list is cleared before addAll because the result
                                        // already includes the kept preselected items. For
                                        // example, with 2 selected, unticking one and adding two
                                        // returns 3 items, not 5.
                                        selectedMedia.clear();
                                        selectedMedia.addAll(result);
                                        adapter.notifyDataSetChanged();
                                        screenShotCountView.setText(String.format(screenShotCountFormat, selectedMedia.size()));
                                    }
                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                chooserDialog.show();
            }

            @Override
            public void onImageClick(LocalMedia media) {
                //预览图片
                ArrayList<LocalMedia> previews = new ArrayList<>();
                // The preview gets a one-item list, so it starts at index 0 and the position
                // passed back on delete is always that single item.
                previews.add(media);
                // The external listener lets the preview report deletions back to this screen.
                // Long-press download is declined by returning false.
                PictureSelector.create(FeedbackSubmitActivity.this).openPreview().setImageEngine(GlideEngine.getInstance()).setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {
                        //预览中删除图片
                        selectedMedia.remove(media);
                        // The removal uses the clicked media object rather than the position. It
                        // then refreshes the grid and the count label, the same way the add paths
                        // do.
                        adapter.notifyDataSetChanged();
                        screenShotCountView.setText(String.format(screenShotCountFormat, selectedMedia.size()));
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                }).startActivityPreview(0, true, previews);
            }
        });
    }

    //判断输入是否合法
    private boolean isInputValid(){
        //判断问题描述
        if (TextUtils.isEmpty(descEdit.getText().toString()) || descEdit.getText().toString().trim().length() < 10){
            // The description must reach 10 characters after trimming. For example, "  abc   defgh
            // " trims to "abc   defgh", which is 11 characters and passes, while whitespace-only
            // text fails.
            toastDialog.showWarning("请填写10个字以上的问题描述", 2000);
            return false;
        }
        //判断联系方式
        if (TextUtils.isEmpty(contactEdit.getText().toString().trim())){
            // Contact details made only of spaces are rejected as well. The text that is sent is
            // the untrimmed text.
            toastDialog.showWarning("请填写您的联系方式", 2000);
            return false;
        }
        // A true result is reached only when both checks pass. Each failure shows its own warning
        // and stops at the first failing check.
        return true;
    }

    //提交反馈
    private void submitFeedback(){
        // A separate dialog from toastDialog is used here. It carries the loading, success and
        // failure states of this one submission.
        final ToastViewDialog toast = new ToastViewDialog(this);
        FeedBackRequest feedBackRequest = new FeedBackRequest();
        feedBackRequest.setAppId(getIntent().getStringExtra("appid"));
        // The user id comes from the SDK session storage, not from the intent.
        feedBackRequest.setUserId(AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId());
        // The description and contact text are sent exactly as typed, without trimming.
        feedBackRequest.setIssueDesc(descEdit.getText().toString());
        feedBackRequest.setContactWay(contactEdit.getText().toString());
        // This is -1 when the caller did not pass "feedType".
        feedBackRequest.setIssueType(getIntent().getIntExtra("feedType", -1));
        // -1 marks an absent "feedContentType". For example, the product-suggestion and
        // trade-complaint routes pass no content type, so the request's content type is left
        // unset.
        if (getIntent().getIntExtra("feedContentType", -1) != -1){
            feedBackRequest.setIssueContentType(getIntent().getIntExtra("feedContentType", -1));
        }
        //处理上传的文件
        List<FeedBackRequest.UploadFileParams> fileParams = new ArrayList<>();
        // Each screenshot becomes a part named from its 1-based position, so three images give
        // screenshot1, screenshot2 and screenshot3, each pointing at the image's real file path.
        for(int i = 0; i < selectedMedia.size(); i++){
            String paramName = String.format("screenshot%s", i + 1);
            String fileName = selectedMedia.get(i).getFileName();
            String path = selectedMedia.get(i).getRealPath();
            fileParams.add(new FeedBackRequest.UploadFileParams(paramName, fileName, path));
        }
        feedBackRequest.setFileList(fileParams);
        // onInternalServiceStart shows the loading state, and then exactly one of the success or
        // fail callbacks replaces it.
        SDKCoreClient.getInstance().submitFeedback(this, feedBackRequest, new SDKInternalServiceCallback() {
            @Override
            public void onInternalServiceStart() {
                toast.showLoading("请稍后", 0);
            }

            @Override
            public void onInternalServiceSuccess(Object result) {
                // After the 2000 ms success toast, every activity registered in the current app's
                // stack is finished. That includes this screen and the category screens before it.
                toast.showSuccessWithCallback("已收到你提供的信息，感谢反馈", 2000, new ToastViewDialog.OnTimeEndCallBack() {
                    @Override
                    public void onTimeEnd() {
                        // The current app can be null, and in that case the screens are left open.
                        if(AnoleInternalClient.getInstance().getAppsManager().getCurrentApp() != null){
                            AnoleInternalClient.getInstance().getAppsManager().getCurrentApp().getActivityStack().finishAllActivities();
                        }
                    }
                });
            }

            @Override
            public void onInternalServiceFail(int code, String errorMessage) {
                // On failure the server message is shown and the form stays filled, so the user
                // can submit again.
                toast.showError(errorMessage, 2000);
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gien_mini_program_feedback);
        // Registering here is what lets finishAllActivities close this screen after a successful
        // submission.
        if(AnoleInternalClient.getInstance().getAppsManager().getCurrentApp() != null){
            AnoleInternalClient.getInstance().getAppsManager().getCurrentApp().getActivityStack().addActivity(this);
        }
        // Must come before initView, whose callbacks show toasts through it.
        toastDialog = new ToastViewDialog(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, so the stack does not keep hold of a
        // destroyed activity.
        if(AnoleInternalClient.getInstance().getAppsManager().getCurrentApp() != null){
            AnoleInternalClient.getInstance().getAppsManager().getCurrentApp().getActivityStack().removeActivity(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Back removes the activity from the stack and finishes it, and onDestroy runs the removal
        // again.
        if (view.getId() == R.id.ivBack){
            if(AnoleInternalClient.getInstance().getAppsManager().getCurrentApp() != null){
                AnoleInternalClient.getInstance().getAppsManager().getCurrentApp().getActivityStack().removeActivity(this);
            }
            finish();
        }else if (view.getId() == R.id.btnFeedbackCommit){
            // The request is built and sent only when both input checks pass.
            if (isInputValid()){
                submitFeedback();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the current length over 200. For example, 12 typed characters show "12/200". The
        // counter itself sets no limit.
        descCountView.setText(String.format("%s/200", editable.length()));
    }
}
