/*
 * Binds each child entry of a group as a tile that shows its name and an icon chosen from that
 * name. The icon lookup matches the same labels that CrossXieTongAdapter maps to pages.
 * CrossXieTongAdapter builds one of these adapters per group row from that group's children list.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.response.CrossOrganizationResponse;

import java.util.List;

public class CrossXieTongChildAdapter extends BaseQuickAdapter<CrossOrganizationResponse.DataDTO.ChildrenDTO, BaseViewHolder> {

    /**
     * Positions in CrossXieTongAdapter's click handler index into this list, so the tiles and the
     * page lookup stay in step only while both use this same list.
     */
    public CrossXieTongChildAdapter(@Nullable List<CrossOrganizationResponse.DataDTO.ChildrenDTO> data) {
        super(R.layout.item_xie_tong_child, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CrossOrganizationResponse.DataDTO.ChildrenDTO item) {
        holder.setText(R.id.tv_tag_name, item.getName());
        holder.setImageResource(R.id.iv_tag_pic, getTagIcon(item.getName()));
    }

    /**
     * Maps an exact label to a mipmap id. Any label not listed keeps the starting value
     * img_xie_tong_10, the same icon "入职" uses, so unknown entries look like that one. A null name
     * throws NullPointerException at the switch.
     */
    private int getTagIcon(String name) {
        int iconId = R.mipmap.img_xie_tong_10;
        // Matching is exact on the whole string, so bracketed labels such as "商务招待报销单(用餐)" need
        // the same bracket characters in the data.
        switch (name) {
            case "离职":
                //离职
                iconId = R.mipmap.img_xie_tong_11;
                break;
            case "入职":
                //入职
                iconId = R.mipmap.img_xie_tong_10;
                break;
            case "外出":
                //外出
                iconId = R.mipmap.img_xie_tong_9;
                break;
            case "请假":
                //请假
                iconId = R.mipmap.img_xie_tong_8;
                break;
            case "差旅费用报销单":
                //差旅费用报销单
                iconId = R.mipmap.img_xie_tong_19;
                break;
            case "发票夹":
                //发票夹
                iconId = R.mipmap.img_xie_tong_14;
                break;
            case "工资条":
                //工资条
                iconId = R.mipmap.img_xie_tong_6;
                break;
            case "会议费用报销单":
                //会议费用报销单
                iconId = R.mipmap.img_xie_tong_21;
                break;
            case "日常费用报销单":
                //日常费用报销单
                iconId = R.mipmap.img_xie_tong_20;
                break;
            case "事前申请单":
                // 事前申请单
                iconId = R.mipmap.img_xie_tong_15;
                break;
            case "商务招待报销单(用餐)":
                // 商务招待报销单(用餐)
                iconId = R.mipmap.img_xie_tong_13;
                break;
            case "商务招待报销单(采购)":
                // 商务招待报销单(采购)
                iconId = R.mipmap.img_xie_tong_18;
                break;
            case "预付款申请单":
                // 预付款申请单
                iconId = R.mipmap.img_xie_tong_12;
                break;
            case "还款冲账":
                // 还款冲账
                iconId = R.mipmap.img_xie_tong_24;
                break;
            case "资产采购":
                // 资产采购
                iconId = R.mipmap.img_xie_tong_23;
                break;
            case "税费支出":
                // 税费支出
                iconId = R.mipmap.img_xie_tong_22;
                break;
            // The five matter labels each get their own icon, although a tap on any of them opens
            // the shared MatterEdit page.
            case "业务类":
                // 业务类
                iconId = R.mipmap.img_xie_tong_29;
                break;
            case "行政/人事/财务业务":
                // 行政/人事/财务业务
                iconId = R.mipmap.img_xie_tong_28;
                break;
            case "章程约定重大事项":
                // 章程约定重大事项
                iconId = R.mipmap.img_xie_tong_26;
                break;
            case "章程约定其他事项":
                // 章程约定其他事项
                iconId = R.mipmap.img_xie_tong_27;
                break;
            case "其他":
                // 其他
                iconId = R.mipmap.img_xie_tong_30;
                break;
        }
        return iconId;
    }


}
