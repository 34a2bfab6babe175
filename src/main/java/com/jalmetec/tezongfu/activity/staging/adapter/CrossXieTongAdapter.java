/*
 * Renders each organization group as a titled row that holds a four-column grid of its child
 * entries, and turns a tap on a child into a web page opened through WebApi. The approveType set
 * through setApproveType goes into every page path as a query parameter. It also picks which id
 * the matter entries send. A child is matched to a page only by its exact name, so a name that no
 * case lists opens nothing.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.response.CrossOrganizationResponse;

public class CrossXieTongAdapter extends BaseQuickAdapter<CrossOrganizationResponse.DataDTO, BaseViewHolder> {

    /**
     * Query value added to every child page path. It stays 0 until setApproveType is called, and
     * only the value 10 switches the matter entries to their first id set.
     */
    private int approveType;

    public void setApproveType(int approveType) {
        this.approveType = approveType;
    }

    @Override
    protected void convert(BaseViewHolder holder, CrossOrganizationResponse.DataDTO item) {
        holder.setText(R.id.tv_title, item.getName());

        // A new grid manager and child adapter are built on every bind, so a recycled row never
        // keeps the previous group's children.
        RecyclerView recyclerView = holder.getView(R.id.rv_xie_tong);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        CrossXieTongChildAdapter childAdapter = new CrossXieTongChildAdapter(item.getChildren());
        recyclerView.setAdapter(childAdapter);
        // The click handler captures this row's item, so position indexes into the same children
        // list that the child adapter shows.
        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            openChildEditPage(item,adapter,view,position);
        });


    }

    /**
     * Builds a relative page path from the tapped child's name and hands it to WebApi to open. For
     * example, a tap on "请假" with approveType 3 gives
     * workstand/cooperation/askForLeaveEdit?approveType=3.
     */
    private void openChildEditPage( CrossOrganizationResponse.DataDTO item,BaseQuickAdapter adapter, View view,int position) {
        WebApi webApi = new WebApi(mContext, "");
        String approveTypeUrl = "?approveType=" + approveType;
        String partUrl = "";
        // Java throws NullPointerException when switching on a null string, so every child needs a
        // non-null name. CrossXieTongChildAdapter.getTagIcon matches the same labels to choose
        // each tile's icon.
        switch (item.getChildren().get(position).getName()) {
            case "离职":
                //离职
                partUrl = "workstand/cooperation/departEdit" + approveTypeUrl;
                break;
            case "入职":
                //入职
                partUrl = "workstand/cooperation/entryEdit" + approveTypeUrl;
                break;
            case "外出":
                //外出
                partUrl = "workstand/cooperation/goOutEdit" + approveTypeUrl;
                break;
            case "请假":
                //请假
                partUrl = "workstand/cooperation/askForLeaveEdit" + approveTypeUrl;

                break;
            case "差旅费用报销单":
                //差旅费用报销单
                partUrl = "workstand/cooperation/TravelExpenseEdit" + approveTypeUrl;
                break;
            case "发票夹":
                //发票夹
                partUrl = "workstand/cooperation/invoiceList" + approveTypeUrl;
                break;
            case "工资条":
                //工资条
                partUrl = "workstand/cooperation/PayslipList" + approveTypeUrl;
                break;
            case "会议费用报销单":
                //会议费用报销单
                partUrl = "workstand/cooperation/ConventionExpenseEdit" + approveTypeUrl;
                break;
            case "日常费用报销单":
                //日常费用报销单
                partUrl = "workstand/cooperation/dailyExpenseReimburseEdit" + approveTypeUrl;
                break;
            case "事前申请单":
                // 事前申请单
                partUrl = "workstand/cooperation/preApplicationEdit" + approveTypeUrl;
                break;
            case "商务招待报销单(用餐)":
                // 商务招待报销单(用餐)
                partUrl = "workstand/cooperation/BusinessHospitalityDiningEdit" + approveTypeUrl;
                break;
            case "商务招待报销单(采购)":
                // 商务招待报销单(采购)
                partUrl = "workstand/cooperation/BusinessHospitalityPurchaseEdit" + approveTypeUrl;
                break;
            case "预付款申请单":
                // 预付款申请单
                partUrl = "workstand/cooperation/advChargeAppliEdit" + approveTypeUrl;
                break;
            case "还款冲账":
                // 还款冲账
                partUrl = "workstand/cooperation/RepaymentOffsetEdit" + approveTypeUrl;
                break;
            case "资产采购":
                // 资产采购
                partUrl = "workstand/cooperation/assetPurchaseReimburseEdit" + approveTypeUrl;
                break;
            case "税费支出":
                // 税费支出
                partUrl = "workstand/cooperation/taxationEdit" + approveTypeUrl;
                break;
            // From here on, each matter entry opens the same MatterEdit page and differs only by
            // id. approveType 10 selects one id and any other value selects another: approveType
            // 10 gives MatterEdit?approveType=10&id=26, while 20 gives
            // MatterEdit?approveType=20&id=40.
            case "业务类":
                // 业务类
                if (this.approveType == 10) {
                    partUrl = "workstand/cooperation/MatterEdit" + approveTypeUrl + "&id=" + 26;
                } else {
                    partUrl = "workstand/cooperation/MatterEdit" + approveTypeUrl + "&id=" + 40;
                }

                break;
            case "行政/人事/财务业务":
                // 行政/人事/财务业务
                if (this.approveType == 10) {
                    partUrl = "workstand/cooperation/MatterEdit" + approveTypeUrl + "&id=" + 25;
                } else {
                    partUrl = "workstand/cooperation/MatterEdit" + approveTypeUrl + "&id=" + 41;
                }
                break;
            case "章程约定重大事项":
                // 章程约定重大事项
                if (this.approveType == 10) {
                    partUrl = "workstand/cooperation/MatterEdit" + approveTypeUrl + "&id=" + 23;
                } else {
                    partUrl = "workstand/cooperation/MatterEdit" + approveTypeUrl + "&id=" + 38;
                }
                break;
            case "章程约定其他事项":
                // 章程约定其他事项
                if (this.approveType == 10) {
                    partUrl = "workstand/cooperation/MatterEdit" + approveTypeUrl + "&id=" + 24;
                } else {
                    partUrl = "workstand/cooperation/MatterEdit" + approveTypeUrl + "&id=" + 39;
                }
                break;
            case "其他":
                // 其他
                if (this.approveType == 10) {
                    partUrl = "workstand/cooperation/MatterEdit" + approveTypeUrl + "&id=" + 27;
                } else {
                    partUrl = "workstand/cooperation/MatterEdit" + approveTypeUrl + "&id=" + 42;
                }
                break;
        }
        // A name with no matching case leaves partUrl empty, and the tap then opens nothing.
        if (!TextUtils.isEmpty(partUrl)) {
            webApi.appendUrl(partUrl);
            webApi.startPage();
        }
    }

    /**
     * Inflates item_xie_tong for every group row and passes no initial data.
     */
    protected CrossXieTongAdapter() {
        super(R.layout.item_xie_tong);
    }
}
