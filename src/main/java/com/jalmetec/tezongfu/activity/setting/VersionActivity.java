/*
 * Shows the installed version, asks the server for the latest app version for platform "01", and
 * marks whether an update is offered. A response code other than 200 shows "-". Missing data shows
 * a string resource as the newest version. Present data is stored in latestData, and its version
 * number is compared with the installed one to show or hide the update icon. Tapping the icon asks
 * for confirmation and starts UpdateService with the first file's name and path, unless that
 * service is already running, in which case the screen skips the check and shows an in-progress
 * text.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.VersionResponse;
import com.jalmetec.tezongfu.service.UpdateService;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class VersionActivity extends BaseActivity {
    private TextView versionNameView;
    private TextView updateNameView;
    private ConstraintLayout updateCodeLayout;
    private TextView urlView;
    private TextView titleView;
    private ImageView updateIcon;


    /**
     * newestVersion and latestData are written in checkLatestVersion's callback and read by the
     * posted show methods and the update dialog.
     */
    private String newestVersion;
    private VersionResponse.DataDTO latestData;
    private Gson gson = new Gson();
    private String appVersion;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_version);
        versionNameView = findViewById(R.id.versionName_Tv);
        updateNameView = findViewById(R.id.updateName_Tv);
        updateCodeLayout = findViewById(R.id.updateCode_CL);
        urlView = findViewById(R.id.tv_url);
        titleView = findViewById(R.id.title);
        updateIcon = findViewById(R.id.updateIv);
        // This is read before the version check below, which sends it to the server.
        appVersion = AppConfig.getVersionName(this);


        // While a download is running no version request is made, so latestData stays null and the
        // icon is hidden.
        if (isServiceRunning("com.jalmetec.tezongfu.service.UpdateService")) {
            updateIcon.setVisibility(View.GONE);
            updateNameView.setText("更新中，请稍后...");
        } else {
            checkLatestVersion();
        }

        titleView.setText("关于特资星");
        urlView.setOnClickListener(view -> onUrlClick(view));
    }

    private void checkLatestVersion() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("platformType", "01");
        hashMap.put("appVersion", appVersion);
        Api.createForPath("zsap-system-server/sysAppVersion/getLatestApp", hashMap)
                .postFormWithQuery(this, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        VersionResponse newestVersionResponse
                                = gson.fromJson(response, VersionResponse.class);
                        // Each of the three outcomes posts its view update through BackgroundTasks
                        // instead of changing the views directly in the callback.
                        if (newestVersionResponse.getCode() != 200) {
                            BackgroundTasks.getInstance().post(() -> {
                                showEmptyVersion();
                            });
                        } else {
                            if (newestVersionResponse.getData() == null) {
                                newestVersion = getResources().getString(R.string.newestVersion);
                                BackgroundTasks.getInstance().post(() -> showNewestVersion());
                            } else {
                                latestData = newestVersionResponse.getData();
                                newestVersion = latestData.getVersionNo();
                                BackgroundTasks.getInstance().post(() -> showUpdateAvailable());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * Shows the version number, then shows the icon only if the dotted versions compare as newer.
     * An empty string returns early, and a non-numeric part or a newest version with fewer parts
     * than the installed one lands in the catch; both paths hide the icon.
     */
    private void showUpdateAvailable() {
        updateNameView.setText(newestVersion);
        try {
            if (TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(newestVersion)) {
                updateIcon.setVisibility(View.GONE);
                return;
            }
            String[] oldSplit = appVersion.split("\\.");
            String[] newSplit = newestVersion.split("\\.");

            // An update is offered as soon as one part of the newest version is greater
            int index = 0;
            boolean hasUpdate = false;
            for (String oldSplitStr :
                    oldSplit) {
                // Example: installed 1.2.3 and newest 1.3.0. The first parts (1 vs 1) are not
                // greater, the second (2 vs 3) is, so the loop stops with hasUpdate true. Equal
                // versions pass through every part and leave it false. Only as many parts as the
                // installed version has are compared.
                int oldSplitNum = Integer.parseInt(oldSplitStr);
                int newSplitNum = Integer.parseInt(newSplit[index]);
                if (newSplitNum > oldSplitNum) {
                    hasUpdate = true;
                    break;
                }
                index++;
            }
            if (hasUpdate) {
                updateIcon.setVisibility(View.VISIBLE);
            } else {
                updateIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            updateIcon.setVisibility(View.GONE);
        }
    }

    private void showNewestVersion() {
        updateNameView.setText(newestVersion);
        updateIcon.setVisibility(View.GONE);
    }

    private void showEmptyVersion() {
        updateNameView.setText("-");
    }

    private void onUpdateClick(View view) {
        showUpdateDialog();
    }


    /**
     * Opens the fixed page with ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK starts the viewer in its own
     * task.
     */
    private void onUrlClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
        startActivity(intent);
    }

    private void showUpdateDialog() {
        // The confirm handler reads latestData, which is set only by the data branch of
        // checkLatestVersion.
        NormalDialog normalDialog = new NormalDialog(VersionActivity.this, 0, new NormalDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                String appName = "";
                String appUrl = "";
                List<VersionResponse.DataDTO.FileInfoVOSDTO> fileInfoVOS = latestData.getFileInfoVOS();
                // Only the first file entry is used. With no entries, or with null name or path
                // fields, empty strings are passed to the service.
                if (fileInfoVOS != null && fileInfoVOS.size() > 0) {
                    VersionResponse.DataDTO.FileInfoVOSDTO fileInfoVOSDTO = fileInfoVOS.get(0);
                    appName = fileInfoVOSDTO.getFileName() == null ? "" : fileInfoVOSDTO.getFileName();
                    appUrl = fileInfoVOSDTO.getFilePath() == null ? "" : fileInfoVOSDTO.getFilePath();
                }

                Intent intent = new Intent(VersionActivity.this, UpdateService.class);
                Bundle bundle = new Bundle();

                bundle.putString("appName", appName);
                bundle.putString("appUrl", appUrl);
                intent.putExtras(bundle);
                // Checked again at confirm time, so confirming while a download is running shows a
                // toast instead of starting another download.
                if (!isServiceRunning("com.jalmetec.tezongfu.service.UpdateService")) {
                    startService(intent);
                    updateIcon.setVisibility(View.GONE);
                } else {
                    ToastUtil.showStyledBottomToast(VersionActivity.this, "下载中请稍后");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        normalDialog.setTitleText(getResources().getString(R.string.app_name)).setMessage("有版本更新，是否升级？").show();
    }

    @Override
    protected void initData() {
        super.initData();

        // Uses versionNameView from initView, so that method must run first. An empty version
        // leaves the view's layout text in place.
        if (!TextUtils.isEmpty(appVersion)) {
            versionNameView.setText(appVersion);
        }
        String updateContent = updateNameView.getText().toString().trim();

        // The icon is the only control here that opens the update dialog.
        updateIcon.setOnClickListener(view -> onUpdateClick(view));

    }
}
