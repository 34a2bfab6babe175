/*
 * Builds the home recommend screen: it inflates the layout, gives the banner a fixed height, sets
 * up a tab strip over a ViewPager2 of child pages, and wires each shortcut to navigation plus a
 * statistics report. Adverts and notices are fetched from the server, and their callbacks pass UI
 * updates through BackgroundTasks.post. The advert handler fills imagePaths and bannerAdverts side
 * by side, so a banner slide index finds its advert. The fragment is registered on EventBus from
 * onCreate to onDestroy. Events can drop the third tab, reload content or switch MainActivity
 * pages, and a tab rebuild that arrives before the views exist waits in pendingAction until
 * onCreateView finishes.
 */
package com.jalmetec.tezongfu.fragment.home;

import com.jalmetec.madp.framework.permissions.OnPermission;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.activity.ScanActivity;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.activity.dialog.PermissionDialog;
import com.jalmetec.tezongfu.activity.dialog.ServiceProviderDialog;
import com.jalmetec.tezongfu.activity.dialog.ServiceProviderErrorDialog;
import com.jalmetec.tezongfu.activity.home.SearchActivity;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.CheckServiceProviderEntity;
import com.jalmetec.tezongfu.entity.TabEntity;
import com.jalmetec.tezongfu.event.HideHomeRecruit;
import com.jalmetec.tezongfu.event.RefreshHomeMessageEvent;
import com.jalmetec.tezongfu.event.RefreshHomeRecommendEvent;
import com.jalmetec.tezongfu.response.AdvertResponse;
import com.jalmetec.tezongfu.response.HomeNoticeListResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.MyBannerLoader;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment passes itself as the banner listener, so banner clicks arrive at OnBannerClick.
 */
public class HomeRecommendFragment extends BaseFragment implements OnBannerListener {

    private final OnPermission ignoredPermissionResult = new OnPermission() {
        @Override
        public void hasPermission(List<String> granted, boolean isAll) {
        }

        @Override
        public void noPermission(List<String> denied, boolean quick) {
        }
    };

    /**
     * Takes no arguments and sets no bundle, so all of the screen's state is built in
     * onCreateView.
     */
    public static HomeRecommendFragment newInstance() {
        HomeRecommendFragment fragment = new HomeRecommendFragment();

        return fragment;
    }

    private Banner banner;
    private CommonTabLayout tabLayout;
    private LinearLayout searchLayout;
    private TextView searchText;
    private ViewPager2 viewPager;
    private RelativeLayout assetsLayout;
    private RelativeLayout moneyLayout;
    private RelativeLayout serviceLayout;
    private RelativeLayout activeLayout;
    private LinearLayout joinLayout;
    private LinearLayout starManagerLayout;
    private LinearLayout copperLayout;
    private LinearLayout playbackLayout;
    private ImageView scanImage;
    private CardView bannerCardView;
    private LinearLayout noticeLayout;

    private SmartRefreshLayout refreshLayout;

    private AppBarLayout appBar;
    private LinearLayout topLayout;
    private View tabBackground;

    private TextView liveTitle;

    private MarqueeView noticeMarquee;


    /**
     * Titles in page order. initTabPager makes one tab per entry, so the count should match the
     * pages in fragments. setupTabs replaces this with a two-entry array.
     */
    private String tabTitles[] = {"资产", "服务", "招募"};



    /**
     * Pages handed to MyPagerAdapter, where index i belongs to tab title i. onCreateView and
     * setupTabs each clear it before refilling it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Must be cleared before each initTabPager call, because initTabPager appends to it and a
     * second call would otherwise duplicate every tab.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    //-------------------banner------------------------
    private List<String> imagePaths = new ArrayList<>();  //轮播图片地址
    private List<String> titleList = new ArrayList<>();
    /**
     * Replaced wholesale by each advert response and may become null.
     */
    private List<AdvertResponse.DataDTO> adverts = new ArrayList<>();
    /**
     * One entry per image path, so an advert with several files is repeated once per file. For
     * example, advert A with files a1 and a2 and advert B with b1 give [A, A, B].
     */
    private List<AdvertResponse.DataDTO> bannerAdverts = new ArrayList<>(); // 与imagePaths一一对应
    /**
     * When non-empty, notice clicks pass it to WebApi as a third argument; otherwise the
     * two-argument form is used.
     */
    private String noticeLink;

