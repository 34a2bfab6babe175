/*
 * Renders the approval list (审批列表) in a RecyclerView by way of the library's multi-item adapter.
 * The constructor maps each numeric item type to a row layout. It also pulls the
 * "contractFileType" dictionary out of the app's asset config; that dictionary is later used to
 * name agreement types. For each row, convert first fills the shared header: the cross marker, the
 * submitter line, and either the handler/status text or, for type 80, the approval bar. A second
 * switch on the same type then copies type-specific fields from the item's detail object into that
 * layout's views. The constructor must finish its lookup and registrations before any row is
 * bound, because convert reads fileTypeChildren.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.ShenPiResponseBean;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批列表
 */
public class ShenPiAdapter extends BaseMultiItemQuickAdapter<ShenPiResponseBean.DataBean.DataListBean, BaseViewHolder> {

    /**
     * When true, convert makes tv_name INVISIBLE instead of writing the submitter line, so the row
     * keeps its spacing.
     */
    private boolean hideInitiator = false;
    /**
     * The empty list is only a starting value; the constructor replaces it with
     * AppConfig.getAssetInfos() before scanning it.
     */
    private List<ConfigAssetInfo> configList = new ArrayList<>();
    /**
     * Set to the config entry whose dictKey equals "contractFileType". The scan does not stop at
     * the first match, so if several entries share that key the last one is kept.
     */
    private ConfigAssetInfo contractFileConfig;
    /**
     * Child entries of the contract file type dictionary; types 411 and 412 match an item's
     * fileType against their dictItemKey to get a display name.
     */
    private List<ConfigAssetInfo.ChildrenDTO> fileTypeChildren;
    /**
     * Scratch reference overwritten on every loop step of the 411/412 binding. After a bind it
     * holds the last child in fileTypeChildren, not necessarily the matched one.
     */
    private ConfigAssetInfo.ChildrenDTO currentChild;

    /**
     * Delegates to the one-argument constructor so the config lookup and layout registration run
     * first, then stores the flag.
     */
    public ShenPiAdapter(@Nullable List<ShenPiResponseBean.DataBean.DataListBean> data, boolean hideInitiator) {
        this(data);
        this.hideInitiator = hideInitiator;
    }

