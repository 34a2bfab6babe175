/*
 * Builds a staging screen's menu of approval entries from a menu response, in one of two modes
 * chosen by showMenu. In the default mode, buildXieTongMenu turns the menu tree into grouped icon
 * entries while fetchCrossOrganization asks the server for enabled configurations.
 * refreshVisibility waits until loadCount shows both have finished, then decides whether the cross
 * banner and the no-data view appear. In mode "0", loadCrossApproval fetches the same
 * configuration and buildCrossItems shows only entries whose names appear in it. Each mode flags
 * fixed template beans by matching hard-coded ids, then copies the flagged ones into per-group
 * lists fed to a RecyclerView adapter.
 */
package com.jalmetec.tezongfu.activity.staging.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.CrossOrganizationActivity;
import com.jalmetec.tezongfu.activity.staging.StagingActivity;
import com.jalmetec.tezongfu.activity.staging.adapter.CrossMenuXieTongAdapter;
import com.jalmetec.tezongfu.activity.staging.adapter.XieTongAdapter;
import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.response.CrossOrganizationResponse;
import com.jalmetec.tezongfu.response.StageMenuResponse;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * State is kept in fields shared between the synchronous menu build and the network callbacks. The
 * callbacks write crossOrgResponse and hasCrossOrg, and the builders write and read hasCrossEntry
 * and crossMenuDto.
 */
public class StagingXieTongFragment extends BaseFragment {
    private LinearLayout crossLayout;
    private NestedScrollView contentScrollView;
    private LinearLayout noDataLayout;
    private RecyclerView xieTongRecycler;
    private RecyclerView crossRecycler;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private XieTongAdapter xieTongAdapter;
    private CrossMenuXieTongAdapter crossMenuAdapter;
    /**
     * Set true when the menu tree holds id "339" under "324". Once set, it stays true across later
     * showMenu calls, since no code here assigns false to it.
     */
    private boolean hasCrossEntry = false;
    /**
     * The "339" node. It is sent to CrossOrganizationActivity, and in mode "0" its children are
     * the source of the cross entries.
     */
    private StageMenuResponse.DataDTO crossMenuDto;
    /**
     * True only when the last successful configuration response parsed to a non-null, non-empty
     * data list.
     */
    private boolean hasCrossOrg = false;
    /**
     * Parsed configuration response, written from the network callback and sent as the "cross"
     * extra.
     */
    private CrossOrganizationResponse crossOrgResponse;
    /**
     * Counts finished loads in the default mode: one for buildXieTongMenu and one for the
     * configuration request, whether it succeeds or fails. refreshVisibility acts only at exactly
     * 2, and showMenu resets the count to 0 first.
     */
    private int loadCount = 0;

    /**
     * Groups handed to XieTongAdapter and rebuilt by each buildXieTongMenu call. Its size decides
     * the no-data view in refreshVisibility.
     */
    private List<XieTongItemBean> xieTongItems = new ArrayList<>();
    /**
     * Each ...Children list is a fixed template whose positions buildXieTongMenu references by
     * index. Each matching ...Shown list receives only the flagged beans, in template order.
     */
    private List<XieTongItemBean.ChildBean> commonChildren = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> commonShown = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> hrChildren = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> hrShown = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> financeChildren = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> financeShown = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> salaryChildren = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> salaryShown = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> otherChildren = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> otherShown = new ArrayList<>();

    /**
     * Mode "0" counterparts of the default-mode lists, without a common group. The indices
     * buildCrossItems uses follow initCrossChildren's add order.
     */
    private List<XieTongItemBean> crossItems = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> crossHrChildren = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> crossHrShown = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> crossFinanceChildren = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> crossFinanceShown = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> crossSalaryChildren = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> crossSalaryShown = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> crossOtherChildren = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> crossOtherShown = new ArrayList<>();

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up once here. showMenu and the builders use these fields without null
        // checks, so they must not run before onCreateView.
        View view = inflater.inflate(R.layout.fragment_staging_xietong, container, false);
        crossLayout = view.findViewById(R.id.ll_cross);
        contentScrollView = view.findViewById(R.id.nest_scroll_view);
        noDataLayout = view.findViewById(R.id.noData_LL);
        xieTongRecycler = view.findViewById(R.id.rv_xie_tong);
        titleLayout = view.findViewById(R.id.rl_title);
        crossRecycler = view.findViewById(R.id.rv_cross);
        titleView = view.findViewById(R.id.tv_title);

