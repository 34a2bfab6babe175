/*
 * Runs a service page with three tabs. A CommonTabLayout and a ViewPager2 switch between
 * organization, lawyer and consultant child fragments, and all three children share one
 * SmartRefreshLayout. The search box above the tabs sends its query to every child and mirrors its
 * text to an optional parent ServiceFragment. As the app bar collapses, that parent is told to
 * show its search bar or its title bar, and a matching flag is written into each child. Views and
 * child references exist only after onCreateView. The advert request runs on the first onResume
 * only. An EventBus subscription, registered in onCreateView and released in onDestroyView, lets
 * other code collapse the app bar.
 */
package com.jalmetec.tezongfu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.ServiceProviderDialog;
import com.jalmetec.tezongfu.activity.dialog.ServiceProviderErrorDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.adapter.MyPagerAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.entity.CheckServiceProviderEntity;
import com.jalmetec.tezongfu.entity.PostEntity;
import com.jalmetec.tezongfu.entity.TabEntity;
import com.jalmetec.tezongfu.event.StartCircleServiceScrollToTopEvent;
import com.jalmetec.tezongfu.fragment.star_circle.fragment.LawyerServiceFragment;
import com.jalmetec.tezongfu.fragment.star_circle.fragment.ServiceOrganizationFragment;
import com.jalmetec.tezongfu.fragment.star_circle.fragment.StarManagerFragment;
import com.jalmetec.tezongfu.response.AdvertResponse;
import com.jalmetec.tezongfu.response.LawyerResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.PostListUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StarCircleServiceFragment extends BaseFragment implements View.OnClickListener {
    private CommonTabLayout tabLayout;
    private ViewPager2 viewPager;
    private ArrayList<Fragment> fragments;
    private EditText searchEdit;
    private LinearLayout recruitmentLayout, specialRecruitmentLayout;
    private LinearLayout topLayout;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;

    //Fragments
    private ServiceOrganizationFragment serviceOrganizationFragment;
    private LawyerServiceFragment lawyerServiceFragment;
    private StarManagerFragment starManagerFragment;
    private SmartRefreshLayout refreshLayout;

    private ImageView advertImage;
    private TextView auctionTypeText, lotsTypeText, areaText, moreText, sortText;
    private ConstraintLayout noDataLayout;
    private AdvertResponse advertResponse;
    private List<LawyerResponse.DataDTO.DataListDTO> dataList = new ArrayList<>();
    private PostListUtil postListUtil = new PostListUtil();
    /**
     * Field initializers run in textual order, so postListUtil must stay declared above this line
     * or buildPostEntity would be called on null.
     */
    private PostEntity postEntity = postListUtil.buildPostEntity();
    private int currentPage = 1;
    private List<String> tabTitles = new ArrayList<>();
    private int[] counts = {0, 0, 0};
    /**
     * Cleared after the first onResume so the advert request is made once per instance, not on
     * every return to the page.
     */
    private boolean firstLoad = true;

    /**
     * Stays null when the no-arg constructor is used, which includes framework recreation, so
     * every use below is null-checked.
     */
    private ServiceFragment serviceFragment;

    public StarCircleServiceFragment() {
    }

    /**
     * 查询当前用户资格
     */
    private void checkQualification() {
        // The request body is an empty raw JSON string. Failures are ignored, so the user sees no
        // dialog when the request fails.
        Api.createForPath("zsap-platform-user/adlServiceHallInfo/qualificationCheck", null).postRawJson("", getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                // Parsing and showing the dialog are handed to BackgroundTasks rather than run
                // directly in the network callback.
                BackgroundTasks.getInstance().post(() -> showQualificationResult(json));
            }

            @Override
            public void onFailure(Exception e) {
            }

            private void showQualificationResult(String json) {
                CheckServiceProviderEntity checkServiceProviderEntity = new GsonUtils().fromJson(json, CheckServiceProviderEntity.class);
                // Only a non-null entity whose code is exactly 200 opens the provider dialog. A
                // parse failure returning null, a null code or any other code shows the error
                // dialog.
                if (checkServiceProviderEntity != null && checkServiceProviderEntity.getCode() != null && checkServiceProviderEntity.getCode().intValue() == 200) {
                    new ServiceProviderDialog(getActivity(), R.style.BottomNoBackDialogHasBg, checkServiceProviderEntity).show();
                } else {
                    new ServiceProviderErrorDialog(getActivity(), R.style.BottomNoBackDialogHasBg, "您还未关联企业\n请先前往门户网站www.portal.example\n创建或加入企业").show();
                }
            }
        });
    }

    /**
     * 初始化控件
     **/
    private void initViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.service_commonTabLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar);
        coordinatorLayout = rootView.findViewById(R.id.cl_parent);
        viewPager = rootView.findViewById(R.id.service_view_pager2);
        refreshLayout = rootView.findViewById(R.id.smartRefresh);
        recruitmentLayout = rootView.findViewById(R.id.ll_recruitment_column);
        specialRecruitmentLayout = rootView.findViewById(R.id.ll_special_recruitment);
        recruitmentLayout.setOnClickListener(this);
        specialRecruitmentLayout.setOnClickListener(this);
        searchEdit = rootView.findViewById(R.id.tv_search);
        topLayout = rootView.findViewById(R.id.ll_top);
        searchEdit.setHint("请输入服务商或咨询顾问名称");

        fragments = new ArrayList<>();
        // Load-more is switched off here, and this same layout instance is passed to all three
        // children below, so they share one pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);

        serviceOrganizationFragment = ServiceOrganizationFragment.newInstance(refreshLayout);
        lawyerServiceFragment = LawyerServiceFragment.newInstance(refreshLayout);
        starManagerFragment = StarManagerFragment.newInstance(refreshLayout);

        // The add order must match the title order passed on the next calls, because tab position
        // i shows fragments.get(i) through the adapter.
        fragments.add(serviceOrganizationFragment);
        fragments.add(lawyerServiceFragment);
        fragments.add(starManagerFragment);

        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabLayout.offsetLeftAndRight(5);
        bindTabsWithPager(fragments, tabList, tabLayout, new String[]{"服务机构","律师服务","咨询顾问"}, viewPager);

        noDataLayout = rootView.findViewById(R.id.noData_CL);

        auctionTypeText = rootView.findViewById(R.id.auction_typeTv);
        lotsTypeText = rootView.findViewById(R.id.lots_typeTv);
        areaText = rootView.findViewById(R.id.area_TV);
        moreText = rootView.findViewById(R.id.more_Tv);
        sortText = rootView.findViewById(R.id.sort_Tv);
        advertImage = rootView.findViewById(R.id.advertisement_Iv);

        // Must run after searchEdit is looked up above, since it attaches listeners to that view.
        bindSearchListeners();

        // The lambda parameter shadows the field of the same name, and both refer to the same bar.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
    }

    /**
     * AppBarLayout reports 0 when fully expanded and a growing negative value as it collapses, so
     * the negated value is the distance scrolled. The range is 0 only when that distance equals
     * the height of topLayout exactly. For example, with a 120px topLayout, an offset of -120
     * gives 0 and shows the search bar with the flags off, while -60 gives -60 and shows the title
     * bar with the flags on. The bar calls are skipped when serviceFragment is not set.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        final int verticalOffset = -offset;
        int range = verticalOffset - topLayout.getHeight();
        if (range == 0) {
            if (serviceFragment != null) serviceFragment.showSearchBar();
            setPopDelayed(false);
        } else {
            if (serviceFragment != null) serviceFragment.showTitleBar();
            setPopDelayed(true);
        }
    }
    //查询广告图
    private void loadAdvert() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("advertPosition", "T");
        params.put("advertType", "50");
        Api.createForPath("zsap-content-server/oprAdvertPublish/showAdvert", params).postGsonBody(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                try {
                    // Any failure while parsing or walking the response throws inside this try and
                    // is swallowed, leaving advertImage unchanged. This includes a null response,
                    // a null code, empty data or an empty file list.
                    advertResponse = gson.fromJson(json, AdvertResponse.class);
                    if (advertResponse.getCode() == 200) {
                        // Only the file path of the first file of the first advert is used, even
                        // when the response holds more.
                        String iconImg = advertResponse.getData().get(0).getAdvertWebFileVOList().get(0).getFilePath();
                        PicassoUtil.loadImage(getContext(), iconImg, advertImage,PicassoUtil.defaultErrorSentinel);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Exception e) {
            }

        });
    }
    /**
     * 创建实例
     *
     * @return -
     */
    public static StarCircleServiceFragment newInstance(ServiceFragment fragment) {
        // The parent is handed straight to the constructor and not saved in arguments, so it does
        // not survive recreation.
        return new StarCircleServiceFragment(fragment);
    }

    /**
     * 清除所有搜索条件
     */
    public void clearAllFilters() {
        // Uses the child references created in initViews, so it may only be called after
        // onCreateView. It resets filters without starting a new search.
        serviceOrganizationFragment.clearOrgNameFilter();
        lawyerServiceFragment.resetSearchFilters();
        starManagerFragment.clearSearch();
    }

    public void search(String query, Context context) {
        // The same query goes to all three children at once, not just the visible tab, so
        // switching tabs shows results that already match.
        serviceOrganizationFragment.searchByOrgName(query, context);
        lawyerServiceFragment.searchByOrgName(query, context);
        starManagerFragment.search(query, context);
    }

    /**
     * 获取搜索框的text
     *
     * @return text
     */
    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    public void scrollListToTop() {
        // Collapses the app bar. If its behavior is an AppBarLayout.Behavior, it then passes that
        // behavior a zero-distance nested pre-scroll targeting the view pager, with a scratch
        // consumed array.
        CoordinatorLayout.Behavior layoutBehavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        appBarLayout.setExpanded(false);
        if (layoutBehavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutBehavior;
            layoutBehavior.onNestedPreScroll(coordinatorLayout, appBarLayout, viewPager,0, 0, new int[]{0, 0});
        }
    }

    public void setSearchText(String searchText) {
        // Setting text fires afterTextChanged below. An empty string therefore also clears every
        // child's filters and is mirrored to the parent.
        searchEdit.setText(searchText);
    }

    /**
     * 设置各子fragment的标志位（随AppBar折叠状态变化）
     *
     * @param delayed 是否
     */
    public void setPopDelayed(boolean delayed) {
        // The three children keep the same collapse flag under different field names, so a new
        // child type needs its own line here.
        serviceOrganizationFragment.showPopDelayed = delayed;
        lawyerServiceFragment.delayPopup = delayed;
        starManagerFragment.delayPopup = delayed;
    }

    public void bindSearchListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other actions return false so the default
                // editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = searchEdit.getText().toString();
                    search(searchText, getActivity());
                    // Hides the keyboard after a submitted search using the editor's window token.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text is deleted, clear the filters
                if (TextUtils.isEmpty(s.toString())) {
                    clearAllFilters();
                }
                // The text is forwarded only when it differs from the parent's, so a value the
                // parent already holds is not pushed back to it.
                if (serviceFragment != null && !s.toString().equals(serviceFragment.getSearchText()))
                    serviceFragment.setSearchText(s.toString());
            }
        });
    }

    public void bindTabsWithPager(ArrayList<Fragment> fragementList, ArrayList<CustomTabEntity> tabList, CommonTabLayout tabLayout, String[] titles, ViewPager2 pager) {
        // One TabEntity per title with zero for both icon arguments. The tab count therefore
        // follows titles.length, which must equal the page count.
        for (int i = 0; i < titles.length; i++) {
            tabList.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabList);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
                StatisticsRequest.EventListDTO eventDTO = new StatisticsRequest.EventListDTO();
                // A position outside 0 to 2 matches no case. The statistics report is still sent
                // with an empty event list, and the page still switches.
                switch (position) {
                    case 0 :
                        eventDTO.setCode("1");
                        eventDTO.setType("服务机构");
                        eventList.add(eventDTO);
                        break;
                    case 1:
                        eventDTO.setCode("2");
                        eventDTO.setType("律师");
                        eventList.add(eventDTO);
                        break;
                    case 2:
                        eventDTO.setCode("4");
                        eventDTO.setType("咨询顾问");
                        eventList.add(eventDTO);
                        break;
                }
                StatisticsUtils statisticsUtils = new StatisticsUtils();
                statisticsUtils.reportEvent("20", "service_tab_click", eventList,getActivity());
                // Jumps without animation. onPageSelected below then sets the same tab again,
                // which keeps the two widgets consistent.
                pager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The offscreen limit equals the page count, three here, so every child page stays created
        // and keeps its list and filters while the user switches tabs.
        pager.setOffscreenPageLimit(fragementList.size());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes pages instead of tapping tabs.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // The adapter is attached last, after the tab data and page callbacks are in place. It
        // uses the child fragment manager and this fragment's lifecycle.
        pager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), titles, fragementList, getLifecycle()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_recruitment_column:
                // Open the cooperation web page
                WebApi webApi = new WebApi(getContext(), "cooperationIndex");
                // Opens the web page and reports the click statistic. Neither step needs a login.
                webApi.startPage();
                new StatisticsUtils().reportEvent("18", "service_cooperation_click", null, getActivity());
                break;
            case R.id.ll_special_recruitment:
                new StatisticsUtils().reportEvent("19", "service_service_enter_click", null, getActivity());
                // A null or empty token sends the user to login. Otherwise the server
                // qualification check decides which dialog appears.
                String token = SharedPreferencesManager.getPreferences(getActivity(), "userMassage").getString2("token", "");
                if (token == null || TextUtils.isEmpty(token)) {
                    jump(getActivity(), LoginActivity.class);
                } else {
                    checkQualification();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_lawyer, viewGroup, false);
        // initViews must run before the jump callbacks below and before any public method that
        // touches the child fragments.
        initViews(rootView);


        setPageCodeAndName("53", "service_page");
        // Paired with unregister in onDestroyView. The pairing matters because EventBus rejects
        // registering the same subscriber twice when the view is created again.
        EventBus.getDefault().register(this);

        if (serviceFragment != null) {
            // The parent uses these callbacks to pick a page in this pager. The null check covers
            // calls made after the view has gone.
            serviceFragment.setJumpItem(new ServiceFragment.JumpItem() {
                @Override
                public void onPrimaryJump() {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0,false);
                    }
                }

                @Override
                public void onSecondaryJump() {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(3,false);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view stops scroll events from reaching this fragment after its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the flag lives on the instance, a recreated fragment loads again on its own
        // first resume.
        if (firstLoad) {
            loadAdvert();
            majorList();
            firstLoad = false;
        }
    }

    /**
     * Keeps the parent link used for search-text mirroring, bar switching and page jumps.
     */
    public StarCircleServiceFragment(ServiceFragment fragment) {
        serviceFragment = fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToTop(StartCircleServiceScrollToTopEvent event) {
        scrollListToTop();
    }
}