    public ShenPiAdapter(@Nullable List<ShenPiResponseBean.DataBean.DataListBean> data) {
        super(data);

        // Each entry's getDictKey() is the receiver of equals, so every entry returned here must
        // have a non-null key.
        configList = AppConfig.getAssetInfos();
        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).getDictKey().equals("contractFileType")) {
                contractFileConfig = configList.get(i);
            }
        }
        // contractFileConfig is dereferenced directly, so the asset config must contain a
        // "contractFileType" entry by this point. An empty config or a missing key leaves the
        // field null here.
        fileTypeChildren = contractFileConfig.getChildren();
        // addItemType binds a type value (the value the item reports as its type) to the layout
        // inflated for it. Types registered with the same layout share one row design and differ
        // only in how convert fills it.
        addItemType(80, R.layout.item_shen_pi_80);
        addItemType(420, R.layout.item_shen_pi_ru_zhi);
        addItemType(430, R.layout.item_shen_pi_430);
        addItemType(440, R.layout.item_shen_pi_qing_jia);
        addItemType(450, R.layout.item_shen_pi_wai_chu);
        // Type 1 reuses the 500 layout. Its case in convert sets tv_title, tv_reason, tv_date and
        // tv_object_type, a subset of the ids case 500 fills.
        addItemType(1, R.layout.item_shen_pi_500);
        addItemType(370, R.layout.item_shen_pi_370);
        // 380, 390 and 400 reuse the 370 layout. convert binds 370 through 410 in one shared case,
        // although 410 has a layout of its own.
        addItemType(380, R.layout.item_shen_pi_370);
        addItemType(390, R.layout.item_shen_pi_370);
        addItemType(400, R.layout.item_shen_pi_370);
        addItemType(410, R.layout.item_shen_pi_410);
        addItemType(480, R.layout.item_shen_pi_480);  //调薪
        addItemType(490, R.layout.item_shen_pi_490);
        addItemType(500, R.layout.item_shen_pi_500);
        addItemType(510, R.layout.item_shen_pi_510);
        addItemType(520, R.layout.item_shen_pi_guan_li_yong_can);
        addItemType(530, R.layout.item_shen_pi_530);
        addItemType(540, R.layout.item_shen_pi_540);
        addItemType(550, R.layout.item_shen_pi_550);
        addItemType(560, R.layout.item_shen_pi_560);
        addItemType(570, R.layout.item_shen_pi_570);
        addItemType(590, R.layout.item_shen_pi_590);
        addItemType(600, R.layout.item_shen_pi_600);
        addItemType(610, R.layout.item_shen_pi_610);
        addItemType(620, R.layout.item_shen_pi_620);
        addItemType(630, R.layout.item_shen_pi_630);
        addItemType(632, R.layout.item_shen_pi_632);
        addItemType(411, R.layout.item_shen_pi_411);
        addItemType(412, R.layout.item_shen_pi_412);
        addItemType(483, R.layout.item_shen_pi_483);
        addItemType(484, R.layout.item_shen_pi_484);
        addItemType(485, R.layout.item_shen_pi_485);
        addItemType(486, R.layout.item_shen_pi_486);
        addItemType(487, R.layout.item_shen_pi_487);
        addItemType(631, R.layout.item_shen_pi_631);
        addItemType(791, R.layout.item_shen_pi_791);
        addItemType(790, R.layout.item_shen_pi_790);
        // 820, 800 and 810 reuse the 791 layout; all of them write the contract name into
        // tv_contract.
        addItemType(820, R.layout.item_shen_pi_791);
        addItemType(830, R.layout.item_shen_pi_830);
        addItemType(800, R.layout.item_shen_pi_791);
        addItemType(810, R.layout.item_shen_pi_791);
        addItemType(860, R.layout.item_shen_pi_860);
        // 870 through 900 reuse the 860 layout and share one binding that lists project names.
        addItemType(870, R.layout.item_shen_pi_860);
        addItemType(880, R.layout.item_shen_pi_860);
        addItemType(890, R.layout.item_shen_pi_860);
        addItemType(900, R.layout.item_shen_pi_860);
    }

    /**
     * Called by the adapter for each row it binds. Views are recycled, so any view a branch does
     * not set keeps the text or visibility from the row that last used it.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShenPiResponseBean.DataBean.DataListBean item) {
        // approveType drives the cross marker. Empty hides it, "10" hides it and "20" shows it.
        // Any other value leaves the visibility from the previous bind.
        ImageView imgCross = helper.getView(R.id.img_cross);
        if (TextUtils.isEmpty(item.getApproveType())) {
            imgCross.setVisibility(View.GONE);
        } else {
            if (item.getApproveType().equals("10")) {
                imgCross.setVisibility(View.GONE);
            } else if (item.getApproveType().equals("20")) {
                imgCross.setVisibility(View.VISIBLE);
            }
        }
        // Every layout except type 80's is read for tv_name and tv_handle_person. Type 80 shows or
        // hides the ll_shen_pi bar instead.
        if (helper.getItemViewType() != 80) {
            TextView tvName = helper.getView(R.id.tv_name);
            if (hideInitiator) {
                tvName.setVisibility(View.INVISIBLE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                // Html.fromHtml applies the font colour, so only the initiator is blue. Example:
                // initiator "A" renders as 由A提交 with "A" coloured.
                helper.setText(R.id.tv_name, Html.fromHtml(String.format("由<font color=#3074E8>%s</font>提交", item.getInitiator())));
            }
            TextView tvHandlePerson = helper.getView(R.id.tv_handle_person);
            // Status "10" is pending, "20" rejected and "30" approved. An empty or unmatched
            // status leaves tv_handle_person as it was.
            if (!TextUtils.isEmpty(item.getFlowStatus())) {
                switch (item.getFlowStatus()) {
                    case "10":
                        // While pending, the first of the last task's candidates is shown.
                        // Example: ["A","B"] gives "A处理中" in orange. When the list is null or
                        // empty, the initiator is shown in their place.
                        List<String> taskCandidates = item.getLastTaskCandidates();
                        if (taskCandidates != null && taskCandidates.size() > 0) {
                            tvHandlePerson.setText(Html.fromHtml(String.format("<font color=#F07704>%s</font>处理中", taskCandidates.get(0))));
                        } else {
                            tvHandlePerson.setText(Html.fromHtml(String.format("<font color=#F07704>%s</font>处理中", item.getInitiator())));
                        }
                        break;
                    case "20":
                        tvHandlePerson.setText(Html.fromHtml(String.format("<font color=#E00427>%s</font>", "已驳回")));
                        break;
                    case "30":
                        tvHandlePerson.setText(Html.fromHtml(String.format("<font color=#00A7A9>%s</font>", "已通过")));
                        break;
                }
            }
        } else {
            // Type 80's bar is visible only while flowStatus is exactly "10". Empty or any other
            // status hides it.
            if (!TextUtils.isEmpty(item.getFlowStatus()) && item.getFlowStatus().equals("10")) {
                LinearLayout ll = helper.getView(R.id.ll_shen_pi);
                ll.setVisibility(View.VISIBLE);
            } else {
                LinearLayout ll = helper.getView(R.id.ll_shen_pi);
                ll.setVisibility(View.GONE);
            }
        }

        // Most cases set the title, submit date and object number unconditionally. Fields read
        // from getItemDetail() are set only when the detail is non-null, so a row without detail
        // keeps those views from the previous bind.
        switch (helper.getItemViewType()) {
            // Unlike most cases, type 1 sets its title only when the detail exists.
            case 1:
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_title, item.getInstanceName());
                    helper.setText(R.id.tv_reason, item.getItemDetail().getApplyReason());
                }
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_object_type, item.getObjectNo());
                break;
            // Type 80 shows the apply time in tv_time through formatMonthDayTime, passing 0 as the
            // second argument, and has no submit-date line.
            case 80:
                helper.setText(R.id.tv_title, item.getInstanceName());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_reason, item.getItemDetail().getApplyReason());
                    helper.setText(R.id.tv_time, TimeUtil.formatMonthDayTime(item.getItemDetail().getApplyTime(), 0));
                }
                break;
            // Leave request row. The leave type code is turned into a name by
            // ConfigInfoUtil.findItemName under the "leaveType" dictionary. The begin time goes
            // into tv_participants and the end time into tv_jin_e, each only when present.
            case 440:
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_title, item.getInstanceName());
                    helper.setText(R.id.tv_reason, ConfigInfoUtil.findItemName("leaveType",item.getItemDetail().getLeaveType()));
                    if (item.getItemDetail().getBeginTime() != null) {
                        helper.setText(R.id.tv_participants, TimeUtil.formatDateTimeMarked(item.getItemDetail().getBeginTime(), 0));
                    }
                    if (item.getItemDetail().getEndTime() != null) {

                        helper.setText(R.id.tv_jin_e, TimeUtil.formatDateTimeMarked(item.getItemDetail().getEndTime(), 0));
                    }
                }
                helper.setText(R.id.tv_object_type, item.getObjectNo());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                break;
            // Outing row. The begin time goes into tv_reason, the end time into tv_participants,
            // and the hours into tv_jin_e. Concatenating with "" turns whatever getHours returns
            // into text.
            case 450:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_object_type, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    if (item.getItemDetail().getBeginTime() != null) {
                        helper.setText(R.id.tv_reason, TimeUtil.formatDateTimeMarked(item.getItemDetail().getBeginTime(), 0));
                    }
                    if (item.getItemDetail().getEndTime() != null) {
                        helper.setText(R.id.tv_participants, TimeUtil.formatDateTimeMarked(item.getItemDetail().getEndTime(), 0));
                    }
                    helper.setText(R.id.tv_jin_e, "" + item.getItemDetail().getHours());
                }
                break;
            // Agreement rows. The item's fileType key is compared with every child's dictItemKey,
            // and each match writes that child's name. With duplicate keys the last match is
            // shown; with no match tv_agreement_type keeps its old text.
            case 411:
            case 412:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_person_name, item.getItemDetail().getEmpName());
                    helper.setText(R.id.tv_num, item.getItemDetail().getApproveFlowNo());
                    String agreementType = item.getItemDetail().getFileType();
                    if (!TextUtils.isEmpty(agreementType)) {
                        for (int i = 0; i < fileTypeChildren.size(); i++) {
                            currentChild = fileTypeChildren.get(i);
                            if (agreementType.equals(currentChild.getDictItemKey())) {
                                helper.setText(R.id.tv_agreement_type, currentChild.getDictItemName());
                            }
                        }
                    }
                    helper.setText(R.id.tv_agreement_name, item.getItemDetail().getFileName());
                    helper.setText(R.id.tv_agreement_num, item.getItemDetail().getEmpRelFileNo());
                }
                break;
            // Types 370–410 share this binding. The view ids come from the shared layout, so
            // tv_department receives the item name and tv_ru_zhi_date the item content. The
            // sub-type code is named through the "othItemSonType" dictionary.
            case 370:
            case 380:
            case 390:
            case 400:
            case 410:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_num, item.getObjectNo());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getItemName());
                    helper.setText(R.id.tv_type, ConfigInfoUtil.findItemName("othItemSonType", item.getItemDetail().getItemSonType()));
                    helper.setText(R.id.tv_ru_zhi_date, item.getItemDetail().getItemContent());
                }
                break;
            case 420:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    // Entry (入职) row. The department comes from deptNm when it is non-empty,
                    // otherwise from deptName.
                    if (TextUtils.isEmpty(item.getItemDetail().getDeptNm())) {
                        helper.setText(R.id.tv_department, item.getItemDetail().getDeptName());
                    } else {
                        helper.setText(R.id.tv_department, item.getItemDetail().getDeptNm());
                    }
                    helper.setText(R.id.tv_type, ConfigInfoUtil.findItemName("emplType", item.getItemDetail().getEmplType()));
                    helper.setText(R.id.tv_ru_zhi_date, TimeUtil.formatDate(item.getItemDetail().getEntryDate()));
                }
                break;
            // Resignation row. The employee name goes into tv_department, the quit type is named
            // through "quitType", and the last work day goes into tv_ru_zhi_date.
            case 430:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_num, item.getObjectNo());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getEmplNm());
                    helper.setText(R.id.tv_type, ConfigInfoUtil.findItemName("quitType", item.getItemDetail().getQuitType()));
                    helper.setText(R.id.tv_ru_zhi_date, TimeUtil.formatDate(item.getItemDetail().getLastWorkDay()));
                }
                break;
            // Type 500 needs getEmpNames() to be non-null, since its size is read on every loop
            // pass.
            case 500:
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_reason, item.getItemDetail().getApplyReason());
                    String employeeNames = "";
                    // Adds "、" after every name except the last. Example: ["A","B","C"] gives
                    // "A、B、C", and an empty list gives "".
                    for (int i = 0; i < item.getItemDetail().getEmpNames().size(); i++) {
                        if (i == item.getItemDetail().getEmpNames().size() - 1) {
                            employeeNames = employeeNames + item.getItemDetail().getEmpNames().get(i);
                        } else {
                            employeeNames = employeeNames + item.getItemDetail().getEmpNames().get(i) + "、";
                        }
                    }
                    helper.setText(R.id.tv_participants, employeeNames);
                    // The forecast amount is passed through CommonUtils.formatPrice before
                    // display.
                    helper.setText(R.id.tv_jin_e, CommonUtils.formatPrice(item.getItemDetail().getForecastAmount()));
                }
                helper.setText(R.id.tv_object_type, item.getObjectNo());
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                break;
            // Payment row: the pay reason, apply date and pay amount fill the department, type and
            // date slots of the layout.
            case 510:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_num, item.getObjectNo());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getPayReason());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(item.getItemDetail().getApplyDate()));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getPayAmount()));
                }
                break;
            // Meal expense row: the served organisation, creation time and expense amount. The
            // amount is concatenated with "" so formatPrice receives text.
            case 520:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getServedOrg());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(item.getItemDetail().getCreateTime()));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice("" + item.getItemDetail().getExpenseAmount()));
                }
                break;
            // Same slot use as 520, with the expense reason and occur date in place of
            // organisation and creation time.
            case 530:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_num, item.getObjectNo());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getExpenseReason());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(item.getItemDetail().getOccurDate()));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice("" + item.getItemDetail().getExpenseAmount()));
                }
                break;
            // The occur date uses formatDateDefaulted with 0. Only the first fee entry's reason is
            // shown, and only when the fee list is non-empty.
            case 540:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getExpenseAmount()));
                    helper.setText(R.id.tv_type, TimeUtil.formatDateDefaulted(item.getItemDetail().getOccurDate(), 0));
                    if (item.getItemDetail().getExpenseFeeVOList() != null && item.getItemDetail().getExpenseFeeVOList().size() > 0) {
                        helper.setText(R.id.tv_department, item.getItemDetail().getExpenseFeeVOList().get(0).getFeeReason());
                    }
                }
                break;
            // Fee type row. tv_department gets the fee type names, or "" when the fee list is null
            // or empty, which clears the old text.
            case 550:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    String feeType = "";
                    helper.setText(R.id.tv_type, TimeUtil.formatDateDefaulted(item.getItemDetail().getCreateTime(), 0));
                    if (item.getItemDetail().getExpenseFeeVOList() != null && item.getItemDetail().getExpenseFeeVOList().size() > 0) {
                        // distinct fee type names joined with "、"; the leading separator is cut off below
                        for (ShenPiResponseBean.DataBean.DataListBean.ItemDetailBean.ExpenseFeeVOListBean fee : item.getItemDetail().getExpenseFeeVOList()) {
                            // A name is skipped when it already occurs anywhere in the accumulated
                            // string, as a substring test. Example: fee names X, Y, X build
                            // "、X、Y", which becomes "X、Y".
                            if (!feeType.contains(ConfigInfoUtil.findItemName("expenseFeeType", fee.getFeeType())))
                                feeType = feeType + "、" + ConfigInfoUtil.findItemName("expenseFeeType", fee.getFeeType());
                        }
                        feeType = feeType.substring(1);
                    }
                    helper.setText(R.id.tv_department, feeType);
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getExpenseAmount()));
                }
                break;
            // Expense reason, occur date and amount. Types 570 and 580 below bind the same three
            // fields.
            case 560:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getExpenseReason());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(item.getItemDetail().getOccurDate()));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getExpenseAmount()));
                }
                break;
            // 570 and 580 share one binding identical to 560's.
            case 570:
            case 580:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getExpenseReason());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(item.getItemDetail().getOccurDate()));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getExpenseAmount()));
                }
                break;
            // The related pre-order number is written only when a relative pre-order exists;
            // otherwise tv_type keeps its old text.
            case 590:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_num, item.getObjectNo());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getExpenseReason());
                    if (item.getItemDetail().getRelativePreOrder() != null) {
                        helper.setText(R.id.tv_type, item.getItemDetail().getRelativePreOrder().getOrderNo());
                    }
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getExpenseAmount()));
                }
                break;
            // Asset purchase row. The asset quality code is named through the "assetQuality"
            // dictionary, followed by the purchase date and forecast amount.
            case 600:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, ConfigInfoUtil.findItemName("assetQuality",item.getItemDetail().getAssetQuality()));
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(item.getItemDetail().getPurchaseDate()));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getForecastAmount()));
                }
                break;
            // Apply reason, served customer and forecast amount. The customer is shown as
            // returned, without a dictionary lookup.
            case 610:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    if (item.getItemDetail() != null) {
                        helper.setText(R.id.tv_department, item.getItemDetail().getApplyReason());
                        helper.setText(R.id.tv_type, item.getItemDetail().getServedCust());
                        helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getForecastAmount()));
                    }
                }
                break;
            // Apply reason, purchase date and forecast amount.
            case 620:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getApplyReason());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(item.getItemDetail().getPurchaseDate()));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getForecastAmount()));
                }
                break;
            // The single-or-return code is named through the "signReturn" dictionary.
            case 630:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getApplyReason());
                    helper.setText(R.id.tv_type, ConfigInfoUtil.findItemName("signReturn", item.getItemDetail().getSingleOrReturn()));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getForecastAmount()));
                }
                break;
            // The initiator goes into tv_department for this layout. The old and new annual
            // salaries are formatted as prices, and the effective date goes through
            // formatDateDefaulted.
            case 480: //调薪
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                helper.setText(R.id.tv_department, item.getInitiator());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_ru_zhi_date_old, CommonUtils.formatPrice(item.getItemDetail().getOldAnnualSal()));
                    helper.setText(R.id.tv_ru_zhi_date_new, CommonUtils.formatPrice(item.getItemDetail().getNewAnnualSal()));
                    helper.setText(R.id.tv_total, TimeUtil.formatDateDefaulted(item.getItemDetail().getEffDate(), 0));
                }
                break;
            // getMmSal must hold a decimal long, because Long.parseLong throws
            // NumberFormatException for null or non-numeric text. The parsed value is formatted as
            // a year-month.
            case 490:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getEntName());
                    helper.setText(R.id.tv_total, CommonUtils.formatPrice(item.getItemDetail().getActlAmt()));
                    helper.setText(R.id.tv_type, TimeUtil.formatYearMonth(Long.parseLong(item.getItemDetail().getMmSal())));
                    helper.setText(R.id.tv_ru_zhi_date, item.getItemDetail().getEmplCount());
                }
                break;
            // 483 and 484 show the salary calculation number in tv_num instead of the object
            // number. The formatted total is followed by "元".
            case 483:
            case 484:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_num, item.getItemDetail().getSalCalNo());
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getTotalAmt()) + "元");

                }
                break;
            // The payroll apply number, calculation month as a year-month, user count and actual
            // amount with "元".
            case 487:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_num, item.getItemDetail().getSalApplyNo());
                    helper.setText(R.id.tv_month, TimeUtil.formatYearMonth(item.getItemDetail().getCalMonth()));
                    helper.setText(R.id.tv_count, item.getItemDetail().getCalUserNum());
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getActualAmt()) + "元");
                }
                break;
            // The calculation number, organisation name and calculation month. No amount is shown
            // for this type.
            case 485:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_num, item.getItemDetail().getSalCalNo());
                    helper.setText(R.id.tv_company_name, item.getItemDetail().getOrgName());
                    helper.setText(R.id.tv_month, TimeUtil.formatYearMonth(item.getItemDetail().getCalMonth()));
                }
                break;
            // Two amounts, the bonus total and the overall total, each formatted and suffixed with
            // "元".
            case 486:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_num, item.getItemDetail().getSalCalNo());
                    helper.setText(R.id.tv_amount, CommonUtils.formatPrice(item.getItemDetail().getBonusTotalAmt()) + "元");
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getTotalAmt()) + "元");

                }
                break;
            // The settlement number, then turnover as income and total expense as cost, both with
            // "元".
            case 631:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_num, item.getItemDetail().getBonusSettlementNo());
                    helper.setText(R.id.tv_income_money, CommonUtils.formatPrice(item.getItemDetail().getTurnoverAmount()) + "元");
                    helper.setText(R.id.tv_cost_money, CommonUtils.formatPrice(item.getItemDetail().getTotalExpense()) + "元");
                }
                break;
            // Wealth product row. The product type is named through "wealthProductManageType", and
            // the product sum is shown without a currency suffix.
            case 632:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, item.getItemDetail().getWealthProductName());
                    helper.setText(R.id.tv_type, ConfigInfoUtil.findItemName("wealthProductManageType",item.getItemDetail().getWealthProductType()));
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getWealthProductSum()));
                }
                break;
            // Types 860–900 join project names with ";" behind a leading separator. Example: P1
            // and P2 build ";P1;P2", which is shown as "P1;P2".
            case 860:
            case 870:
            case 880:
            case 890:
            case 900:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    if (item.getItemDetail().getPrjList() != null && item.getItemDetail().getPrjList().size() > 0) {
                        String projectNames = "";
                        for (ShenPiResponseBean.DataBean.DataListBean.ItemDetailBean.PrjListBean project : item.getItemDetail().getPrjList()) {
                            projectNames = projectNames + ";" + project.getPrjName();
                        }
                        // A length above 1 means at least one character follows the leading ";". A
                        // null or empty project list leaves tv_project_name untouched.
                        if (projectNames.length() > 1) {
                            helper.setText(R.id.tv_project_name, projectNames.substring(1));
                        }
                    }
                }
                break;
            // The contract name comes from getCntrNm for 791, 800, 810 and 830, while 820 reads
            // getCntrName.
            case 791:
            case 800:
            case 810:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_contract, item.getItemDetail().getCntrNm());
                }
                break;
            case 820:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_contract, item.getItemDetail().getCntrName());
                }
                break;
            // Same as 791, with the payment amount added in tv_money followed by "元".
            case 830:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_contract, item.getItemDetail().getCntrNm());
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getPaymentAmt()) + "元");
                }
                break;
            // The contract and payee info objects are dereferenced without checks, so a 790 detail
            // must carry both cntrInfo and collPayeeInfo.
            case 790:
                helper.setText(R.id.tv_title, item.getInstanceName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(item.getSubmitTime()));
                helper.setText(R.id.tv_num, item.getObjectNo());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_contract, item.getItemDetail().getCntrInfo().getCntrName());
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getCollPayeeInfo().getRcvAmt()) + "元");
                }
                break;
        }

    }
}
