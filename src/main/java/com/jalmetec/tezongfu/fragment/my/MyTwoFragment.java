/*
 * Runs the user's own account screen: name, avatar and verification badge, several badge counts,
 * and a paged two-column grid of recommended assets, with login-dependent taps sent to feature
 * screens or, without a stored token, to login. onResume refetches counts and user info each time
 * but loads the grid only once; user info is saved to shared preferences, from which
 * refreshLoginView rebuilds cards and click handlers. Paging state is shared with same-package
 * callback classes through static accessors. Avatar changes go through permission checks, a picker
 * or camera, an upload and a profile update; the workbench card picks a company, may demand
 * re-verification, then switches organisation.
 */
package com.jalmetec.tezongfu.fragment.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.ContactActivity;
import com.jalmetec.tezongfu.activity.MineRequirementActivity;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.dialog.ChoosePictureDialog;
import com.jalmetec.tezongfu.activity.dialog.LoadingDialog;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.activity.dialog.PermissionDialog;
import com.jalmetec.tezongfu.activity.dialog.ServiceProviderDialog;
import com.jalmetec.tezongfu.activity.dialog.ServiceProviderErrorDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.activity.setting.PlatformAgreementActivity;
import com.jalmetec.tezongfu.activity.setting.SettingActivity;
import com.jalmetec.tezongfu.activity.staging.FaceVerificationActivity;
import com.jalmetec.tezongfu.activity.staging.MyCompanyActivity;
import com.jalmetec.tezongfu.activity.staging.StagingActivity;
import com.jalmetec.tezongfu.activity.useractivity.MyAttentionActivity;
import com.jalmetec.tezongfu.adapter.HomeRecommendBQAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.CompanyListResponseBean;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.CheckServiceProviderEntity;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.event.UserInfoEvent;
import com.jalmetec.tezongfu.response.AssetRecommendResponse;
import com.jalmetec.tezongfu.response.ChangeOrgBean;
import com.jalmetec.tezongfu.response.MessageSendCount;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.response.UserInfoResponse;
import com.jalmetec.tezongfu.response.attention.AttentionCountResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.jalmetec.tezongfu.view.TzLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTwoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private ImageView settingIcon;
    private TextView usernameView;
    public ImageView headerIcon;
    private TextView workbenchText;
    private ConstraintLayout workbenchCard;
    private LinearLayout cooperationCard;
    private ConstraintLayout certificationCard;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView recyclerView;
    private TextView operateText;
    private LinearLayout certificationButton;
    private LinearLayout loginButton;
    private LinearLayout cooperationButton;
    private LinearLayout helpButton;
    private LinearLayout agreementButton;
    private LinearLayout serviceButton;
    private AppBarLayout appBarLayout;
    private LinearLayout tradingButton;
    private TextView tradingNumView;
    private LinearLayout auctionLayout;
    private LinearLayout attentionButton;
    private TextView attentionNumView;
    private LinearLayout auctionButton;
    private TextView auctionNumView;
    private TextView cooperationText;
    private ImageView settingHideIcon;
    private RelativeLayout titleBar;
    /**
     * Ranges from 0 with the app bar fully expanded to 1 after 240dp of scrolling; at 0 the title
     * bar is also taken out of the layout.
     */
    private float scrollAlpha;//滚动透明度
    private RelativeLayout messageLayout;
    private TextView messageCountView;
    private LinearLayout userStatusLayout;
    private ImageView userStatusIcon;
    private TextView userStatusText;
    private TextView assetHintView;

    private HomeRecommendBQAdapter recommendAdapter;
    private View emptyView;
    private LinearLayout inviteButton;

    /**
     * Output location handed to the camera by launchCameraCapture and read back by
     * onCameraImageCaptured, so it has to survive between those two calls.
     */
    private Uri imageUri;
    /**
     * The latest source chooser built by onHeaderClick, kept here so the permission result can
     * close it before starting the picker or the camera.
     */
    private ChoosePictureDialog pictureDialog;
    /**
     * Local path of the image most recently passed to uploadHeaderImage.
     */
    private String imagePath;
    /**
     * Server-side path taken from the upload reply; it is written to userIconPath only after the
     * profile update answers 200.
     */
    private String uploadedImagePath;
    /**
     * 1-based page of recommended assets. Load-more increments it before requesting, stepPageBack
     * undoes that when the page fails, and pull-to-refresh resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Lets onResume load the asset grid only on the first resume; later reloads come from
     * pull-to-refresh or load-more.
     */
    private boolean firstLoad = true;
    /**
     * Backing list for recommendAdapter; RecommendAssetsResultTask clears it on refresh and
     * appends to it on load-more through the static accessors below.
     */
    private List<AssetRecommendResponse.DataDTO.DataListDTO> recommendList = new ArrayList<>();
    /**
     * Total item count reported by the last page that brought items; paging stops once
     * loadedCountValue reaches it.
     */
    private int totalCountValue = 0;
    /**
     * Number of items now in recommendList, set after each successful page reply.
     */
    private int loadedCountValue = 0;

    /**
     * Shown when the workbench card is tapped and dismissed along the company flow: on request
     * errors, on an empty company list, before the verification screen opens, and after the org
     * switch replies.
     */
    private LoadingDialog loadingDialog;

    public MyTwoFragment() {
        // Required empty public constructor
    }

    public static MyTwoFragment newInstance() {
        MyTwoFragment fragment = new MyTwoFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    PostListUtil postListUtil = new PostListUtil();
    PostEntity postEntity = postListUtil.buildPostEntity();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageCodeAndName("30","mine_page");//打统计点
        View rootView = inflater.inflate(R.layout.fragment_my_two, container, false);
        //loading弹窗
        loadingDialog = new LoadingDialog(getActivity(), R.style.CenterNoBackDialog);
        //设置icon
        settingIcon = rootView.findViewById(R.id.setting_Iv);
        //用户名
        usernameView = rootView.findViewById(R.id.username_Tv);
        //头像
        headerIcon = rootView.findViewById(R.id.header_Iv);

        //实名认证状态
        userStatusLayout = rootView.findViewById(R.id.user_statusLL);
        userStatusIcon = rootView.findViewById(R.id.user_statusIv);
        userStatusText = rootView.findViewById(R.id.user_statusTv);

        //合作中心card
        cooperationCard = rootView.findViewById(R.id.cooperation_CL);
        //未登录card
        certificationCard = rootView.findViewById(R.id.certification_CL);
        //工作台
        workbenchText = rootView.findViewById(R.id.workbench_Tv);
        //工作台卡片
        workbenchCard = rootView.findViewById(R.id.workbench_CL);
        //运营
        operateText = rootView.findViewById(R.id.operate_Tv);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        smartRefresh = rootView.findViewById(R.id.smartRefresh);
        certificationButton = rootView.findViewById(R.id.certification_LL);
        cooperationButton = rootView.findViewById(R.id.cooperation_LL);
        loginButton = rootView.findViewById(R.id.login_LL);
        helpButton = rootView.findViewById(R.id.help_LL);
        agreementButton = rootView.findViewById(R.id.agreement_LL);
        serviceButton = rootView.findViewById(R.id.service_LL);
        tradingButton = rootView.findViewById(R.id.trading_LL);
        auctionLayout = rootView.findViewById(R.id.mine_auction_LL);
        tradingNumView = rootView.findViewById(R.id.trading_NumTv);
        attentionButton = rootView.findViewById(R.id.attention_LL);
        attentionNumView = rootView.findViewById(R.id.attention_NumTv);
        auctionButton = rootView.findViewById(R.id.auction_LL);
        auctionNumView = rootView.findViewById(R.id.auction_NumTv);

        cooperationText = rootView.findViewById(R.id.cooperation_tv);
        appBarLayout = rootView.findViewById(R.id.app_bar);
        settingHideIcon = rootView.findViewById(R.id.setting_Iv_hide);
        titleBar = rootView.findViewById(R.id.rl_title);
        messageLayout  = rootView.findViewById(R.id.rl_message);
        messageCountView = rootView.findViewById(R.id.tv_message_count);
        assetHintView = rootView.findViewById(R.id.assetHint);
        inviteButton = rootView.findViewById(R.id.invite_LL);

        // Load-more on the refresh layout is off, so it only handles pull-to-refresh; paging is
        // driven by the adapter's load-more listener registered in onViewCreated.
        smartRefresh.setEnableLoadMore(false);

        assetHintView.setText("精选资产");

        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses.
        // So -verticalOffset is the scrolled distance in pixels, converted to dp before comparing.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //标题栏在滚动240dp内逐渐显示
                if (DensityUtil.pxToDip(-verticalOffset) > 240.0F) {
                    scrollAlpha = 1;
                } else {
                    // Below the threshold alpha grows linearly with the scrolled distance d: 1 -
                    // (240 - d) / 240 equals d / 240, so 60dp gives 0.25 and 120dp gives 0.5.
                    float alphaScroll = (float) ((240.0F - DensityUtil.pxToDip(-verticalOffset)) / 240.0);
                    scrollAlpha = (1 - alphaScroll);
                }
                // At zero the bar is set GONE rather than left fully transparent, so an invisible
                // bar takes no touches while the header is expanded.
                if (scrollAlpha == 0) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
                titleBar.setAlpha(scrollAlpha);
            }
        });



        // EventBus throws when the same subscriber registers twice; the check matters because
        // onCreateView can run again for this instance, which stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only listeners that do not depend on login are bound here; the login-dependent ones are
        // set by refreshLoginView on each resume and after user info loads.
        bindListeners();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built over recommendList, the same list the callback classes fill and
        // test for emptiness.
        recommendAdapter = new HomeRecommendBQAdapter(recommendList);
        // Two vertical columns whose cells may differ in height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Inflated without a parent; it is attached as the adapter's empty view only when a load
        // finishes with no items.
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        // Registers onLoadMoreRequested below as the adapter's paging trigger, tied to this
        // RecyclerView.
        recommendAdapter.setOnLoadMoreListener(this, recyclerView);
        recommendAdapter.setLoadMoreView(new TzLoadMoreView());
        recyclerView.setAdapter(recommendAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With no items at all paging ends at once through loadMoreEnd(true); otherwise it ends
        // through loadMoreEnd(false) once every reported item is loaded.
        if (recommendAdapter.getData().size() < 1) {
            recommendAdapter.loadMoreEnd(true);
        } else{
            // Example with total 45 and page size 20: pages 1, 2 and 3 bring the list to 20, 40
            // and 45 items, and at 45 >= 45 no further page is requested.
            if (loadedCountValue >= totalCountValue) {
                recommendAdapter.loadMoreEnd(false);
            } else {
                // The page number advances before the request; a failed request rolls it back
                // through stepPageBack, so the retry asks for the same page.
                pageNum ++;
                loadRecommendedAssets(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes match the requestPermissions calls in onHeaderClick: 9002 asks for storage
        // alone, 9001 for camera and storage in that order.
        switch (requestCode) {
            case 9002://储存权限申请回调
                // With storage granted the system image picker opens; it is started on the host
                // activity with code 102, so its result goes to the activity rather than to this
                // fragment.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pictureDialog != null) {
                        pictureDialog.dismiss();
                    }
                    Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    getActivity().startActivityForResult(picture, 102);

                } else {
                    // A denial with no rationale to show means the system will not ask again, so
                    // the chooser closes and a dialog points to the app settings; an ordinary
                    // denial leaves the chooser open for another try.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (pictureDialog != null) {
                            pictureDialog.dismiss();
                        }
                        showStoragePermissionDialog();
                    }
                }
                break;

            case 9001://相机权限申请回调
                // grantResults follows the order of the request array, so index 0 is the camera
                // and index 1 is storage; both must be granted, and a shorter array counts as
                // denied.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (pictureDialog != null) {
                        pictureDialog.dismiss();
                    }
                    launchCameraCapture();

                } else {
                    //相机权限已被拒绝且不再询问
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)){
                        // The camera is tested first, so when both permissions are blocked for
                        // good only the camera settings dialog appears; storage's dialog shows
                        // only when the camera is not the blocked one.
                        if (pictureDialog != null) {
                            pictureDialog.dismiss();
                        }
                        showCameraPermissionDialog();
                    } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        if (pictureDialog != null) {
                            pictureDialog.dismiss();
                        }
                        showStoragePermissionDialog();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid loads only on the first resume, with pageNum still at its initial 1 as a
        // refresh load expects.
        if (firstLoad){
            firstLoad = false;
            loadRecommendedAssets(true);//加载推荐资产
        }
        // Counts, user info and the login-dependent view are refreshed on every resume, so changes
        // made on other screens show on return.
        loadAttentionCount();//加载我的关注数量
        loadTradingCount();
        loadUnreadMessageBadge();
        // Calls the EventBus handler directly with a fresh event; the handler never reads its
        // argument.
        userInfoChange(new UserInfoEvent());//获取用户信息
        // Runs at once from values already stored, then again inside userInfoChange once fresh
        // user info has been saved.
        refreshLoginView();
    }

    private void onHeaderClick(View view){


        // A new chooser is built on every tap and stored in pictureDialog so the permission
        // callback can close it.
        pictureDialog = new ChoosePictureDialog(getActivity(), 0, new ChoosePictureDialog.OnClickListener() {
            @Override
            public void onCameraSelected() {
                // This option needs only storage access and opens the media store image picker
                // with code 102; without access it explains the need in a dialog and requests it
                // with code 9002 on confirm.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    pictureDialog.dismiss();
                    Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    getActivity().startActivityForResult(picture, 102);
                } else {
                    new NormalDialog(getActivity(), 0, new NormalDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    9002);
                        }
                        @Override
                        public void onCancel() {

                        }
                    }).setTitleText("媒体文件读取权限")
                            .setMessage("便于您选择图片并上传设置头像,请您确认授权,否则无法正常使用该功能")
                            .show();
                }
            }

            @Override
            public void onAlbumSelected() {
                // This option needs both camera and storage access and starts a camera capture;
                // without both it explains the need and requests them together with code 9001 on
                // confirm.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    pictureDialog.dismiss();
                    launchCameraCapture();
                } else {
                    new NormalDialog(getActivity(), 0, new NormalDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            //相机权限 写文件权限
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    9001);
                        }
                        @Override
                        public void onCancel() {

                        }
                    }).setTitleText("摄像头权限说明")
                            .setMessage("便于您使用摄像头拍摄照片并上传设置头像,请您确认授权,否则无法正常使用该功能")
                            .show();
                }
            }
        });
        pictureDialog.show();
    }

    //跳转实名认证
    private void onCertificationCardClick(View view){
        new WebApi(getContext(), "personalCertification").startPage();
    }
    private void onRealNameClick(View view){
        new WebApi(getContext(), "personalCertification").startPage();

        //统计
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        // Each tap reports a single event item whose code and type name the entry; the common
        // entries use page code 32 with mine_common_item_click, while activity, attention, trading
        // and cooperation consult use 31 with mine_item_click.
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setCode("1");
        dto.setType("我的实名");
        list.add(dto);
        StatisticsUtils utils = new StatisticsUtils();
        utils.reportEvent("32","mine_common_item_click",list,getActivity());
    }
    private void onCompanyClick(View view){
        jump(getContext(),MyCompanyActivity.class);

        //统计
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setCode("2");
        dto.setType("我的企业");
        list.add(dto);
        StatisticsUtils utils = new StatisticsUtils();
        utils.reportEvent("32","mine_common_item_click",list,getActivity());
    }
    private void onRequirementClick(View view){
        //统计
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setCode("3");
        dto.setType("我的需求");
        list.add(dto);
        StatisticsUtils utils = new StatisticsUtils();
        // Here the event is sent before the screen opens; the other handlers open their screen
        // first.
        utils.reportEvent("32","mine_common_item_click",list,getActivity());

        Intent intent  = new Intent(getActivity(), MineRequirementActivity.class);
        startActivity(intent);
    }
    private void onServiceProviderClick(View view){
        // No screen opens directly: the qualification reply decides which bottom dialog is shown.
        checkServiceProviderQualification();

        //统计
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setCode("6");
        dto.setType("服务商入驻");
        list.add(dto);
        StatisticsUtils utils = new StatisticsUtils();
        utils.reportEvent("32","mine_common_item_click",list,getActivity());
    }
    private void onActivityClick(View view){
        // Opens the message detail page with type 30, the same key whose count loadTradingCount
        // shows on the auction badge; onTradingClick uses type 20.
        new WebApi(getContext(), "platformMsgDetail").startPageWithType(30);

        //统计
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setCode("4");
        dto.setType("活动推荐");
        list.add(dto);
        StatisticsUtils utils = new StatisticsUtils();
        utils.reportEvent("31","mine_item_click",list,getActivity());
    }
    private void onAttentionClick(View view){
        jump(getContext(),MyAttentionActivity.class);

        //统计
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setCode("3");
        dto.setType("我的关注");
        list.add(dto);
        StatisticsUtils utils = new StatisticsUtils();
        utils.reportEvent("31","mine_item_click",list,getActivity());
    }
    private void onTradingClick(View view){
        // Type 20 matches the key behind the trading badge in loadTradingCount.
        new WebApi(getContext(), "platformMsgDetail").startPageWithType(20);

        //统计
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setCode("2");
        dto.setType("交易提醒");
        list.add(dto);
        StatisticsUtils utils = new StatisticsUtils();
        utils.reportEvent("31","mine_item_click",list,getActivity());
    }
    private void onLoggedOutLoginClick(View view){
        // Every logged-out handler leads to the login screen; refreshLoginView installs this whole
        // set when no token is stored.
        jump(getContext(),LoginActivity.class);
    }
    private void onLoggedOutCooperationClick(View view){
        jump(getContext(),LoginActivity.class);
    }
    private void onLoggedOutServiceClick(View view){
        jump(getContext(),LoginActivity.class);
    }
    private void onLoggedOutAuctionClick(View view){
        jump(getContext(),LoginActivity.class);
    }
    private void onLoggedOutAttentionClick(View view){
        jump(getContext(),LoginActivity.class);
    }
    private void onLoggedOutTradingClick(View view){
        jump(getContext(),LoginActivity.class);
    }
    private void onLoggedOutNameClick(View view){
        jump(getContext(),LoginActivity.class);
    }
    private void onLoggedOutStatusClick(View view){
        jump(getContext(),LoginActivity.class);
    }
    private void onLoggedOutHeaderClick(View view){
        jump(getContext(),LoginActivity.class);
    }
    private void onLoggedOutCertificationCardClick(View view){
        jump(getContext(),LoginActivity.class);
    }
    private void onLoggedOutCertificationClick(View view){
        jump(getContext(),LoginActivity.class);
    }


    private void onCooperationConsultClick(View view){
        new WebApi(getContext(), "cooperationIndex").startPage();

        //统计
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setCode("1");
        dto.setType("合作咨询");
        list.add(dto);
        StatisticsUtils utils = new StatisticsUtils();
        utils.reportEvent("31","mine_item_click",list,getActivity());
    }
    private void onHelpCenterClick(View view){
        jump(getContext(),ContactActivity.class);

        //统计
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setCode("4");
        dto.setType("帮助中心");
        list.add(dto);
        StatisticsUtils utils = new StatisticsUtils();
        utils.reportEvent("32","mine_common_item_click",list,getActivity());
    }
    private void onAgreementClick(View view){
        jump(getContext(),PlatformAgreementActivity.class);


        //统计
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setCode("5");
        dto.setType("平台协议");
        list.add(dto);
        StatisticsUtils utils = new StatisticsUtils();
        utils.reportEvent("32","mine_common_item_click",list,getActivity());
    }
    private void onMessageListClick(View view){
        new WebApi(getContext(),"platformMsgList").startPage();
    }
    private void onSettingClick(View view){
        jump(getContext(), SettingActivity.class);
    }

    /**
     * Posts pageNum and a page size of 20 as JSON to the publish-hall page query. Callers set
     * pageNum first (1 for a refresh), and the refresh flag travels with the callback so the reply
     * either replaces the list or appends to it.
     */
    private void loadRecommendedAssets(boolean refresh) {
        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        String json = gson.toJson(params);
        Api.createForPath("zsap-asset-server/astAssetPublishCfg/selectAssetPublishHallPage", null)
                .postJsonString(json, getActivity(), new RecommendAssetsCallback(this, refresh));
    }

    /**
     * Binds listeners whose behaviour is the same logged in or out; refreshLoginView owns the
     * rest.
     */
    private void bindListeners() {
        workbenchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays up through the company lookup and the org switch, and those
                // steps close it.
                loadingDialog.show();
                checkLoginCompanyChoice();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and refetches user info, so the header and
                // the grid are reloaded together.
                pageNum = 1;
                loadRecommendedAssets(true);
                userInfoChange(new UserInfoEvent());//获取用户信息
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Steps the page like onLoadMoreRequested; a failed load rolls the step back in
                // RecommendAssetsCallback.
                pageNum++;
                loadRecommendedAssets(false);
            }
        });

        // INVISIBLE hides the auction row but keeps its space in the layout.
        auctionLayout.setVisibility(View.INVISIBLE);
        cooperationCard.setOnClickListener(this::onCooperationConsultClick);
        helpButton.setOnClickListener(this::onHelpCenterClick);
        agreementButton.setOnClickListener(this::onAgreementClick);
        messageLayout.setOnClickListener(this::onMessageListClick);
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WebApi(getContext(), "InviteFriends?").startPage();
            }
        });
        settingIcon.setOnClickListener(this::onSettingClick);
    }

    /**
     * Fetches the companies the user can act for and passes them to handleCompanyList; a request
     * error or a non-200 code closes the loading dialog here, the latter after showing the server
     * message.
     */
    private void checkLoginCompanyChoice() {
        Api.createForPath("zsap-platform-user/adlEmployeeInfo/getLoginUserChoiceListInDesk", null).getRequest(getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception ex) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String json) {
                CompanyListResponseBean bean = new Gson().fromJson(json, CompanyListResponseBean.class);
                if (bean != null && bean.getCode() == 200) {
                    List<CompanyListResponseBean.DataBean> data = bean.getData();
                    // The list is handed on through BackgroundTasks, as the other view-touching
                    // steps in these callbacks are.
                    BackgroundTasks.getInstance().post(() -> handleCompanyList(data));
                } else {
                    ToastUtil.showCenterToast(getActivity(), bean.getMessage());
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Picks one company, then either opens face verification for it or switches to it directly
     * through changeOrgDept.
     */
    private void handleCompanyList(List<CompanyListResponseBean.DataBean> dataBeans) {
        SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
        // Each unlock setting counts as on only when stored as 100; a missing key reads as 101 and
        // counts as off.
        int gestureState = sharedPreferences.getInt("state", 101);
        int faceState = sharedPreferences.getInt("face_state", 101);
        int fingerprintState = sharedPreferences.getInt("fingerprint_state", 101);
        if (dataBeans != null && dataBeans.size() > 0) {
            // With one company there is no choice, so index 0 is used.
            if (dataBeans.size() == 1) {
                if (gestureState == 100 || faceState == 100 || fingerprintState == 100) {
                    // Verification is required when any unlock setting is on and more than 30 * 60
                    // * 1000 = 1,800,000 ms, thirty minutes, have passed since
                    // MyApplication.lastVerifyTime; otherwise the switch happens at once.
                    if (System.currentTimeMillis() - MyApplication.lastVerifyTime > 30 * 60 * 1000) {
                        // Closed here because the verification screen takes over; on the direct
                        // path changeOrgDept closes it when its reply arrives.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Intent intent = new Intent(getActivity(), FaceVerificationActivity.class);
                        // The verification screen gets the chosen company's department, org id and
                        // name so it can carry on with that company.
                        intent.putExtra("deptId", dataBeans.get(0).getDeptId());
                        intent.putExtra("orgId", dataBeans.get(0).getOrgId());
                        intent.putExtra("companyName", dataBeans.get(0).getOrgName());
                        startActivity(intent);
                    } else {
                        changeOrgDept(dataBeans.get(0).getOrgId(), dataBeans.get(0).getDeptId(),
                                dataBeans.get(0).getOrgName());
                    }
                } else {
                    changeOrgDept(dataBeans.get(0).getOrgId(), dataBeans.get(0).getDeptId(),
                            dataBeans.get(0).getOrgName());
                }
            } else {
                // With several companies, the one saved under orgId in userMassage is preferred;
                // changeOrgDept and userInfoChange both write that key.
                int indexSaveCompany = 0;
                boolean flagSameCompany = true;
                //获取上次用户选择的公司信息orgId
                SharedPreferences prefs = this.requireActivity().getSharedPreferences("userMassage", Context.MODE_PRIVATE);
                String oldOrgId =prefs.getString("orgId", "");
                // flagSameCompany stays true only when no company matches the saved orgId, and
                // then index 0 is used. Example: a saved orgId equal to the third entry's gives
                // index 2.
                for (int j = 0; j < dataBeans.size(); j++) {
                    if (dataBeans.get(j).getOrgId().equals(oldOrgId)){
                        indexSaveCompany = j;
                        flagSameCompany = false;
                        break;
                    }
                }
                if (flagSameCompany){
                    indexSaveCompany = 0;
                }
                if (gestureState == 100 || faceState == 100 || fingerprintState == 100) {
                    if (System.currentTimeMillis() - MyApplication.lastVerifyTime > 30 * 60 * 1000) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Intent intent = new Intent(getActivity(), FaceVerificationActivity.class);
                        intent.putExtra("deptId", dataBeans.get(indexSaveCompany).getDeptId());
                        intent.putExtra("orgId", dataBeans.get(indexSaveCompany).getOrgId());
                        intent.putExtra("companyName", dataBeans.get(indexSaveCompany).getOrgName());
                        startActivity(intent);
                    } else {
                        changeOrgDept(dataBeans.get(indexSaveCompany).getOrgId(), dataBeans.get(indexSaveCompany).getDeptId(),
                                dataBeans.get(indexSaveCompany).getOrgName());
                    }
                } else {
                    changeOrgDept(dataBeans.get(indexSaveCompany).getOrgId(), dataBeans.get(indexSaveCompany).getDeptId(),
                            dataBeans.get(indexSaveCompany).getOrgName());
                }
            }
        } else {
            // A null or empty list closes the dialog and opens nothing.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Creates a timestamped fr_crop_ file in the app's external Pictures folder and asks the
     * camera app to write the photo there; the capture is started on the host activity with code
     * 103.
     */
    private void launchCameraCapture() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String photoName = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
            File file_photo = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), photoName);
            imageUri = FileProvider.getUriForFile(getActivity(), "com.tezitechnology.tezongfu.fileprovider",file_photo);
        } else {
            String photoName = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
            File file_photo = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), photoName);
            imageUri = Uri.fromFile(file_photo);
        }
        // EXTRA_OUTPUT makes the camera app save the full-size image to that Uri instead of
        // returning a thumbnail.
        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //设置跳转到拍照界面
        getActivity().startActivityForResult(takePicture, 103);
    }

    /**
     * Shows the total number of items the user follows on the attention badge.
     */
    private void loadAttentionCount(){
        Api.createForPath("zsap-platform-user/adlMyAttention/count",null).getRequest(getActivity(), new ApiCallback() {
            private void showAttentionCount(int number){
                attentionNumView.setText(number+"");
                attentionNumView.setTypeface(MyApplication.typeface);
            }
            @Override
            public void onSuccess(String json) {
                AttentionCountResponse response = new Gson().fromJson(json, AttentionCountResponse.class);
                // Any code other than 200 leaves the number already shown.
                if (response.getCode() != 200){
                    return;
                }
                List<AttentionCountResponse.DataDTO> result = response.getData();
                // The counts of all returned groups are summed, with a null count taken as 0:
                // counts 2, null and 5 give 7.
                int total = 0;
                for (int i = 0; i < result.size(); i++) {
                    AttentionCountResponse.DataDTO item = result.get(i);
                    total += item.getCount() == null ? 0 : item.getCount();
                }
                int number = total;
                BackgroundTasks.getInstance().post(() -> showAttentionCount(number));
            }
            @Override
            public void onFailure(Exception ex) {
            }
        });
    }


    /**
     * Asks the unread reminder query for message type 20 and fills two badges from the one reply.
     */
    private void loadTradingCount(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("messageType","20");
        Api.createForPath("zsap-content-server/conRemindMessage/unread", params).postJsonParams(getActivity(), new ApiCallback() {
            private void showTradingCounts(int count20,int count30){
                tradingNumView.setText(count20+"");
                tradingNumView.setTypeface(MyApplication.typeface);
                auctionNumView.setText(count30+"");
                auctionNumView.setTypeface(MyApplication.typeface);
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");

                    if(code != 200){
                        return;
                    }
                    // data holds counts keyed by message type: "20" feeds the trading badge and
                    // "30" the auction badge, and optInt gives 0 for a missing key.
                    JSONObject data = jsonObject.getJSONObject("data");
                    int count20 = data.optInt("20");
                    int count30 = data.optInt("30");

                    // Malformed replies end in the empty catch and failures in the empty
                    // onFailure, so both badges keep their earlier numbers.
                    BackgroundTasks.getInstance().post(() -> showTradingCounts(count20,count30));

                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Exception ex) {
            }
        });
    }




    //切换登录人身份接口
    private void changeOrgDept(final String orgId, final String deptId, final String orgName) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", "app");
        params.put("orgId", orgId);
        // The request key is depId, while the preferences and Intent extras use deptId.
        params.put("depId", deptId);
        String json = new Gson().toJson(params);
        //使用json提交
        Api.createForPath("zsap-platform-user/login/ChangeOrgDept", null).postJsonString(json, getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    ChangeOrgBean bean = new GsonUtils().fromJson(json, ChangeOrgBean.class);
                    Integer code = bean.getCode();
                    // Only a 200 code switches company; any other code shows the server's message
                    // as a toast.
                    if (code != null && code == 200) {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // The new identity is saved before StagingActivity starts; apply
                                // updates the in-memory preferences at once, so the next screen
                                // reads the new values and the next workbench tap prefers this
                                // orgId.
                                SharedPreferences preferences = requireActivity().getSharedPreferences("userMassage", Context.MODE_PRIVATE);

                                // empId falls back to empty when the reply carries no data object.
                                String empId = "";
                                if (bean.getData() != null) {
                                    empId = bean.getData().getEmpId();
                                }
                                preferences.edit().putString("companyName", orgName)
                                        .putString("deptId", deptId)
                                        .putString("empId", empId)
                                        .putString("oprConfigFlag", bean.getData().getOprConfigFlag())
                                        .putString("migrateFlag", bean.getData().getMigrateFlag())
                                        .putString("selfSupportFlag", bean.getData().getSelfSupportFlag())
                                        .putString("orgId", orgId)
                                        .apply();
                                Intent intent = new Intent(getActivity(), StagingActivity.class)
                                        .putExtra("empId", empId)
                                        .putExtra("migrateFlag", bean.getData().getMigrateFlag())
                                        .putExtra("selfSupportFlag", bean.getData().getSelfSupportFlag())
                                        .putExtra("oprConfigFlag", bean.getData().getOprConfigFlag());
                                startActivity(intent);
                            }
                        });
                    } else {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ToastUtil.showCenterToast(getActivity(), bean.getMessage());
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parsing errors are rethrown unchecked, so the dismiss below runs only when
                    // parsing and posting succeed.
                    throw new RuntimeException(e);
                }
                // Closed right after posting, whichever branch was taken; the posted work may run
                // after the dialog is gone.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception ex) {
                // A failed switch only closes the dialog; no message is shown.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
    /**
     * Shown when camera access is blocked for good: texts come from string resources, and
     * confirming opens the app's system settings page.
     */
    public void showCameraPermissionDialog(){
        Dialog permissionDialog = new PermissionDialog(getActivity(), R.style.CenterNoBackDialogHasBg);
        TextView titleTv = (TextView)permissionDialog.findViewById(R.id.text_title);
        TextView contentTv = (TextView)permissionDialog.findViewById(R.id.text_content);
        TextView confirmTv = (TextView)permissionDialog.findViewById(R.id.tv_confirm);

        String permission = getResources().getString(R.string.permission_camera_title);
        titleTv.setText(permission);

        String permission_content = getResources().getString(R.string.permission_camera_content);
        contentTv.setText(permission_content);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openAppSettings(getActivity());
            }
        });
        permissionDialog.show();
    }


    /**
     * Storage counterpart of showCameraPermissionDialog, used after a storage denial with no
     * rationale to show.
     */
    public void showStoragePermissionDialog(){
        Dialog permissionDialog = new PermissionDialog(getActivity(), R.style.CenterNoBackDialogHasBg);
        TextView titleTv = (TextView)permissionDialog.findViewById(R.id.text_title);
        TextView contentTv = (TextView)permissionDialog.findViewById(R.id.text_content);
        TextView confirmTv = (TextView)permissionDialog.findViewById(R.id.tv_confirm);

        String permission = getResources().getString(R.string.permission_write_title);
        titleTv.setText(permission);

        String permission_content = getResources().getString(R.string.permission_write_content);
        contentTv.setText(permission_content);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openAppSettings(getActivity());
            }
        });
        permissionDialog.show();
    }

    /**
     * Entry point for an image result delivered as an Intent: the local path is resolved from it
     * and uploaded as the new avatar.
     */
    public void onCropResult(Intent data) {
        uploadHeaderImage(CommonUtils.getPathFromIntent(getActivity(), data));
    }

    //调用相机后回调方法
    public void onCameraImageCaptured() {
        // Reads the Uri set by launchCameraCapture, so it has to follow a capture started by that
        // method on this instance.
        uploadHeaderImage(PicassoUtil.resolveFilePath(imageUri));
    }

    /**
     * Uploads the file with OkHttp, then registers it on the user's profile and shows it; nothing
     * is sent when no token is stored.
     */
    public void uploadHeaderImage(String imagePath) {
        this.imagePath = imagePath;
        Map<String, Object> params = new HashMap<>();
        File file = new File(imagePath);
        final RequestBody fileBody = RequestBody.create(
                MediaType.parse("image/*"), file);

        //判断之前是否上传过头像
        String fileNo = SharedPreferencesManager.getCommonPreferences(getContext()).getString2("headerFileNo","");
        // headerFileNo, saved by userInfoChange, links this upload to the current avatar: a stored
        // "abc" gives "profile_pic@abc", an empty one plain "profile_pic".
        if (TextUtils.isEmpty(fileNo)){
            fileNo = "profile_pic";
        }else {
            fileNo = "profile_pic" + "@" + fileNo;
        }
        MultipartBody mBuildBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//设置多种表单数据格式
                .addFormDataPart("file", file.getName(), fileBody)//设置上传的文件
                .addFormDataPart("fileName", file.getName())//设置文件名
                .addFormDataPart("fileNo", fileNo)//设置文件存放的编号
                .build();
        Context context = AppUtil.getApplicationContext();
        String token = SharedPreferencesManager.getPreferences(context, "userMassage").getString2("token", "");
        // Without a token the method ends here having sent nothing.
        if (!TextUtils.isEmpty(token)) {
            Request request = new Request.Builder()
                    .header("x-user-token", token)
                    .url(ApiConfig.apiUrl + "zsap-system-server/sysFile/uploadFile")
                    .post(mBuildBody).build();
            // A fresh client per upload; the request goes straight to ApiConfig.apiUrl with the
            // token header rather than through Api.
            OkHttpClient client = new OkHttpClient.Builder().build();
            Call call = client.newCall(request);
            // OkHttp calls back on its own worker thread; a failed upload is not shown to the
            // user.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String s = e.getMessage();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = "";
                    try {
                        json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        // The upload reply gives the stored file's number, its numeric id and its
                        // path; the path is kept until the profile update confirms it.
                        String fileNo = jsonObject.getJSONObject("data").getString("fileNo");
                        String id = jsonObject.getJSONObject("data").getString("id");
                        uploadedImagePath = jsonObject.getJSONObject("data").getString("filePath");
                        //上传头像   参数fileNo，文件编号数组
                        JSONObject jsonObjectChild = new JSONObject();
                        // fileConfirm carries the file number and an idList holding the single id,
                        // parsed to an integer.
                        jsonObjectChild.put("fileNo", fileNo);

                        //文件的id
                        List list = new ArrayList();
                        list.add(Integer.parseInt(id));

                        jsonObjectChild.put("idList", new JSONArray(list));

                        HashMap<String, Object> params = new HashMap<>();
                        // imageId names the new file as the avatar on the profile.
                        params.put("imageId", fileNo);
                        params.put("fileConfirm", jsonObjectChild);

                        //上传头像    变化用户信息添加头像
                        Api.createForPath("zsap-platform-user/userInfo/changeInfo",params).postJsonParams(getActivity(), new ApiCallback() {
                            @Override
                            public void onSuccess(String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    String code = jsonObject.optString("code");
                                    // optString turns a numeric 200 into "200", so the code passes
                                    // whether the server sends it as a number or as text.
                                    if (code.equals("200")){
                                        // The local file, not the remote path, is shown, cropped
                                        // to a circle.
                                        Glide.with(getContext()).load(file)
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                .into(new SimpleTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                        headerIcon.setImageDrawable(resource);
                                                        headerIcon.invalidate();
                                                    }
                                                });
                                        // userIconPath changes only on success; the next
                                        // userInfoChange overwrites it with the server's value.
                                        MADPSharedPreferences preferences = SharedPreferencesManager.getCommonPreferences(getActivity());
                                        preferences.putString("userIconPath",uploadedImagePath);
                                        preferences.commit();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFailure(Exception ex) {

                            }
                        });



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    //用户信息改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChange(UserInfoEvent event){
        // Fetches the signed-in user's profile, stores it and redraws the header. It is an
        // EventBus subscriber on the main thread and is also called directly from onResume and on
        // refresh.
        Api.createForPath("zsap-platform-user/login/getLoginUserInfo",null).getRequest(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                // Parsing and storing happen inside the posted task, together with the view
                // updates they feed.
                BackgroundTasks.getInstance().post(() -> {
                    UserInfoResponse response = new Gson().fromJson(json, UserInfoResponse.class);
                    // A non-200 reply changes nothing, stored or shown.
                    if (response.getCode() != 200){
                        return;
                    }
                    UserInfoResponse.DataDTO data = response.getData();
                    // The text "null" marks a missing avatar and is treated like an empty path
                    // below; fileNo stays empty when there is no image list.
                    String filePath = "null";
                    String fileNo = "";
                    List<UserInfoResponse.DataDTO.ImageDTO> fileList = response.getData().getImage();
                    if (fileList != null && fileList.size() > 0){
                        filePath = fileList.get(0).getFilePath() == null ? "null" : fileList.get(0).getFilePath();
                        fileNo = fileList.get(0).getFileNo() == null ? "null" : fileList.get(0).getFileNo();
                    }
                    String userNick = data.getUserNick() == null ? "" : data.getUserNick();
                    String mobile = data.getMobile() == null ? "" : data.getMobile();
                    String alterMobile = data.getAlterMobile() == null ? "" : data.getAlterMobile();
                    String email = data.getEmail() == null ? "" : data.getEmail();
                    String address = data.getAddress() == null ? "" : data.getAddress();
                    String authStatus = data.getAuthStatus() == null ? "" : data.getAuthStatus();//个人认证状态
                    String orgAuthStatus = data.getOrgAuthStatus() == null ? "" : data.getOrgAuthStatus();
                    String orgId = data.getOrgId() == null ? "" : data.getOrgId();
                    String userName = data.getUserName() == null ? "" : data.getUserName();
                    String gender = data.getGender() == null ? "" : data.getGender();//性别

                    MADPSharedPreferences userSp = SharedPreferencesManager.getPreferences(getContext(), "userMassage");
                    // The display nickname falls back to the login user name when no nickname is
                    // set.
                    if (TextUtils.isEmpty(userNick)){
                        userSp.putString("userNick",userName);
                    } else {
                        userSp.putString("userNick",userNick);
                    }

                    // Avatar path, avatar file number and gender go to the common store; contact,
                    // auth and company fields go to userMassage, and each store is committed.
                    MADPSharedPreferences preferences = SharedPreferencesManager.getCommonPreferences(getContext());
                    preferences.putString("userIconPath",filePath);
                    preferences.putString("headerFileNo",fileNo);
                    preferences.putString("gender",gender);
                    preferences.commit();
                    userSp.putString("phone",mobile);
                    userSp.putString("alterMobile",alterMobile);
                    userSp.putString("email",email);
                    userSp.putString("address",address);
                    userSp.putString("authStatus",authStatus);
                    userSp.putString("orgAuthStatus",orgAuthStatus);
                    // This orgId is the one handleCompanyList prefers when the user has several
                    // companies.
                    userSp.putString("orgId",orgId);
                    userSp.putString("userName",userName);

                    userSp.commit();

                    // Gender "0" selects the female default avatar and any other value, empty
                    // included, the male one; a real path is loaded with that default as its error
                    // image.
                    if (TextUtils.isEmpty(filePath) || filePath.equals("null")){
                        //显示默认头像
                        if (!(TextUtils.isEmpty(gender)) && gender.equals("0")){
                            Glide.with(getContext()).load(R.mipmap.default_woman)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(headerIcon);
                        } else {
                            Glide.with(getContext()).load(R.mipmap.default_man_head)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(headerIcon);
                        }
                    } else {
                        if (!(TextUtils.isEmpty(gender)) && gender.equals("0")){
                            Glide.with(getContext()).load(filePath).error(R.mipmap.default_woman)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(headerIcon);
                        } else {
                            Glide.with(getContext()).load(filePath).error(R.mipmap.default_man_head)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(headerIcon);
                        }
                    }

                    // Redraws cards and handlers from the values just saved, since authStatus or
                    // orgAuthStatus may have changed.
                    refreshLoginView();
                });
            }
            @Override
            public void onFailure(Exception ex) {
            }
        });
    }

    /**
     * Rebuilds the header, the cards and the login-dependent click handlers from stored
     * preferences; a non-empty token counts as logged in.
     */
    private void refreshLoginView(){
        MADPSharedPreferences userSp = SharedPreferencesManager.getPreferences(getContext(), "userMassage");

        String token = userSp.getString2("token","");
        if (!(TextUtils.isEmpty(token))) {//展示登录相关
            //设置认证状态
            if (userSp.getString2("authStatus","").equals("20")){
                userStatusLayout.setBackgroundResource(R.drawable.shape_green_bg);
                userStatusIcon.setBackgroundResource(R.mipmap.checkbox_circle_fill);
                userStatusText.setText("已认证");
                userStatusText.setTextColor(Color.parseColor("#FF00A7A9"));

                cooperationCard.setVisibility(View.VISIBLE);
                certificationCard.setVisibility(View.GONE);
                usernameView.setText(userSp.getString2("userName", ""));
            } else {
                userStatusLayout.setBackgroundResource(R.drawable.shape_gray_bg);
                userStatusIcon.setBackgroundResource(R.mipmap.checkbox_uncircle_fill);
                userStatusText.setText("未认证");
                userStatusText.setTextColor(Color.WHITE);

                cooperationCard.setVisibility(View.GONE);
                certificationCard.setVisibility(View.VISIBLE);
                usernameView.setText(VerifyUtil.maskPhone(userSp.getString2("phone","")));
            }
            // The workbench card needs orgAuthStatus "20", whatever the personal verification
            // state.
            if (userSp.getString2("orgAuthStatus", "").equals("20")){
                workbenchCard.setVisibility(View.VISIBLE);
            } else {
                workbenchCard.setVisibility(View.GONE);
            }

            // The same eleven views get handlers in both branches, so each call replaces the other
            // state's set; name and status text get empty handlers so the logged-out login jump
            // does not remain.
            usernameView.setOnClickListener(MyTwoFragment::onUsernameClickStub);
            userStatusText.setOnClickListener(MyTwoFragment::onStatusClickStub);

            headerIcon.setOnClickListener(this::onHeaderClick);
            certificationCard.setOnClickListener(this::onCertificationCardClick);
            certificationButton.setOnClickListener(this::onRealNameClick);
            loginButton.setOnClickListener(this::onCompanyClick);

            cooperationButton.setOnClickListener(this::onRequirementClick);
            serviceButton.setOnClickListener(this::onServiceProviderClick);

            auctionButton.setOnClickListener(this::onActivityClick);
            attentionButton.setOnClickListener(this::onAttentionClick);
            tradingButton.setOnClickListener(this::onTradingClick);
        } else {//未登录

            // Logged out, the header shows a placeholder image and every login-dependent entry
            // leads to the login screen.
            Glide.with(getContext()).load(R.mipmap.unlogin_header).into(headerIcon);
            usernameView.setText("未登录");

            userStatusLayout.setBackgroundResource(R.drawable.shape_gray_bg);
            userStatusIcon.setBackgroundResource(R.mipmap.checkbox_uncircle_fill);
            userStatusText.setText("未认证");
            userStatusText.setTextColor(Color.WHITE);

            workbenchCard.setVisibility(View.GONE);
            cooperationCard.setVisibility(View.GONE);
            certificationCard.setVisibility(View.VISIBLE);

            usernameView.setOnClickListener(this::onLoggedOutNameClick);
            userStatusText.setOnClickListener(this::onLoggedOutStatusClick);

            headerIcon.setOnClickListener(this::onLoggedOutHeaderClick);
            certificationCard.setOnClickListener(this::onLoggedOutCertificationCardClick);
            certificationButton.setOnClickListener(this::onLoggedOutCertificationClick);
            loginButton.setOnClickListener(this::onLoggedOutLoginClick);

            cooperationButton.setOnClickListener(this::onLoggedOutCooperationClick);
            serviceButton.setOnClickListener(this::onLoggedOutServiceClick);

            auctionButton.setOnClickListener(this::onLoggedOutAuctionClick);
            attentionButton.setOnClickListener(this::onLoggedOutAttentionClick);
            tradingButton.setOnClickListener(this::onLoggedOutTradingClick);
        }
    }

    private static void onUsernameClickStub(View target) {
    }
    private static void onStatusClickStub(View target) {
    }



    /**
     * Asks the server whether the user may join as a service provider and shows the matching
     * bottom dialog; a failed request shows nothing.
     */
    private void checkServiceProviderQualification(){
        Api.createForPath("zsap-platform-user/adlServiceHallInfo/qualificationCheck",null).postJsonString("", getActivity(), new ApiCallback() {
            private void showQualificationResult(String json){
                CheckServiceProviderEntity bean = new GsonUtils().fromJson(json,CheckServiceProviderEntity.class);
                // A code of 200 shows the qualification dialog built from the reply; a null reply
                // or any other code shows the error dialog with its fixed text.
                if (bean != null && bean.getCode()!=null && bean.getCode() == 200){
                    new ServiceProviderDialog(getActivity(), R.style.BottomNoBackDialogHasBg,bean).show();
                } else {
                    new ServiceProviderErrorDialog(getActivity(), R.style.BottomNoBackDialogHasBg,"您还未关联企业\n请先前往门户网站www.portal.example\n创建或加入企业").show();
                }
            }
            @Override
            public void onSuccess(String json) {
                BackgroundTasks.getInstance().post(() -> showQualificationResult(json));
            }
            @Override
            public void onFailure(Exception ex) {
            }
        });
    }

    private void loadUnreadMessageBadge() {
        Context context = getActivity();
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(context, "userMassage");
        String token = preferences.getString2("token", "");
        // With no token the dot is hidden and no request is made.
        if (TextUtils.isEmpty(token)) {
            messageCountView.setVisibility(View.GONE);
            return;
        }
        Api.createForPath("zsap-content-server/conMessage/queryAllUnReadNums",null).getRequest(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                MessageSendCount data = new GsonUtils().fromJson(json, MessageSendCount.class);
                BackgroundTasks.getInstance().post(() -> {
                    int unreadCount = 0;
                    // A null data field leaves the count at 0, and a null reply object lands in
                    // the catch with the same result.
                    try {
                        if (data.getData() != null) {
                            Integer count = data.getData();
                            unreadCount = count == null ? 0 : count;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The view only signals that unread messages exist; it does not show how many.
                    if(unreadCount > 0) {
                        messageCountView.setVisibility(View.VISIBLE);
                    } else {
                        messageCountView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(Exception ex) {
                // A failed request also hides the dot.
                BackgroundTasks.getInstance().post(() -> messageCountView.setVisibility(View.GONE));
            }
        });
    }

    //供同包回调类访问的字段存取方法
    static HomeRecommendBQAdapter getRecommendAdapter(MyTwoFragment fragment) {
        return fragment.recommendAdapter;
    }

    static List<AssetRecommendResponse.DataDTO.DataListDTO> getRecommendList(MyTwoFragment fragment) {
        return fragment.recommendList;
    }

    static View getEmptyView(MyTwoFragment fragment) {
        return fragment.emptyView;
    }

    static SmartRefreshLayout getSmartRefresh(MyTwoFragment fragment) {
        return fragment.smartRefresh;
    }

    static TextView getAuctionNumView(MyTwoFragment fragment) {
        return fragment.auctionNumView;
    }

    /**
     * RecommendAssetsResultTask sets this only from a page that brought items.
     */
    static void setTotalCountValue(MyTwoFragment fragment, int totalCountValue) {
        fragment.totalCountValue = totalCountValue;
    }

    static void setLoadedCountValue(MyTwoFragment fragment, int loadedCountValue) {
        fragment.loadedCountValue = loadedCountValue;
    }

    /** A load-more that failed gives its page back, so the next one asks for it again. */
    static void stepPageBack(MyTwoFragment fragment) {
        fragment.pageNum--;
    }
}