    /**
     * Updated from onPageSelected with the page the pager last settled on.
     */
    private int currentTab = 0;//记录当前选中的TAB页切换
    /**
     * Set at the end of onCreateView once tabLayout, viewPager and refreshLayout exist.
     * hideHomeRecruit checks it to choose between rebuilding now and deferring.
     */
    private boolean viewCreated = false; // 判断是否创建
    /**
     * Holds at most one deferred action, which onCreateView runs after the initial tab setup.
     */
    private Runnable pendingAction; // 待执行的操作


    /**
     * Sticky, so an event posted before this fragment registered is still delivered when onCreate
     * registers it, which can be before any views exist.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void hideHomeRecruit(HideHomeRecruit msg){
        // setupTabs needs the views and refreshLayout, so without a view it is stored instead of
        // run.
        if (viewCreated) {
            // 立即执行
            setupTabs();
        }else {
            // 延迟执行
            pendingAction = this::refreshTabs;
        }
        // Removing the sticky event stops it from being delivered again the next time a subscriber
        // registers.
        EventBus.getDefault().removeStickyEvent(msg);
    }


    /**
     * The deferred form of setupTabs; it clears pendingAction afterwards so the rebuild is not
     * repeated.
     */
    private void refreshTabs(){
        setupTabs();
        pendingAction = null;

    }

    /**
     * Rebuilds the pager with only two pages and a two-title array, so the tab strip and pager
     * both shrink to two entries.
     */
    private void setupTabs() {
        fragments.clear();
        // Both child pages receive the parent's refreshLayout, so it must already be found from
        // the view. This is why the rebuild waits for onCreateView.
        fragments.add(HomeAssetFragment.newInstance(refreshLayout));
        fragments.add(HomeServiceFragment.newInstance(refreshLayout));
        tabEntities.clear();
        //重新设置
        tabTitles = new String[]{"资产", "服务"};
        initTabPager(fragments, tabEntities, tabLayout, tabTitles, viewPager);
    }

