/*
 * Builds a screen of cross-organization shortcut icons grouped under four headings and shows them
 * in a vertical RecyclerView. initData reads two serializable intent extras: a stage menu tree and
 * a cross-organization response. From the response it collects allowed top-level names and
 * "parent-child" name paths, then passes both to refreshMenu. refreshMenu rebuilds fixed icon
 * catalogues with populateItems and marks catalogue entries visible by index when a menu node's id
 * equals a hard-coded id and its name is allowed. It then copies the visible entries into
 * per-group lists and gives the non-empty groups to the adapter.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.adapter.CrossMenuXieTongAdapter;
import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.response.CrossOrganizationResponse;
import com.jalmetec.tezongfu.response.StageMenuResponse;

import java.util.ArrayList;
import java.util.List;

public class CrossOrganizationActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private CrossMenuXieTongAdapter adapter;
    /**
     * Group list handed to the adapter; refreshMenu replaces and refills it on each call, so it
     * only holds the groups that ended up with visible items.
     */
    private List<XieTongItemBean> groups = new ArrayList<>();
    /**
     * Each catalogue comes in a pair: the unsuffixed list holds every icon in a fixed index order
     * from populateItems, and the "2" list holds only the entries whose show flag was set.
     */
    private List<XieTongItemBean.ChildBean> hrList = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> hrList2 = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> financeList = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> financeList2 = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> laborList = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> laborList2 = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> otherList = new ArrayList<>();
    private List<XieTongItemBean.ChildBean> otherList2 = new ArrayList<>();
    /**
     * Filled from the "cross" extra in initData; the rest of this class reads it only there.
     */
    private CrossOrganizationResponse crossOrganizationResponse;
    private ImageView img_close;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cross_organization);
        recyclerView = findViewById(R.id.rv_cross);
        img_close = findViewById(R.id.img_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The close icon only finishes the activity; no result is set.
        img_close.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

        // Both extras are cast straight to their response types, so the sender must put objects of
        // exactly these classes under the keys "data" and "cross".
        StageMenuResponse.DataDTO mData = (StageMenuResponse.DataDTO) getIntent().getSerializableExtra("data");
        crossOrganizationResponse = (CrossOrganizationResponse) getIntent().getSerializableExtra("cross");
        // If either extra is absent, nothing is built and the RecyclerView keeps its layout
        // manager but never gets an adapter, so the screen stays empty.
        if (mData == null || crossOrganizationResponse == null) {
            return;
        }

        List<String> nameList = new ArrayList<>(); // 父级name
        List<String> pathList = new ArrayList<>(); // 全路径name
        for (CrossOrganizationResponse.DataDTO data : crossOrganizationResponse.getData()) {
            nameList.add(data.getName());
            for (CrossOrganizationResponse.DataDTO.ChildrenDTO child : data.getChildren()) {
                // Example: parent "A" with child "B" adds "A-B"; refreshMenu rebuilds this same
                // string from the menu tree, so it only finds a match when both names agree
                // exactly.
                pathList.add(data.getName() +"-"+ child.getName());
            }
        }

        // Both name lists come from the cross-organization response, while the tree being filtered
        // is the stage menu, so an entry appears only when the two sources agree by name.
        refreshMenu(mData, nameList, pathList);

    }

    /**
     * Visibility comes from two checks: a menu child must have a known fixed id and its name in
     * group. Each grandchild must also have a known fixed id, and its "child-grandchild" path must
     * be in children. Only then is one catalogue slot, picked by a fixed index, set to shown.
     */
    private void refreshMenu(StageMenuResponse.DataDTO mDataDTO, List<String> group, List<String> children) {

        // Rebuilding the catalogues first means flags set by an earlier call cannot leak into this
        // one, because every entry is new.
        populateItems();

        groups = new ArrayList<>();
        for (StageMenuResponse.DataDTO child : mDataDTO.getChildren()
        ) {
            // 人事
            if (child.getId().equals("170089841242700011") &&
                    group.contains(child.getName())) {
                // A matching child with null or empty children enables nothing in its group.
                if (child.getChildren() != null && child.getChildren().size() > 0) {
                    for (StageMenuResponse.DataDTO grandchild : child.getChildren()) {
                        // Each grandchild id maps to exactly one hrList index (0 to 3), matching
                        // the add order in populateItems; reordering those adds would show the
                        // wrong icons.
                        if (grandchild.getId().equals("170089862348400011") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            hrList.get(0).setShow(true);
                        }
                        if (grandchild.getId().equals("170089862348500011") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            hrList.get(1).setShow(true);
                        }
                        if (grandchild.getId().equals("170089862348500012") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            hrList.get(2).setShow(true);
                        }
                        if (grandchild.getId().equals("170089862348700011") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            hrList.get(3).setShow(true);
                        }
                    }
                }
            }

            // 薪资
            if (child.getId().equals("170089869476600011") &&
                    group.contains(child.getName())) {
                // This group's single entry is enabled by the child check alone; its grandchildren
                // are not inspected.
                laborList.get(0).setShow(true);
            }

            // 其他
            if (child.getId().equals("170089873437100011") &&
                    group.contains(child.getName())) {
                if (child.getChildren() != null && child.getChildren().size() > 0) {
                    for (StageMenuResponse.DataDTO grandchild : child.getChildren()) {
                        if (grandchild.getId().equals("170089936291800011") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            // Here the index order does not follow the id order. For example, the
                            // id ending 1800011 selects index 4, the last of the five entries in
                            // otherList.
                            otherList.get(4).setShow(true);
                        }
                        if (grandchild.getId().equals("170089936291700014") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            otherList.get(2).setShow(true);
                        }
                        if (grandchild.getId().equals("170089936291700013") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            otherList.get(3).setShow(true);
                        }
                        if (grandchild.getId().equals("170089936291700012") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            otherList.get(1).setShow(true);
                        }
                        if (grandchild.getId().equals("170089936291700011") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            otherList.get(0).setShow(true);
                        }
                    }
                }
            }

            // 财务
            if (child.getId().equals("170089865768100011") &&
                    group.contains(child.getName())) {
                if (child.getChildren() != null && child.getChildren().size() > 0) {
                    for (StageMenuResponse.DataDTO grandchild : child.getChildren()) {
                        if (grandchild.getId().equals("170089911298100013") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            // Indices 8 to 10 are set by ids ending 100011 to 100013, and indices
                            // 0 to 7 by ids ending 000011 to 000018. Index 11, the last
                            // financeList entry, is set by a separate id further down.
                            financeList.get(10).setShow(true);
                        }
                        if (grandchild.getId().equals("170089911298100012") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(9).setShow(true);
                        }
                        if (grandchild.getId().equals("170089911298100011") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(8).setShow(true);
                        }

                        if (grandchild.getId().equals("170089911298000015")&&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(4).setShow(true);
                        }
                        if (grandchild.getId().equals("170089911298000016") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(5).setShow(true);
                        }
                        if (grandchild.getId().equals("170089911298000017") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(6).setShow(true);
                        }
                        if (grandchild.getId().equals("170089911298000018") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(7).setShow(true);
                        }
                        if (grandchild.getId().equals("170089911298000011") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(0).setShow(true);
                        }
                        if (grandchild.getId().equals("170089911298000012") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(1).setShow(true);
                        }
                        if (grandchild.getId().equals("170089911298000013") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(2).setShow(true);
                        }
                        if (grandchild.getId().equals("170089911298000014") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(3).setShow(true);
                        }
                        if (grandchild.getId().equals("170089911298100114") &&
                                children.contains(child.getName() +"-"+ grandchild.getName())) {
                            financeList.get(11).setShow(true);
                        }
                    }
                }
            }

        }

        // The filtered lists are emptied before refilling, so earlier contents are not repeated.
        groups.clear();
        hrList2.clear();
        financeList2.clear();
        laborList2.clear();
        otherList2.clear();

        // Only entries flagged by the loop above are copied over; a heading is added only if at
        // least one of its entries survived.
        if (hrList.size() > 0) {
            for (XieTongItemBean.ChildBean bean : hrList) {
                if (bean.isShow() == true) {
                    hrList2.add(bean);
                }
            }

            if (hrList2.size() > 0) {
                // Headings are added in this fixed order (人事, 财务, 薪资, 其他) no matter where the
                // matching children sit in the menu tree.
                groups.add(new XieTongItemBean("人事", hrList2));
            }
        }

        if (financeList.size() > 0) {
            for (XieTongItemBean.ChildBean bean : financeList) {
                if (bean.isShow() == true) {
                    financeList2.add(bean);
                }
            }

            if (financeList2.size() > 0) {
                groups.add(new XieTongItemBean("财务", financeList2));
            }
        }

        if (laborList.size() > 0) {
            for (XieTongItemBean.ChildBean bean : laborList) {
                if (bean.isShow() == true) {
                    laborList2.add(bean);
                }
            }

            if (laborList2.size() > 0) {
                // The 薪资 group can hold at most one entry, so it appears exactly when the child
                // check above matched.
                groups.add(new XieTongItemBean("薪资", laborList2));
            }
        }

        if (otherList.size() > 0) {
            for (XieTongItemBean.ChildBean bean : otherList) {
                if (bean.isShow() == true) {
                    otherList2.add(bean);
                }
            }

            if (otherList2.size() > 0) {
                groups.add(new XieTongItemBean("其他", otherList2));
            }
        }


        // A new adapter is built on each refresh rather than notifying an existing one.
        adapter = new CrossMenuXieTongAdapter(groups, 20);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Recreates all four catalogues from scratch. The index of each add must stay in step with the
     * hard-coded indices in refreshMenu: 4 for hrList, 12 for financeList, 1 for laborList and 5
     * for otherList.
     */
    private void populateItems() {
        hrList.clear();
        laborList.clear();
        financeList.clear();
        otherList.clear();

        // 人事：入职、离职、请假、外出
        hrList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_10, "入职"));
        hrList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_11, "离职"));
        hrList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_8, "请假"));
        hrList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_9, "外出"));

        // 财务：发票夹、事前申请单、预付款申请单、商务招待报销单(用餐)、商务招待报销单(采购)、差旅费用报销单、日常费用报销单、会议费用报销单、税费支出、资产采购、还款冲账、银行理财
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_14, "发票夹"));
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_15, "事前申请单"));
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_12, "预付款申请单"));
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_13, "商务招待报销单(用餐)"));
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_18, "商务招待报销单(采购)"));
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_19, "差旅费用报销单"));
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_20, "日常费用报销单"));
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_21, "会议费用报销单"));
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_22, "税费支出"));
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_23, "资产采购"));
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_24, "还款冲账"));
        // Index 11 of financeList; refreshMenu sets it from its own separate id check.
        financeList.add(new XieTongItemBean.ChildBean(R.mipmap.icon_manager_money, "银行理财"));

        // 薪资：工资条
        laborList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_6, "工资条"));


        // 其他：章程约定重大事项、章程约定其他事项、行政/人事/财务业务、业务类、其他
        otherList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_26, "章程约定重大事项"));
        otherList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_27, "章程约定其他事项"));
        otherList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_28, "行政/人事/财务业务"));
        otherList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_29, "业务类"));
        // Index 4 of otherList, which refreshMenu sets from the first id it checks in that group.
        otherList.add(new XieTongItemBean.ChildBean(R.mipmap.img_xie_tong_30, "其他"));

    }


}