        // The cast to RelativeLayout.LayoutParams requires rl_title's parent in the layout to be a
        // RelativeLayout, or it throws. The 44dp top margin is converted to pixels for the current
        // screen density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.setMargins(0, CommonUtils.dipToPx(getActivity(), 44.0F), 0, 0);
        titleLayout.setLayoutParams(layoutParams);
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host must be StagingActivity, or this cast throws ClassCastException when
                // the close icon is tapped.
                StagingActivity activity = (StagingActivity) getActivity();
                activity.selectHomeTab();
            }
        });
        return view;
    }

    /**
     * Refills the default-mode templates with new beans, so show flags from a previous build do
     * not carry over. The add order fixes the indices buildXieTongMenu uses: for example,
     * financeChildren index 10 is "还款冲账", the eleventh entry added. Some labels appear in two
     * groups as separate bean objects, such as "请假" in commonChildren and hrChildren, and
     * buildXieTongMenu flags both copies together.
     */
    private void initXieTongChildren() {
        commonChildren.clear();
        hrChildren.clear();
        financeChildren.clear();
        salaryChildren.clear();
        otherChildren.clear();
        // No menu id targets commonChildren alone. Each of its four entries is flagged together
        // with its twin in another group.
        commonChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_6, "工资条"));
        commonChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_15, "事前申请单"));
        commonChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_8, "请假"));
        commonChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_9, "外出"));

        hrChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_10, "入职"));
        hrChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_11, "离职"));
        hrChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_8, "请假"));
        hrChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_9, "外出"));

        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_14, "发票夹"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_15, "事前申请单"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_12, "预付款申请单"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_13, "商务招待报销单(用餐)"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_18, "商务招待报销单(采购)"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_19, "差旅费用报销单"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_20, "日常费用报销单"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_21, "会议费用报销单"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_22, "税费支出"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_23, "资产采购"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_24, "还款冲账"));
        financeChildren.add(new XieTongItemBean.ChildBean(R.mipmap.icon_manager_money, "银行理财"));

        salaryChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_6, "工资条"));

        otherChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_26, "章程约定重大事项"));
        otherChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_27, "章程约定其他事项"));
        otherChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_28, "行政/人事/财务业务"));
        otherChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_29, "业务类"));
        otherChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_30, "其他"));
    }

    /**
     * Same templates as initXieTongChildren minus the common group. buildCrossItems indexes these
     * lists exactly as buildXieTongMenu indexes the default ones; for example, index 11 of the
     * finance list is "银行理财" in both.
     */
    private void initCrossChildren() {
        crossHrChildren.clear();
        crossFinanceChildren.clear();
        crossSalaryChildren.clear();
        crossOtherChildren.clear();
        crossHrChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_10, "入职"));
        crossHrChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_11, "离职"));
        crossHrChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_8, "请假"));
        crossHrChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_9, "外出"));

        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_14, "发票夹"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_15, "事前申请单"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_12, "预付款申请单"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_13, "商务招待报销单(用餐)"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_18, "商务招待报销单(采购)"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_19, "差旅费用报销单"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_20, "日常费用报销单"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_21, "会议费用报销单"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_22, "税费支出"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_23, "资产采购"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_24, "还款冲账"));
        crossFinanceChildren.add(new XieTongItemBean.ChildBean(R.mipmap.icon_manager_money, "银行理财"));

        crossSalaryChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_6, "工资条"));

        crossOtherChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_26, "章程约定重大事项"));
        crossOtherChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_27, "章程约定其他事项"));
        crossOtherChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_28, "行政/人事/财务业务"));
        crossOtherChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_29, "业务类"));
        crossOtherChildren.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_30, "其他"));
    }

    /**
     * Walks the menu tree in three levels. First comes the top-level node "324", then its child
     * "327" (noting child "339" for the cross banner), then the group nodes under "327", whose
     * children set show flags by fixed id. After flagging, each template is filtered into its
     * ...Shown list, and non-empty groups are added in the order 常用应用, 人事, 财务, 薪资, 其他. The method
     * ends by counting itself into loadCount, even when no "327" node was found.
     */
    private void buildXieTongMenu(StageMenuResponse stageMenuResponse) {
        // Fresh templates first, so the flags reflect only this response.
        initXieTongChildren();
        StageMenuResponse.DataDTO menuDto = null;
        StageMenuResponse.DataDTO xieTongDto = null;
        boolean hasXieTong = false;

        if (stageMenuResponse != null && stageMenuResponse.getData() != null) {
            List<StageMenuResponse.DataDTO> dataDtoList = stageMenuResponse.getData();
            if (dataDtoList != null) {
                for (StageMenuResponse.DataDTO dataDto : dataDtoList) {
                    // Every node's getId() must be non-null, or equals throws
                    // NullPointerException. If several top-level nodes have id "324", the last one
                    // wins.
                    if (dataDto.getId().equals("2")) {
                        // entry "2" is skipped
                    } else if (dataDto.getId().equals("324")) {
                        menuDto = dataDto;
                        hasXieTong = true;
                    }
                }
            }
        }

        if (hasXieTong && menuDto != null) {
            // Under "324", "327" supplies the grouped entries and "339" the cross-organization
            // entry. Either one can be absent independently of the other.
            List<StageMenuResponse.DataDTO> menuDtoList = menuDto.getChildren();
            if (menuDtoList != null) {
                for (StageMenuResponse.DataDTO dataDto : menuDtoList) {
                    if (dataDto.getId().equals("327")) {
                        xieTongDto = dataDto;
                        hasXieTong = true;
                    } else if (dataDto.getId().equals("339")) {
                        hasCrossEntry = true;
                        crossMenuDto = dataDto;
                    }
                }
            }
        }

        // "327" must be found for the list to show. Otherwise the recycler is hidden and
        // xieTongItems keeps whatever it held before.
        if (hasXieTong && xieTongDto != null) {
            xieTongRecycler.setVisibility(View.VISIBLE);
            xieTongItems = new ArrayList<>();
            List<StageMenuResponse.DataDTO> dataDtos = xieTongDto.getChildren();
            if (dataDtos != null) {
                for (StageMenuResponse.DataDTO dataDto : dataDtos) {
                    // Group nodes are matched by id, and ids not listed here are ignored. For
                    // example, a response holding only this salary id flags commonChildren[0] and
                    // salaryChildren[0]. That yields two groups, 常用应用 and 薪资, each holding "工资条".
                    if (dataDto.getId().equals("170089869476600001")) {
                        // 工资条
                        commonChildren.get(0).setShow(true);
                        salaryChildren.get(0).setShow(true);
                    } else if (dataDto.getId().equals("170089865768100001")) {
                        // 财务
                        if (dataDto.getChildren() != null && dataDto.getChildren().size() > 0) {
                            List<StageMenuResponse.DataDTO> children = dataDto.getChildren();
                            for (StageMenuResponse.DataDTO child : children) {
                                // Each child id maps to a fixed template index. Separate ifs test
                                // every child against every id; for example, "170089911298100003"
                                // flags index 10, "还款冲账". Reordering financeChildren without
                                // changing these indices would flag the wrong entries.
                                if (child.getId().equals("170089911298100003")) {
                                    financeChildren.get(10).setShow(true);
                                } if (child.getId().equals("170089911298100002")) {
                                    financeChildren.get(9).setShow(true);
                                } if (child.getId().equals("170089911298100001")) {
                                    financeChildren.get(8).setShow(true);
                                } if (child.getId().equals("170089911298000005")) {
                                    financeChildren.get(4).setShow(true);
                                } if (child.getId().equals("170089911298000006")) {
                                    financeChildren.get(5).setShow(true);
                                } if (child.getId().equals("170089911298000007")) {
                                    financeChildren.get(6).setShow(true);
                                } if (child.getId().equals("170089911298000008")) {
                                    financeChildren.get(7).setShow(true);
                                } if (child.getId().equals("170089911298000001")) {
                                    financeChildren.get(0).setShow(true);
                                } if (child.getId().equals("170089911298000002")) {
                                    // This child also enables the common-group copy of "事前申请单", at
                                    // commonChildren index 1.
                                    commonChildren.get(1).setShow(true);
                                    financeChildren.get(1).setShow(true);
                                } if (child.getId().equals("170089911298000003")) {
                                    financeChildren.get(2).setShow(true);
                                } if (child.getId().equals("170089911298000004")) {
                                    financeChildren.get(3).setShow(true);
                                } if (child.getId().equals("170089911298000114")) {
                                    financeChildren.get(11).setShow(true);
                                }
                            }
                        }
                    } else if (dataDto.getId().equals("170089873437100001")) {
                        // 其他
                        if (dataDto.getChildren() != null && dataDto.getChildren().size() > 0) {
                            List<StageMenuResponse.DataDTO> children = dataDto.getChildren();
                            for (StageMenuResponse.DataDTO child : children) {
                                // These indices follow otherChildren's add order; for example,
                                // "170089936291800001" flags index 4, "其他".
                                if (child.getId().equals("170089936291800001")) {
                                    otherChildren.get(4).setShow(true);
                                } if (child.getId().equals("170089936291700004")) {
                                    otherChildren.get(2).setShow(true);
                                } if (child.getId().equals("170089936291700003")) {
                                    otherChildren.get(3).setShow(true);
                                } if (child.getId().equals("170089936291700002")) {
                                    otherChildren.get(1).setShow(true);
                                } if (child.getId().equals("170089936291700001")) {
                                    otherChildren.get(0).setShow(true);
                                }
                            }
                        }
                    } else if (dataDto.getId().equals("170089841242700001")) {
                        // 人事
                        if (dataDto.getChildren() != null && dataDto.getChildren().size() > 0) {
                            List<StageMenuResponse.DataDTO> children = dataDto.getChildren();
                            for (StageMenuResponse.DataDTO child : children) {
                                if (child.getId().equals("170089862348400001")) {
                                    hrChildren.get(0).setShow(true);
                                } if (child.getId().equals("170089862348500001")) {
                                    hrChildren.get(1).setShow(true);
                                } if (child.getId().equals("170089862348500002")) {
                                    // "请假" and "外出" are flagged in both the common group and the
                                    // 人事 group.
                                    commonChildren.get(2).setShow(true);
                                    hrChildren.get(2).setShow(true);
                                } if (child.getId().equals("170089862348700001")) {
                                    commonChildren.get(3).setShow(true);
                                    hrChildren.get(3).setShow(true);
                                }
                            }
                        }
                    }
                }
            }

            // The shown lists are fields reused across builds, so they are emptied before
            // refilling; otherwise entries would pile up.
            xieTongItems.clear();
            commonShown.clear();
            hrShown.clear();
            financeShown.clear();
            salaryShown.clear();
            otherShown.clear();

            // Filtering keeps template order, so each group lists its entries in the order
            // initXieTongChildren added them.
            if (commonChildren.size() > 0) {
                for (XieTongItemBean.ChildBean childBean : commonChildren) {
                    if (childBean.isShow()) {
                        commonShown.add(childBean);
                    }
                }
                if (commonShown.size() > 0) {
                    xieTongItems.add(new XieTongItemBean("常用应用", commonShown));
                }
            }
            if (hrChildren.size() > 0) {
                for (XieTongItemBean.ChildBean childBean : hrChildren) {
                    if (childBean.isShow()) {
                        hrShown.add(childBean);
                    }
                }
                if (hrShown.size() > 0) {
                    xieTongItems.add(new XieTongItemBean("人事", hrShown));
                }
            }
            if (financeChildren.size() > 0) {
                for (XieTongItemBean.ChildBean childBean : financeChildren) {
                    if (childBean.isShow()) {
                        financeShown.add(childBean);
                    }
                }
                if (financeShown.size() > 0) {
                    xieTongItems.add(new XieTongItemBean("财务", financeShown));
                }
            }
            if (salaryChildren.size() > 0) {
               for (XieTongItemBean.ChildBean childBean : salaryChildren) {
                    if (childBean.isShow()) {
                        salaryShown.add(childBean);
                    }
                }
                if (salaryShown.size() > 0) {
                    xieTongItems.add(new XieTongItemBean("薪资", salaryShown));
                }
            }
            if (otherChildren.size() > 0) {
                for (XieTongItemBean.ChildBean childBean : otherChildren) {
                    if (childBean.isShow()) {
                        otherShown.add(childBean);
                    }
                }
                if (otherShown.size() > 0) {
                    xieTongItems.add(new XieTongItemBean("其他", otherShown));
                }
            }

            // The adapter and layout manager are created once. Later builds hand the new list to
            // setNewData instead of replacing them.
            if (xieTongAdapter == null) {
                xieTongAdapter = new XieTongAdapter(xieTongItems);
                xieTongRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                xieTongRecycler.setAdapter(xieTongAdapter);
            } else {
                xieTongAdapter.setNewData(xieTongItems);
            }
        } else {
            xieTongRecycler.setVisibility(View.GONE);
        }

        // Counted after the synchronous build. Together with the configuration request's own
        // increment, loadCount reaches 2 only when both are done.
        loadCount ++;
        refreshVisibility();
    }

    /**
     * Posts {"configType":"20"} as raw JSON and records whether any configuration came back.
     * Parsing runs through BackgroundTasks. The result is then applied inside crossLayout.post,
     * which runs on the UI thread, before the load is counted.
     */
    private void fetchCrossOrganization() {
        HashMap<String, String> params = new HashMap<>();
        params.put("configType", "20");
        Gson gson = new Gson();
        String body = gson.toJson(params);
        Api.createForPath("zsap-platform-user/approveAdministration/getAppEnabledConfig", null)
                .postRawJson(body, getActivity(), new ApiCallback() {
                    @Override
                    public void onSuccess(String content) {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // If parsing yields null, the check below sets hasCrossOrg false.
                                crossOrgResponse = new GsonUtils().fromJson(content, CrossOrganizationResponse.class);
                                crossLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (crossOrgResponse != null && crossOrgResponse.getData() != null && crossOrgResponse.getData().size() > 0) {
                                            hasCrossOrg = true;
                                        } else {
                                            hasCrossOrg = false;
                                        }
                                        // Success and failure both count, so refreshVisibility
                                        // still settles the screen when the request fails.
                                        loadCount ++;
                                        refreshVisibility();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error) {
                        // On failure, hasCrossOrg keeps its earlier value and crossOrgResponse is
                        // left as it was.
                        crossLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                loadCount ++;
                                refreshVisibility();
                            }
                        });
                    }
                });
    }

    /**
     * Sends the "339" menu node as "data" and the parsed configuration as "cross". It is reached
     * only through the listener set in refreshVisibility, which is attached only when both the
     * entry and a non-empty configuration exist.
     */
    private void openCrossOrganization(View view) {
        startActivity(new Intent(getContext(), CrossOrganizationActivity.class).putExtra("data", crossMenuDto).putExtra("cross", crossOrgResponse));
    }

    /**
     * Does nothing until loadCount is exactly 2, meaning both default-mode loads have finished.
     * Then the banner shows only when both hasCrossEntry and hasCrossOrg hold. The no-data view
     * replaces the scroll view only when the banner is gone and xieTongItems is empty. For
     * example, a response with no "327" node plus an empty configuration list gives a hidden
     * banner and zero groups, so no-data shows.
     */
    private void refreshVisibility() {
        if (loadCount == 2) {
            if (hasCrossEntry && hasCrossOrg) {
                crossLayout.setVisibility(View.VISIBLE);
                // The listener is attached here rather than in onCreateView, so the banner becomes
                // clickable only once both the entry and the configuration are known.
                crossLayout.setOnClickListener(StagingXieTongFragment.this::openCrossOrganization);
            } else {
                crossLayout.setVisibility(View.GONE);
            }

            if (crossLayout.getVisibility() == View.GONE && xieTongItems.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                contentScrollView.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                contentScrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The mode "0" path: finds the "339" node under "324" the same way buildXieTongMenu does. It
     * then requests the same configuration and hands its names to buildCrossItems. It does not
     * touch loadCount or refreshVisibility; buildCrossItems sets the no-data view itself.
     */
    private void loadCrossApproval(StageMenuResponse stageMenuResponse) {
        StageMenuResponse.DataDTO crossDto = null;
        boolean hasCross = false;
        if (stageMenuResponse != null && stageMenuResponse.getData() != null) {
            List<StageMenuResponse.DataDTO> dataDtoList = stageMenuResponse.getData();
            if (dataDtoList != null) {
                for (StageMenuResponse.DataDTO dataDto : dataDtoList) {
                    if (dataDto.getId().equals("324")) {
                        crossDto = dataDto;
                        hasCross = true;
                    }
                }
            }
        }

        // When hasCross is true, crossDto is non-null, since both are assigned together.
        if (hasCross) {
            List<StageMenuResponse.DataDTO> children = crossDto.getChildren();
            if (children != null) {
                for (StageMenuResponse.DataDTO dataDto : children) {
                    if (dataDto.getId().equals("339")) {
                        hasCrossEntry = true;
                        crossMenuDto = dataDto;
                    }
                }
            }
        }

        // Same path and request body as fetchCrossOrganization.
        HashMap<String, String> params = new HashMap<>();
        params.put("configType", "20");
        Gson gson = new Gson();
        String body = gson.toJson(params);
        Api.createForPath("zsap-platform-user/approveAdministration/getAppEnabledConfig", null)
                .postRawJson(body, getActivity(), new ApiCallback() {
                    @Override
                    public void onSuccess(String content) {
                        BackgroundTasks.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                crossOrgResponse = new GsonUtils().fromJson(content, CrossOrganizationResponse.class);
                                // Without a "339" node or without configuration data nothing can
                                // match, so the no-data view is shown instead.
                                if (crossMenuDto != null && crossOrgResponse != null && crossOrgResponse.getData() != null) {
                                    List<String> names = new ArrayList<>();
                                    List<String> childrenNames = new ArrayList<>();
                                    List<CrossOrganizationResponse.DataDTO> dataDtos = crossOrgResponse.getData();
                                    // Flattens the configuration into two lookup lists: top-level
                                    // names, and parent and child names joined with "-". For
                                    // example, a node "A" with children "B" and "C" gives names
                                    // [A] and childrenNames [A-B, A-C].
                                    for (CrossOrganizationResponse.DataDTO dataDto : dataDtos) {
                                        names.add(dataDto.getName());
                                        List<CrossOrganizationResponse.DataDTO.ChildrenDTO> childrenDtos = dataDto.getChildren();
                                        for (CrossOrganizationResponse.DataDTO.ChildrenDTO childrenDto : childrenDtos) {
                                            childrenNames.add(dataDto.getName() + "-" + childrenDto.getName());
                                        }
                                    }
                                    buildCrossItems(crossMenuDto, names, childrenNames);
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    contentScrollView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error) {

                    }
                });
    }

    /**
     * Flags a cross template only when both id and name agree. A group node needs a known id and a
     * name present in names, and each child needs a known id and its "group-child" name present in
     * childrenNames. Because matching is by name, renaming a node on either side hides the entry.
     * Non-empty groups are added in the order 人事, 财务, 薪资, 其他.
     */
    private void buildCrossItems(StageMenuResponse.DataDTO crossMenu, List<String> names, List<String> childrenNames) {
        initCrossChildren();
        crossItems = new ArrayList<>();
        List<StageMenuResponse.DataDTO> dataDtos = crossMenu.getChildren();
        for (StageMenuResponse.DataDTO dataDto : dataDtos) {
            // This group has no children to check; its single entry is enabled by the group name
            // alone.
            if (dataDto.getId().equals("170089869476600011")) {
                // 工资条
                if (names.contains(dataDto.getName())) {
                    crossSalaryChildren.get(0).setShow(true);
                }
            } else if (dataDto.getId().equals("170089865768100011")) {
                // 财务
                if (names.contains(dataDto.getName())) {
                    if (dataDto.getChildren() != null && dataDto.getChildren().size() > 0) {
                        List<StageMenuResponse.DataDTO> children = dataDto.getChildren();
                        for (StageMenuResponse.DataDTO child : children) {
                            if (child.getId().equals("170089911298100013")) {
                                // The key is built exactly as in loadCrossApproval: a group named
                                // "A" with child "B" must appear as "A-B".
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(10).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298100012")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(9).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298100011")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(8).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298000015")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(4).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298000016")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(5).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298000017")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(6).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298000018")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(7).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298000011")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(0).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298000012")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(1).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298000013")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(2).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298000014")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(3).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089911298100114")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossFinanceChildren.get(11).setShow(true);
                                }
                            }
                        }
                    }
                }
            } else if (dataDto.getId().equals("170089873437100011")) {
                // 其他
                if (names.contains(dataDto.getName())) {
                    if (dataDto.getChildren() != null && dataDto.getChildren().size() > 0) {
                        List<StageMenuResponse.DataDTO> children = dataDto.getChildren();
                        for (StageMenuResponse.DataDTO child : children) {
                            if (child.getId().equals("170089936291800011")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossOtherChildren.get(4).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089936291700014")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossOtherChildren.get(2).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089936291700013")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossOtherChildren.get(3).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089936291700012")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossOtherChildren.get(1).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089936291700011")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossOtherChildren.get(0).setShow(true);
                                }
                            }
                        }
                    }
                }
            } else if (dataDto.getId().equals("170089841242700011")) {
                // 人事
                if (names.contains(dataDto.getName())) {
                    if (dataDto.getChildren() != null && dataDto.getChildren().size() > 0) {
                        List<StageMenuResponse.DataDTO> children = dataDto.getChildren();
                        for (StageMenuResponse.DataDTO child : children) {
                            if (child.getId().equals("170089862348400011")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossHrChildren.get(0).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089862348500011")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossHrChildren.get(1).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089862348500012")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossHrChildren.get(2).setShow(true);
                                }
                            }
                            if (child.getId().equals("170089862348700011")) {
                                if (childrenNames.contains(dataDto.getName() + "-" + child.getName())) {
                                    crossHrChildren.get(3).setShow(true);
                                }
                            }
                        }
                    }
                }
            }
        }

        crossItems.clear();
        crossHrShown.clear();
        crossFinanceShown.clear();
        crossSalaryShown.clear();
        crossOtherShown.clear();
        if (crossHrChildren.size() > 0) {
            for (XieTongItemBean.ChildBean childBean : crossHrChildren) {
                if (childBean.isShow()) {
                    crossHrShown.add(childBean);
                }
            }
            if (crossHrShown.size() > 0) {
                crossItems.add(new XieTongItemBean("人事", crossHrShown));
            }
        }
        if (crossFinanceChildren.size() > 0) {
            for (XieTongItemBean.ChildBean childBean : crossFinanceChildren) {
                if (childBean.isShow()) {
                    crossFinanceShown.add(childBean);
                }
            }
            if (crossFinanceShown.size() > 0) {
                crossItems.add(new XieTongItemBean("财务", crossFinanceShown));
            }
        }
        if (crossSalaryChildren.size() > 0) {
            for (XieTongItemBean.ChildBean childBean : crossSalaryChildren) {
                if (childBean.isShow()) {
                    crossSalaryShown.add(childBean);
                }
            }
            if (crossSalaryShown.size() > 0) {
                crossItems.add(new XieTongItemBean("薪资", crossSalaryShown));
            }
        }
        if (crossOtherChildren.size() > 0) {
            for (XieTongItemBean.ChildBean childBean : crossOtherChildren) {
                if (childBean.isShow()) {
                    crossOtherShown.add(childBean);
                }
            }
            if (crossOtherShown.size() > 0) {
                crossItems.add(new XieTongItemBean("其他", crossOtherShown));
            }
        }

        // A new adapter and layout manager are set on every call, unlike the default mode, which
        // reuses its adapter.
        crossMenuAdapter = new CrossMenuXieTongAdapter(crossItems, 20);
        crossRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        crossRecycler.setAdapter(crossMenuAdapter);

        // Here visibility depends only on the cross groups, not on loadCount.
        if (crossItems.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            contentScrollView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            contentScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point called with the menu response. A null response, or one whose code is not 200,
     * shows the no-data view under the 协同 title. Type "0" switches to the cross-approval layout;
     * any other value, including null or empty, selects the default layout.
     */
    public void showMenu(StageMenuResponse stageMenuResponse, String type) {
        if (stageMenuResponse != null && stageMenuResponse.getCode() == 200) {
            if (!TextUtils.isEmpty(type) && type.equals("0")) {
                xieTongRecycler.setVisibility(View.GONE);
                crossLayout.setVisibility(View.GONE);
                crossRecycler.setVisibility(View.VISIBLE);
                titleView.setText("跨组织审批");
                loadCrossApproval(stageMenuResponse);
            } else {
                xieTongRecycler.setVisibility(View.VISIBLE);
                // The banner is made visible here and stays visible until refreshVisibility runs
                // with both loads done.
                crossLayout.setVisibility(View.VISIBLE);
                crossRecycler.setVisibility(View.GONE);
                titleView.setText("协同");
                // Reset before both loads, so a count left over from a previous showMenu call
                // cannot keep refreshVisibility from reaching exactly 2.
                loadCount = 0;
                // The build counts synchronously to 1, and the configuration callback later brings
                // the count to 2, which triggers the final visibility pass.
                buildXieTongMenu(stageMenuResponse);
                fetchCrossOrganization();
            }
        } else {
            titleView.setText("协同");
            noDataLayout.setVisibility(View.VISIBLE);
            contentScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Adds nothing to BaseFragment's own teardown.
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Adds nothing to the base class. The menu is rebuilt only when showMenu is called, not on
        // resume.
        super.onResume();
    }
}