    /**
     * Integer events switch MainActivity to page 1. A value of 0 calls jumpPropertyItem.onReset
     * and any other value calls onJump. The cast requires the host activity to be a MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpProperty(Integer jumpCode) {
        if (jumpCode == 0) {
            //找资产
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.switchToPage(1);
            mainActivity.jumpPropertyItem.onReset();
        } else {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.switchToPage(1);
            mainActivity.jumpPropertyItem.onJump();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setPageCodeAndName("1", "home_page");
        View view = inflater.inflate(R.layout.fragment_home_recommend, container, false);

        banner = (Banner) view.findViewById(R.id.home_banner);
        tabLayout = (CommonTabLayout) view.findViewById(R.id.commonTabLayout);
        searchLayout = (LinearLayout) view.findViewById(R.id.ll_search);
        searchText = (TextView) view.findViewById(R.id.search_tv);
        viewPager = (ViewPager2) view.findViewById(R.id.viewpager);
        assetsLayout = (RelativeLayout) view.findViewById(R.id.rl_assets);
        moneyLayout = (RelativeLayout) view.findViewById(R.id.rl_money);
        serviceLayout = (RelativeLayout) view.findViewById(R.id.rl_service);
        activeLayout = (RelativeLayout) view.findViewById(R.id.rl_active);
        joinLayout = (LinearLayout) view.findViewById(R.id.join_LL);
        starManagerLayout = (LinearLayout) view.findViewById(R.id.star_managerLL);
        copperLayout = (LinearLayout) view.findViewById(R.id.copper_LL);
        playbackLayout = (LinearLayout) view.findViewById(R.id.playback_LL);
        scanImage = (ImageView) view.findViewById(R.id.scan_iv);
        bannerCardView = (CardView) view.findViewById(R.id.banner_cardView);
        noticeLayout = (LinearLayout) view.findViewById(R.id.notice_ll);

        refreshLayout = view.findViewById(R.id.smartRefresh);

        appBar = view.findViewById(R.id.app_bar);
        topLayout = view.findViewById(R.id.ll_top);
        tabBackground = view.findViewById(R.id.view_tab_bg);

        liveTitle = view.findViewById(R.id.tv_live_title);
        noticeMarquee = view.findViewById(R.id.marqueeView);

        liveTitle.setText("直播精选");

        //固定比例宽:高=3:1
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerCardView.getLayoutParams();
        // Sets the height to one third of the screen width less 24dp, in integer pixels. For
        // example, a 1080px screen at 3x density gives (1080 - 72) / 3 = 336px.
        layoutParams.height = (CommonUtils.getScreenWidth(getActivity()) - DensityUtil.dipToPx(24.0f)) * 1 / 3;
        bannerCardView.setLayoutParams(layoutParams);



        // Clearing first keeps a recreated view from stacking new pages on top of those from an
        // earlier view.
        fragments.clear();
        tabEntities.clear();
        fragments.add(HomeAssetFragment.newInstance(refreshLayout));
        fragments.add(HomeServiceFragment.newInstance(refreshLayout));
        // Three pages are set up first. If a deferred action is waiting, it runs below and
        // replaces this layout with two pages.
        fragments.add(HomeRecruitFragment.newInstance(refreshLayout));

        initTabPager(fragments, tabEntities, tabLayout, tabTitles, viewPager);

        // The search bar and its text both open SearchActivity and send the same report.
        searchLayout.setOnClickListener(this::onSearchClick);
        searchText.setOnClickListener(this::onSearchTextClick);
        assetsLayout.setOnClickListener(this::onAssetClick);
        moneyLayout.setOnClickListener(this::onMoneyClick);
        serviceLayout.setOnClickListener(this::onServiceClick);
        activeLayout.setOnClickListener(this::onActiveClick);
        joinLayout.setOnClickListener(this::onJoinClick);
        starManagerLayout.setOnClickListener(this::onStarManagerClick);
        copperLayout.setOnClickListener(this::onCopperClick);
        playbackLayout.setOnClickListener(this::onPlaybackClick);
        noticeLayout.setOnClickListener(this::onNoticeClick);
        scanImage.setOnClickListener(this::onScanClick);


        //动态监听APPbar位置变化 改变tab背景透明度
        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int topLayoutHeight = topLayout.getHeight();
                float fadeOffset = -verticalOffset * 1.0f - topLayoutHeight * 0.9f; //从顶部到90%透明距离
                float fadeDistance = topLayoutHeight * 0.1f; //透明过渡距离

                // The fade happens over the last 10% of the top layout's height. For example, with
                // a 200px top layout, fadeDistance is 20. At offset -190, fadeOffset is 10, rate
                // is 0.5 and alpha is 0.5. At -200 and beyond, rate is capped at 1, so alpha is 0.
                float rate = fadeOffset / fadeDistance;
                if (rate > 1) {
                    rate = 1;
                }
                tabBackground.setAlpha(1 - rate);
            }
        });

        // Set before the deferred action runs, so a hideHomeRecruit arriving from here on rebuilds
        // immediately.
        viewCreated = true;

        if (pendingAction != null) {
            pendingAction.run();
        }

        // Both requests start on every view creation, so a recreated view fetches its banner and
        // notices again.
        loadAdverts();

        loadNotices();

        return view;
    }


    /**
     * POSTs fixed advert filters as a JSON body. Failures are ignored, so the banner keeps
     * whatever it last showed.
     */
    private void loadAdverts(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("advertPosition", "T");
        params.put("advertType", "70");
        params.put("publishChannel", "A");
        Api.createForPath("zsap-content-server/oprAdvertPublish/showAdvert", params).postGsonBody(getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(String res) {
                AdvertResponse advertResponse = new Gson().fromJson(res, AdvertResponse.class);

                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a response code of 200 changes the banner. Any other code leaves
                        // the slides and lists untouched.
                        if (advertResponse.getCode() == 200){
                            // Both lists are cleared together so their indices stay aligned.
                            imagePaths.clear();
                            bannerAdverts.clear();
                            adverts = advertResponse.getData();

                            if (adverts != null && adverts.size() > 0) {
                                // Flattens adverts into slides, where every non-empty file path
                                // adds one image and its advert at the same index. Paths that are
                                // empty or null are skipped in both lists.
                                for (int i = 0; i < adverts.size(); i++) {
                                    List<AdvertResponse.DataDTO.AdvertWebFileVOListDTO> advertAppFileVOList = adverts.get(i).getAdvertAppFileVOList();
                                    for (int j = 0; j < advertAppFileVOList.size(); j++) {
                                        String filePath = advertAppFileVOList.get(j).getFilePath();
                                        if (!TextUtils.isEmpty(filePath)) {
                                            imagePaths.add(filePath);
                                            bannerAdverts.add(adverts.get(i));
                                        }
                                    }
                                }
                            }

                            // With no slides left after filtering, the whole banner card is
                            // hidden.
                            if (imagePaths.size() == 0){
                                bannerCardView.setVisibility(View.GONE);
                            }else {
                                bannerCardView.setVisibility(View.VISIBLE);
                            }
                            //轮播图
                            banner.setBannerStyle(1).setImages(imagePaths)
                                    .setDelayTime(3000)
                                    .isAutoPlay(true)
                                    .setImageLoader(new MyBannerLoader())
                                    .setOnBannerListener(HomeRecommendFragment.this)
                                    .start();

                        }

                    }
                });

            }
        });
    }

    /**
     * POSTs with no body. Parsing sits inside the try, so a malformed response prints a stack
     * trace and leaves the notice bar as it was.
     */
    private void loadNotices(){
        Api.createForPath("zsap-content-server/organizationNotice/latestNotice", null).postEmpty(getActivity(), new ApiCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(String res) {
                try {
                    HomeNoticeListResponse response = new GsonUtils().fromJson(res, HomeNoticeListResponse.class);
                    // Only code 200 updates the UI; other codes leave the notice bar unchanged.
                    if (response.getCode() == 200) {

                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                List<HomeNoticeListResponse.DataDTO> notices = response.getData();
                                // A null or empty list hides the whole notice bar rather than
                                // showing an empty marquee.
                                if (notices == null) {
                                    noticeLayout.setVisibility(View.GONE);
                                    return;
                                }
                                if (notices.size() == 0) {
                                    noticeLayout.setVisibility(View.GONE);
                                    return;
                                }
                                noticeLayout.setVisibility(View.VISIBLE);
                                // The previous items, animation and flipping are cleared before
                                // the new list starts, so old notices do not keep scrolling.
                                noticeMarquee.removeAllViews();
                                noticeMarquee.clearAnimation();
                                noticeMarquee.stopFlipping();
                                List<String> newNotices = new ArrayList<>();
                                // A notice whose title and noticeTitle are both empty or null adds
                                // nothing, so newNotices can be shorter than notices.
                                for (HomeNoticeListResponse.DataDTO notice : notices) {
                                    // 优先使用 title，为空时使用 noticeTitle
                                    String title = (notice.getTitle() == null) ? "" : notice.getTitle();
                                    String noticeTitle = (notice.getNoticeTitle() == null) ? "" : notice.getNoticeTitle();
                                    if (!TextUtils.isEmpty(title)) {
                                        newNotices.add( title);
                                    } else if (!TextUtils.isEmpty(noticeTitle)) {
                                        newNotices.add( noticeTitle);
                                    }
                                }
                                noticeMarquee.startWithList(newNotices);

                                // The click handler ignores the item position and opens the same
                                // notice list page as onNoticeClick.
                                noticeMarquee.setOnItemClickListener((position, textView) -> {
                                    WebApi webApi;
                                    if (!TextUtils.isEmpty(noticeLink)){
                                        webApi = new WebApi(getContext(), "noticeList", noticeLink);
                                    }else {
                                        webApi = new WebApi(getContext(), "noticeList");
                                    }

                                    webApi.startPage();
                                });

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the notice list page, passing noticeLink along only when it is non-empty.
     */
    private void onNoticeClick(View view) {
        WebApi webApi;
        if (!TextUtils.isEmpty(noticeLink)){
            webApi = new WebApi(getContext(), "noticeList", noticeLink);
        }else {
            webApi = new WebApi(getContext(), "noticeList");
        }

        webApi.startPage();
    }

    @Override
    public void OnBannerClick(int position) {
        ArrayList<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        // The report code is 1-based, so banner position 0 is reported as "1".
        eventListDTO.setCode(position + 1 + "");
        eventListDTO.setType("");
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("69", "home_longbanner_click", eventListDTOS, getActivity());

        // The position indexes the slides built from imagePaths, and bannerAdverts is filled in
        // step with them. The size check skips a position that no longer has an advert.
        if (position < bannerAdverts.size()) {
            // The advert of the image at this banner position.
            AdvertResponse.DataDTO dataDTO = bannerAdverts.get(position);
            // A null link is treated as empty, and an empty link opens nothing; the click is still
            // reported above.
            String linkUrl = dataDTO.getAppLinkUrl() == null ? "" : dataDTO.getAppLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                WebApi webApi = new WebApi(getContext());
                webApi.appendUrl(linkUrl);
                webApi.startPage();
            }
        }


    }

    private void onScanClick(View view) {
        // If the camera is already allowed, a scan starts at once with ScanActivity as the capture
        // screen. Otherwise an explanation dialog comes first.
        int permissionState = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            IntentIntegrator integrator = new IntentIntegrator(getActivity());
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.initiateScan();
        } else {
            new NormalDialog(getActivity(), 0, new NormalDialog.OnClickListener() {

                @Override
                public void onConfirm() {
                    // Uses the fragment's requestPermissions with code 9000, so the answer comes
                    // back to this fragment's onRequestPermissionsResult. Cancelling the dialog
                    // requests nothing.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 9000);
                }

                @Override
                public void onCancel() {

                }
            }).setTitleText("摄像头权限说明").setMessage("便于您使用扫一扫功能,请您确认授权,否则无法正常使用该功能").show();
        }
    }

    private void onSearchClick(View view) {
        jump(getContext(), SearchActivity.class);
        new StatisticsUtils().reportEvent("3", "home_search_btn_click", null, getActivity());
    }

    private void onSearchTextClick(View view) {
        jump(getContext(), SearchActivity.class);
        new StatisticsUtils().reportEvent("3", "home_search_btn_click", null, getActivity());
    }

    private void onAssetClick(View view) {
        // Does the same as a jumpProperty event with 0, and also sends a report.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.switchToPage(1);
        mainActivity.jumpPropertyItem.onReset();

        // Each shortcut handler follows the same pattern: navigate first, then report
        // "home_banner_click" with one event carrying that shortcut's code (1 to 8) and its label.
        ArrayList<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setCode("1");
        eventListDTO.setType("找资产");
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("4", "home_banner_click", eventListDTOS, getActivity());
    }

    private void onMoneyClick(View view) {
        // Opens the web page keyed "quickFund" instead of switching a MainActivity tab.
        new WebApi(getContext(), "quickFund").startPage();

        ArrayList<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setCode("2");
        eventListDTO.setType("找资金");
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("4", "home_banner_click", eventListDTOS, getActivity());
    }

    private void onServiceClick(View view) {
        // Switches to page 2 and calls jumpServiceItem.onJump. onStarManagerClick switches to the
        // same page but calls onReset.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.switchToPage(2);
        mainActivity.jumpServiceItem.onJump();

        ArrayList<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setCode("3");
        eventListDTO.setType("找服务");
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("4", "home_banner_click", eventListDTOS, getActivity());
    }

    private void onActiveClick(View view) {
        // The only shortcut that opens its page through startPageWithType, passing 0.
        new WebApi(getContext(), "specialActivitiesList").startPageWithType(0);

        ArrayList<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setCode("4");
        eventListDTO.setType("专场活动");
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("4", "home_banner_click", eventListDTOS, getActivity());
    }

    private void onJoinClick(View view) {
        // A login token read from the "userMassage" preferences decides the path: non-empty goes
        // to the provider check, empty opens LoginActivity. The report is sent either way.
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(getActivity(), "userMassage");
        String token = preferences.getString2("token", "");
        if (!TextUtils.isEmpty(token)) {
            //已登录时检查是否已关联企业
            checkServiceProvider();
        } else {
            jump(getActivity(), LoginActivity.class);
        }

        ArrayList<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setCode("5");
        eventListDTO.setType("服务商入驻");
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("4", "home_banner_click", eventListDTOS, getActivity());
    }

    //判断是否注册服务商
    private void checkServiceProvider() {
        // POSTs an empty raw JSON body. A code of 200 opens ServiceProviderDialog with the parsed
        // entity, while a null entity, a null code or any other code shows the error dialog. A
        // failed request shows nothing.
        Api.createForPath("zsap-platform-user/adlServiceHallInfo/qualificationCheck", null)
                .postRawJson("", getActivity(), new ApiCallback() {
                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public void onSuccess(String res) {

                        BackgroundTasks.getInstance().post(() -> {
                            CheckServiceProviderEntity checkServiceProviderEntity = new GsonUtils().fromJson(res, CheckServiceProviderEntity.class);
                            if (checkServiceProviderEntity != null) {
                                // Checking getCode for null before comparing avoids a
                                // NullPointerException when the Integer is unboxed.
                                if (checkServiceProviderEntity.getCode() != null && checkServiceProviderEntity.getCode() == 200) {
                                    ServiceProviderDialog serviceProviderDialog = new ServiceProviderDialog(getActivity(), R.style.BottomNoBackDialogHasBg, checkServiceProviderEntity);
                                    serviceProviderDialog.show();
                                } else {
                                    new ServiceProviderErrorDialog(getActivity(), R.style.BottomNoBackDialogHasBg, "您还未关联企业\n请先前往门户网站www.portal.example\n创建或加入企业").show();
                                }

                            } else {
                                new ServiceProviderErrorDialog(getActivity(), R.style.BottomNoBackDialogHasBg, "您还未关联企业\n请先前往门户网站www.portal.example\n创建或加入企业").show();
                            }

                        });


                    }
                });
    }

    private void onStarManagerClick(View view) {
        // Switches to page 2 and calls jumpServiceItem.onReset.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.switchToPage(2);
        mainActivity.jumpServiceItem.onReset();

        ArrayList<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setCode("6");
        eventListDTO.setType("咨询顾问");
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("4", "home_banner_click", eventListDTOS, getActivity());
    }

    private void onCopperClick(View view) {
        // Opens the web page keyed "cooperationIndex".
        new WebApi(getContext(), "cooperationIndex").startPage();

        ArrayList<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setCode("7");
        eventListDTO.setType("合作咨询");
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("4", "home_banner_click", eventListDTOS, getActivity());
    }


    private void onPlaybackClick(View view) {
        // Opens the web page keyed "liveList".
        new WebApi(getContext(), "liveList").startPage();

        ArrayList<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setCode("8");
        eventListDTO.setType("直播推介");
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("4", "home_banner_click", eventListDTOS, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 9000 is handled. An empty grantResults array, as when the request is
        // interrupted, matches neither branch and does nothing. A grant starts the same scan as
        // onScanClick.
        if (requestCode == 9000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            IntentIntegrator integrator = new IntentIntegrator(getActivity());
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.initiateScan();
        } else if (requestCode == 9000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // The settings dialog appears only when the system will not show a rationale. If a
            // rationale would still be shown, a denial does nothing.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                final Dialog dialog = new PermissionDialog(getActivity(), R.style.CenterNoBackDialogHasBg);
                // The title, content and confirm views are looked up inside the PermissionDialog,
                // so its layout must contain these ids.
                TextView title = dialog.findViewById(R.id.text_title);
                TextView content = dialog.findViewById(R.id.text_content);
                TextView confirm = dialog.findViewById(R.id.tv_confirm);
                title.setText(getActivity().getResources().getString(R.string.permission_camera_title));
                content.setText(getActivity().getResources().getString(R.string.permission_camera_content));
                // Confirm sends the user to this app's system settings page, where the camera
                // permission can be turned on.
                confirm.setOnClickListener(this::openAppSettings);
                dialog.show();
            }
        }
    }

    private void openAppSettings(View view) {
        CommonUtils.openAppSettings(getActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events are received for the fragment's whole
        // lifetime, not only while its view exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Appends one icon-less TabEntity per title and links the strip and the pager both ways.
     * Selecting a tab jumps the pager without animation, and settling on a page highlights its tab
     * and records currentTab.
     */
    public void initTabPager(ArrayList<Fragment> fragments, ArrayList<CustomTabEntity> tabEntityList, CommonTabLayout commonTabLayout, String[] title, ViewPager2 viewPager2) {
        for (int i = 0; i < title.length; i++) {
            tabEntityList.add(new TabEntity(title[i], 0, 0));
        }

        commonTabLayout.setTabData(tabEntityList);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                viewPager2.setCurrentItem(position, false);

                // Positions 0 to 2 each send their own report. When only two tabs are set up,
                // position 2 cannot occur.
                if (position == 0) {
                    new StatisticsUtils().reportEvent("5", "home_asset_click", null, getActivity());
                } else if (position == 1) {
                    new StatisticsUtils().reportEvent("7", "home_serve_click", null, getActivity());
                } else if (position == 2) {
                    new StatisticsUtils().reportEvent("9", "home_recruit_click", null, getActivity());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The offscreen limit equals the page count, so every child page stays created instead of
        // being rebuilt when the user swipes back to it.
        viewPager2.setOffscreenPageLimit(fragments.size());
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
                currentTab = position;//记录当前的位置position
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is set last, after the listeners, and uses the child fragment manager and
        // this fragment's lifecycle.
        viewPager2.setAdapter(new MyPagerAdapter(getChildFragmentManager(), title, fragments, getLifecycle()));
    }


    /**
     * Reloads the banner and notices, then posts RefreshHomeMessageEvent so other subscribers
     * refresh too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecommendEvent(RefreshHomeRecommendEvent event) {
        loadAdverts();
        loadNotices();
        EventBus.getDefault().post(new RefreshHomeMessageEvent());
    }
}
