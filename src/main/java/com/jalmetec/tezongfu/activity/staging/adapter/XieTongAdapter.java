/*
 * Builds the collaboration new-item screen: each row is a group title over a four-column grid of
 * icon tiles drawn by XieTongChildAdapter. Tapping a tile turns its tag name into a page path,
 * appends an approveType query parameter and opens the page through WebApi. The protected
 * approveType field is 10 by default. It sets the query value and, for the matter-edit tags, also
 * chooses which id is appended.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;
import com.jalmetec.tezongfu.api.WebApi;

import java.util.List;

/**
 * 协同 新增列表
 */
public class XieTongAdapter extends BaseQuickAdapter<XieTongItemBean, BaseViewHolder> {

    /**
     * 拼接到跳转地址中的审批类型
     */
    protected int approveType = 10;

    public XieTongAdapter(@Nullable List<XieTongItemBean> data) {
        super(R.layout.item_xie_tong, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final XieTongItemBean bean) {

        holder.setText(R.id.tv_title, bean.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.rv_xie_tong);
        // The layout manager and child adapter are built again on every bind, so the click
        // listener below always closes over the bean of the row now shown.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        XieTongChildAdapter adapter = new XieTongChildAdapter(bean.getChildBeans());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A tag name not listed below leaves path empty, and the default branch adds
                // nothing, so WebApi then receives the empty path.
                String path = "";
                // A new WebApi is made for each click with an empty second argument; the target
                // page is formed by appendUrl and then opened by startPage.
                WebApi webApi = new WebApi(mContext,"");
                // Read at click time, so a change to approveType after binding still applies; with
                // the default 10 this gives "?approveType=10".
                String type = "?approveType=" + approveType;

                // Dispatches on the exact tag-name text of the clicked child, so a label that
                // differs in the data by even one character matches no case. position indexes
                // bean.getChildBeans(), the same list the child adapter displays.
                switch (bean.getChildBeans().get(position).getTagName()) {
                    case "业务类":
                        // Matter-edit tags choose their id by approveType: with 10, 业务类 gives
                        // workstand/cooperation/MatterEdit?approveType=10&id=26; with any other
                        // value it gives id=40.
                        if (approveType == 10) {
                            path = "workstand/cooperation/MatterEdit" + type + "&id=" + 26;
                        } else {
                            path = "workstand/cooperation/MatterEdit" + type + "&id=" + 40;
                        }
                        break;
                    case "行政/人事/财务业务":
                        if (approveType == 10) {
                            path = "workstand/cooperation/MatterEdit" + type + "&id=" + 26;
                        } else {
                            path = "workstand/cooperation/MatterEdit" + type + "&id=" + 41;
                        }
                        break;
                    case "其他":
                        if (approveType == 10) {
                            path = "workstand/cooperation/MatterEdit" + type + "&id=" + 27;
                        } else {
                            path = "workstand/cooperation/MatterEdit" + type + "&id=" + 42;
                        }
                        break;
                    case "章程约定重大事项":
                        if (approveType == 10) {
                            path = "workstand/cooperation/MatterEdit" + type + "&id=" + 23;
                        } else {
                            path = "workstand/cooperation/MatterEdit" + type + "&id=" + 38;
                        }
                        break;
                    case "章程约定其他事项":
                        if (approveType == 10) {
                            path = "workstand/cooperation/MatterEdit" + type + "&id=" + 24;
                        } else {
                            path = "workstand/cooperation/MatterEdit" + type + "&id=" + 39;
                        }
                        break;
                    // The remaining tags each map to one fixed page and carry only the approveType
                    // parameter, for example workstand/cooperation/askForLeaveEdit?approveType=10.
                    case "日常费用报销单":
                        path = "workstand/cooperation/dailyExpenseReimburseEdit" + type ;
                        break;
                    case "请假":
                        path = "workstand/cooperation/askForLeaveEdit" + type;
                        break;
                    case "外出":
                        path = "workstand/cooperation/goOutEdit" + type;

                        break;
                    case "入职":
                        path = "workstand/cooperation/entryEdit" + type;
                        break;
                    case "离职":
                        path = "workstand/cooperation/departEdit" + type;
                        break;
                    case "差旅费用报销单":
                        path = "workstand/cooperation/TravelExpenseEdit" + type;
                        break;
                    case "事前申请单":
                        path = "workstand/cooperation/preApplicationEdit"  + type;
                        break;
                    case "预付款申请单":
                        path = "workstand/cooperation/advChargeAppliEdit" + type;
                        break;
                    case "还款冲账":
                        path = "workstand/cooperation/RepaymentOffsetEdit" + type;
                        break;
                    case "资产采购":
                        path = "workstand/cooperation/assetPurchaseReimburseEdit" + type;
                        break;
                    case "工资条":
                        path = "workstand/cooperation/PayslipList" + type;
                        break;
                    case "银行理财":
                        path = "workstand/cooperation/FinancialProductsEdit" + type;

                        break;
                    case "税费支出":
                        path = "workstand/cooperation/taxationEdit" + type;
                        break;
                    case "发票夹":
                        path = "workstand/cooperation/invoiceList" + type;
                        break;
                    case "商务招待报销单(用餐)":
                        path = "workstand/cooperation/BusinessHospitalityDiningEdit" + type;
                        break;
                    case "商务招待报销单(采购)":
                        path = "workstand/cooperation/BusinessHospitalityPurchaseEdit" + type;
                        break;
                    case "会议费用报销单":
                        path = "workstand/cooperation/ConventionExpenseEdit" + type;
                        break;
                    default:
                        break;
                }
                //跳转
                webApi.appendUrl(path);
                webApi.startPage();
            }
        });
    }

}
