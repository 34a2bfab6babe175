/*
 * Binds approval list rows to one of many item layouts, picked by each row's numeric item type.
 * The constructor reads the asset dictionary from AppConfig once, keeps the children of the
 * "contractFileType" and "aldEmpFileType" entries for later key-to-name lookups, and registers a
 * layout for each type code. For each row, convert first sets the parts shared by all rows: the
 * cross icon, the submitter line and the status text. It then switches on the view type to fill
 * that layout's fields from the bean and its optional item detail. Many codes share a layout and a
 * binding branch, and the same view ids carry different data in different branches.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.ShenPiResponseNewBean;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.List;

/**
 * Multi-layout adapter whose row type comes from each DataListBean. Every layout registered below
 * must contain R.id.img_cross, because convert fetches it for every row and calls setVisibility on
 * it. Every layout except type 80 must also contain tv_name and tv_handle_person.
 */
public class ShenPiNewAdapter extends BaseMultiItemQuickAdapter<ShenPiResponseNewBean.DataListBean, BaseViewHolder> {

    /**
     * When true, convert hides the submitter line with INVISIBLE, which keeps its space, instead
     * of filling it. It is false from the one-argument constructor and set from the second
     * constructor's flag.
     */
    private boolean hideInitiatorName;
    /**
     * Full asset dictionary list read from AppConfig in the constructor. It is used only there, to
     * find the two entries below.
     */
    private List<ConfigAssetInfo> configInfos;
    /**
     * Children of the "contractFileType" dictionary entry. Types 411 and 412 scan them to turn an
     * item's fileType key into a display name.
     */
    private List<ConfigAssetInfo.ChildrenDTO> contractFileTypes;
    /**
     * Children of the "aldEmpFileType" dictionary entry. Type 840 scans them in the same way as
     * contractFileTypes.
     */
    private List<ConfigAssetInfo.ChildrenDTO> aldEmpFileTypes;
    /**
     * Scratch holder for the child being compared in the file type loops of convert. Nothing reads
     * it after a loop ends, so it carries no state between rows.
     */
    private ConfigAssetInfo.ChildrenDTO currentChild;
    /**
     * Dictionary entry whose key is "contractFileType". It is the last such entry in configInfos,
     * because the search loop never breaks.
     */
    private ConfigAssetInfo contractFileTypeInfo;
    /**
     * Dictionary entry whose key is "aldEmpFileType", found by the same loop as
     * contractFileTypeInfo.
     */
    private ConfigAssetInfo aldEmpFileTypeInfo;

    /**
     * Loads the dictionary lookups and then registers the type-to-layout table. The dictionary
     * must be loaded before any row is bound, because types 411, 412 and 840 read the child lists.
     * The list passed in becomes the adapter's data through super.
     */
    public ShenPiNewAdapter(@Nullable List<ShenPiResponseNewBean.DataListBean> data) {
        super(data);
        hideInitiatorName = false;
        configInfos = AppConfig.getAssetInfos();
        // Linear scan with no break, so if a key occurs twice the later entry replaces the earlier
        // one. For example, a second "contractFileType" entry at index 5 overrides one found at
        // index 2.
        for (int i = 0; i < configInfos.size(); i++) {
            ConfigAssetInfo info = configInfos.get(i);
            // getDictKey is called on every entry without a null check, so every dictionary entry
            // must have a non-null key.
            if (info.getDictKey().equals("contractFileType"))
                contractFileTypeInfo = configInfos.get(i);
            if (info.getDictKey().equals("aldEmpFileType"))
                aldEmpFileTypeInfo = configInfos.get(i);
        }
        // Both entries must have been found. If no entry with either key exists, getChildren is
        // called on a null field and construction fails, so the asset config must contain both
        // keys before this adapter is created.
        contractFileTypes = contractFileTypeInfo.getChildren();
        aldEmpFileTypes = aldEmpFileTypeInfo.getChildren();
        // Maps each item type code to the layout inflated for it. A code must be registered here
        // to get its own layout, and it must also have a case in convert's switch for its fields
        // to be filled. Type 80 is the only code whose rows skip the shared submitter and status
        // header in convert.
        addItemType(80, R.layout.item_shen_pi_80_new);
        // Type 225 reuses the layout of types 860 to 900, but convert binds it in its own branch,
        // with a project name from getProjNm.
        addItemType(225, R.layout.item_shen_pi_860);
        addItemType(420, R.layout.item_shen_pi_ru_zhi);
        addItemType(430, R.layout.item_shen_pi_430);
        addItemType(440, R.layout.item_shen_pi_qing_jia);
        addItemType(450, R.layout.item_shen_pi_wai_chu);
        // Type 1 is bound in convert with the business id in tv_object_type and the process name
        // in tv_proc_name.
        addItemType(1, R.layout.item_shen_pi_normal);
        // Codes 370, 380, 390 and 400 share one layout. Code 410 has its own layout but the same
        // binding branch in convert, so that layout must expose the same view ids.
        addItemType(370, R.layout.item_shen_pi_370);
        addItemType(380, R.layout.item_shen_pi_370);
        addItemType(390, R.layout.item_shen_pi_370);
        addItemType(400, R.layout.item_shen_pi_370);
        addItemType(410, R.layout.item_shen_pi_410);
        addItemType(480, R.layout.item_shen_pi_480);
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
        // Codes 411 and 412 have separate layouts but one binding branch, so both layouts need
        // tv_person_name, tv_agreement_type, tv_agreement_name and tv_agreement_num.
        addItemType(411, R.layout.item_shen_pi_411);
        addItemType(412, R.layout.item_shen_pi_412);
        addItemType(483, R.layout.item_shen_pi_483);
        addItemType(484, R.layout.item_shen_pi_484);
        addItemType(485, R.layout.item_shen_pi_485);
        addItemType(486, R.layout.item_shen_pi_486);
        addItemType(487, R.layout.item_shen_pi_487);
        addItemType(631, R.layout.item_shen_pi_631);
        // Codes 680 to 684 all inflate the 680 layout and share one binding branch.
        addItemType(680, R.layout.item_shen_pi_680);
        addItemType(681, R.layout.item_shen_pi_680);
        addItemType(682, R.layout.item_shen_pi_680);
        addItemType(683, R.layout.item_shen_pi_680);
        addItemType(684, R.layout.item_shen_pi_680);
        // Codes 740 and 741 share a layout and a binding branch.
        addItemType(740, R.layout.item_shen_pi_740);
        addItemType(741, R.layout.item_shen_pi_740);
        addItemType(750, R.layout.item_shen_pi_750);
        addItemType(760, R.layout.item_shen_pi_760);
        // Codes 770 and 771 share a layout. Code 772 has its own layout and binds different
        // fields.
        addItemType(770, R.layout.item_shen_pi_770);
        addItemType(771, R.layout.item_shen_pi_770);
        addItemType(772, R.layout.item_shen_pi_772);
        // Codes 773, 774 and 775 all use the 773 layout. The order in which they are registered
        // has no effect.
        addItemType(774, R.layout.item_shen_pi_773);
        addItemType(773, R.layout.item_shen_pi_773);
        addItemType(775, R.layout.item_shen_pi_773);
        // Codes 776 and 777 share the 776 layout and one binding branch.
        addItemType(776, R.layout.item_shen_pi_776);
        addItemType(777, R.layout.item_shen_pi_776);
        addItemType(778, R.layout.item_shen_pi_778);
        addItemType(779, R.layout.item_shen_pi_779);
        // The 791 layout also serves codes 800, 810 and 820, while 790 has its own. Each of these
        // codes still has its own getter in convert for tv_contract, so a change to one branch
        // does not carry over to the others.
        addItemType(791, R.layout.item_shen_pi_791);
        addItemType(790, R.layout.item_shen_pi_790);
        addItemType(820, R.layout.item_shen_pi_791);
        addItemType(830, R.layout.item_shen_pi_830);
        addItemType(800, R.layout.item_shen_pi_791);
        addItemType(810, R.layout.item_shen_pi_791);
        // Codes 860 to 900 reuse the same layout as 225 and share one branch that joins project
        // names.
        addItemType(860, R.layout.item_shen_pi_860);
        addItemType(870, R.layout.item_shen_pi_860);
        addItemType(880, R.layout.item_shen_pi_860);
        addItemType(890, R.layout.item_shen_pi_860);
        addItemType(900, R.layout.item_shen_pi_860);
        // Code 840 has its own layout, bound in the branch that resolves fileType through
        // aldEmpFileTypes.
        addItemType(840, R.layout.item_shen_pi_840);
    }

    /**
     * Fills one recycled row. It sets the shared header first and then the type-specific fields.
     * Since the view holders are reused, any branch that skips a setText (for a null detail, a
     * null time or an unmatched key) leaves the text from the last row bound to that holder. Many
     * branches parse getCommitTime with Long.valueOf, so commitTime must be a numeric string
     * there; a null or non-numeric value throws NumberFormatException.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShenPiResponseNewBean.DataListBean item) {
        // Cross icon that every layout is expected to contain. Its visibility follows
        // getApproveType.
        ImageView imgCross = helper.getView(R.id.img_cross);
        // "10" hides the icon, "20" shows it, and null or empty hides it. Any other non-empty
        // value changes nothing, so the icon keeps whatever visibility the recycled holder had.
        if (!TextUtils.isEmpty(item.getApproveType())) {
            if (item.getApproveType().equals("10")) {
                imgCross.setVisibility(View.GONE);
            } else if (item.getApproveType().equals("20")) {
                imgCross.setVisibility(View.VISIBLE);
            }
        } else {
            imgCross.setVisibility(View.GONE);
        }
        // Every type except 80 gets the submitter line and the status text. Type 80 rows bind only
        // the fields in their own branch.
        if (helper.getItemViewType() != 80) {
            TextView tvName = helper.getView(R.id.tv_name);
            // INVISIBLE rather than GONE, so the hidden line still takes up its space in the
            // layout.
            if (hideInitiatorName) {
                tvName.setVisibility(View.INVISIBLE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                // The initiator name is wrapped in a blue font tag inside "由…提交" (submitted by)
                // and parsed as HTML. The name is inserted unchanged, so any markup it contains is
                // parsed too.
                helper.setText(R.id.tv_name, Html.fromHtml(String.format("由<font color=#3074E8>%s</font>提交", item.getInitiatorName())));
            }
            TextView tvHandlePerson = helper.getView(R.id.tv_handle_person);
            // The status code maps to a label: "10" is plain 审批中 (under approval). "20", "30",
            // "40" and "50" are coloured through HTML font tags as approved, rejected, withdrawn
            // and terminated; 40 and 50 share the same orange.
            if (!TextUtils.isEmpty(item.getProcStatus())) {
                // There is no default case, so a code outside 10 to 50 leaves tv_handle_person
                // holding the recycled row's previous text.
                switch (item.getProcStatus()) {
                    case "10":
                        tvHandlePerson.setText("审批中");
                        break;
                    case "20":
                        tvHandlePerson.setText(Html.fromHtml(String.format("<font color=#00A7A9>%s</font>", "已通过")));
                        break;
                    case "30":
                        tvHandlePerson.setText(Html.fromHtml(String.format("<font color=#E00427>%s</font>", "已驳回")));
                        break;
                    case "40":
                        tvHandlePerson.setText(Html.fromHtml(String.format("<font color=#F07704>%s</font>", "已撤销")));
                        break;
                    case "50":
                        tvHandlePerson.setText(Html.fromHtml(String.format("<font color=#F07704>%s</font>", "已终止")));
                        break;
                }
            } else {
                // A null or empty status is shown as 审批中, the same as "10".
                tvHandlePerson.setText("审批中");
            }
        }
        // This second switch is on the same view type that chose the layout, so each branch may
        // only touch view ids present in that type's layout.
        switch (helper.getItemViewType()) {
            // Type 80 uses no commit date. Its time comes from the item detail's apply time
            // instead, and nothing is set when the detail is null.
            case 80:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    // An empty or null apply reason is shown as "-". This is the only fallback
                    // text in this branch.
                    helper.setText(R.id.tv_reason, !TextUtils.isEmpty(item.getItemDetail().getApplyReason()) ? item.getItemDetail().getApplyReason() : "-");
                    // The apply time must be a numeric string, because it is parsed with
                    // Long.valueOf before formatting.
                    helper.setText(R.id.tv_time, TimeUtil.formatMonthDayTime(Long.valueOf(item.getItemDetail().getApplyTime()), 0));
                }
                break;
            // Same header fields as most types, plus the project name from the detail's getProjNm.
            case 225:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, item.getItemDetail().getProjNm());
                }
                break;
            // Type 1 puts the business id in tv_object_type rather than tv_num, and shows the
            // process name.
            case 1:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_object_type, item.getBusinessId());
                helper.setText(R.id.tv_proc_name, item.getProcName());
                break;
            case 420:
                //入职
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    // Department text prefers getDeptNm and falls back to getDeptName when that is
                    // null or empty. The fallback may itself be empty.
                    if (!TextUtils.isEmpty(item.getItemDetail().getDeptNm())) {
                        helper.setText(R.id.tv_department, item.getItemDetail().getDeptNm());
                    } else {
                        helper.setText(R.id.tv_department, item.getItemDetail().getDeptName());
                    }
                    // ConfigInfoUtil.findItemName looks up a display name in the named dictionary
                    // ("emplType" here) by the item's key. The same pattern is used below with
                    // other dictionary names.
                    helper.setText(R.id.tv_type, ConfigInfoUtil.findItemName("emplType", item.getItemDetail().getEmplType()));
                    helper.setText(R.id.tv_ru_zhi_date, TimeUtil.formatDate(Long.valueOf(item.getItemDetail().getEntryDate())));
                }
                break;
            // Type 430 reuses the 420-style view ids: tv_department holds the employee name,
            // tv_type the quitType name and tv_ru_zhi_date the last work day.
            case 430:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_num, item.getBusinessId());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getEmplNm());
                    helper.setText(R.id.tv_type, ConfigInfoUtil.findItemName("quitType", item.getItemDetail().getQuitType()));
                    helper.setText(R.id.tv_ru_zhi_date, TimeUtil.formatDate(Long.valueOf(item.getItemDetail().getLastWorkDay())));
                }
                break;
            // Only the title depends on the detail here. The business id and commit date are set
            // afterwards whether or not the detail exists.
            case 440:
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_title, item.getBusinessName());
                    helper.setText(R.id.tv_reason, ConfigInfoUtil.findItemName("leaveType", item.getItemDetail().getLeaveType()));
                    // Begin time goes to tv_participants and end time to tv_jin_e. A null time
                    // skips its setText, so a recycled row may still show an older value.
                    if (item.getItemDetail().getBeginTime() != null) {
                        helper.setText(R.id.tv_participants, TimeUtil.formatDateTimeMarked(item.getItemDetail().getBeginTime(), 0));
                    }
                    if (item.getItemDetail().getEndTime() != null) {
                        helper.setText(R.id.tv_jin_e, TimeUtil.formatDateTimeMarked(item.getItemDetail().getEndTime(), 0));
                    }
                }
                helper.setText(R.id.tv_object_type, item.getBusinessId());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                break;
            // Like type 440, but the ids are shifted: begin time goes to tv_reason, end time to
            // tv_participants and the hours to tv_jin_e.
            case 450:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_object_type, item.getBusinessId());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    if (item.getItemDetail().getBeginTime() != null) {
                        helper.setText(R.id.tv_reason, TimeUtil.formatDateTimeMarked(item.getItemDetail().getBeginTime(), 0));
                    }
                    if (item.getItemDetail().getEndTime() != null) {
                        helper.setText(R.id.tv_participants, TimeUtil.formatDateTimeMarked(item.getItemDetail().getEndTime(), 0));
                    }
                    // Concatenating with "" turns the hours value into text, so a null value is
                    // shown as "null".
                    helper.setText(R.id.tv_jin_e, "" + item.getItemDetail().getHours());
                }
                break;
            // Shared branch for codes 370 to 410. tv_department gets the item name, tv_type the
            // "othItemSonType" name, and tv_ru_zhi_date the content, or "-" if it is empty.
            case 370:
            case 380:
            case 390:
            case 400:
            case 410:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_num, item.getBusinessId());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getItemName());
                    helper.setText(R.id.tv_type, ConfigInfoUtil.findItemName("othItemSonType", item.getItemDetail().getItemSonType()));
                    helper.setText(R.id.tv_ru_zhi_date, !TextUtils.isEmpty(item.getItemDetail().getItemContent()) ? item.getItemDetail().getItemContent() : "-");
                }
                break;
            // tv_ru_zhi_date_old and tv_ru_zhi_date_new show the old and new annual amounts
            // through CommonUtils.formatPrice. The effective date goes to tv_total through
            // formatDateDefaulted.
            case 480:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_num, item.getBusinessId());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getEmpName());
                    helper.setText(R.id.tv_ru_zhi_date_old, CommonUtils.formatPrice(item.getItemDetail().getOldAnnualSal()));
                    helper.setText(R.id.tv_ru_zhi_date_new, CommonUtils.formatPrice(item.getItemDetail().getNewAnnualSal()));
                    helper.setText(R.id.tv_total, TimeUtil.formatDateDefaulted(item.getItemDetail().getEffDate(), 0));
                }
                break;
            // tv_total shows the formatted actual amount, tv_type a year-month and tv_ru_zhi_date
            // the employee count.
            case 490:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_num, item.getBusinessId());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getEntName());
                    helper.setText(R.id.tv_total, CommonUtils.formatPrice(item.getItemDetail().getActlAmt()));
                    // getMmSal is a string parsed to a long and boxed before formatYearMonth. It
                    // must be numeric, or NumberFormatException is thrown.
                    helper.setText(R.id.tv_type, TimeUtil.formatYearMonth(Long.valueOf(Long.parseLong(item.getItemDetail().getMmSal()))));
                    helper.setText(R.id.tv_ru_zhi_date, item.getItemDetail().getEmplCount());
                }
                break;
            // Joins the detail's employee names with "、" into tv_participants. getEmpNames must
            // not be null, since size() is called on it directly.
            case 500:
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_reason, item.getItemDetail().getApplyReason());
                    String employeeNames = "";
                    // The separator is added after every name except the last, so ["A","B","C"]
                    // becomes "A、B、C", a single name has no separator, and an empty list gives "".
                    for (int j = 0; j < item.getItemDetail().getEmpNames().size(); j++) {
                        if (j == item.getItemDetail().getEmpNames().size() - 1) {
                            employeeNames += item.getItemDetail().getEmpNames().get(j);
                        } else {
                            employeeNames += item.getItemDetail().getEmpNames().get(j) + "、";
                        }
                    }
                    helper.setText(R.id.tv_participants, employeeNames);
                    helper.setText(R.id.tv_jin_e, CommonUtils.formatPrice(item.getItemDetail().getForecastAmount()));
                }
                // Business id, title and date are set after the detail block and do not depend on
                // it.
                helper.setText(R.id.tv_object_type, item.getBusinessId());
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                break;
            // The pay reason, apply date and formatted pay amount fill the department, type and
            // date ids. The apply date must be numeric.
            case 510:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_num, item.getBusinessId());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getPayReason());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(Long.valueOf(item.getItemDetail().getApplyDate())));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getPayAmount()));
                }
                break;
            // tv_department shows the served organisation and tv_type the detail's create time.
            case 520:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getServedOrg());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(Long.valueOf(item.getItemDetail().getCreateTime())));
                    // The amount is joined with "" so that formatPrice always gets a String. Types
                    // 530 and 540 onward pass the getter result directly.
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice("" + item.getItemDetail().getExpenseAmount()));
                }
                break;
            // Expense reason, occur date and expense amount, the same ids as types 560 and 570.
            case 530:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_num, item.getBusinessId());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getExpenseReason());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(Long.valueOf(item.getItemDetail().getOccurDate())));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice("" + item.getItemDetail().getExpenseAmount()));
                }
                break;
            // Only the first entry of the expense fee list supplies tv_department. A null or empty
            // list leaves that view untouched.
            case 540:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getExpenseAmount()));
                    // The occur date is parsed with Long.valueOf and formatted by
                    // formatDateDefaulted, unlike the plain formatDate used for the same field in
                    // types 530, 560 and 570.
                    helper.setText(R.id.tv_type, TimeUtil.formatDateDefaulted(Long.valueOf(item.getItemDetail().getOccurDate()), 0));
                    if (item.getItemDetail().getExpenseFeeVOList() != null && item.getItemDetail().getExpenseFeeVOList().size() > 0) {
                        helper.setText(R.id.tv_department, item.getItemDetail().getExpenseFeeVOList().get(0).getFeeReason());
                    }
                }
                break;
            // tv_department gets the distinct fee type names of all fee entries, looked up in
            // "expenseFeeType" and joined with "、".
            case 550:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_type, TimeUtil.formatDateDefaulted(Long.valueOf(item.getItemDetail().getCreateTime()), 0));
                    String feeTypes = "";
                    // With a null or empty list, feeTypes stays "" and tv_department is cleared to
                    // empty text.
                    if (item.getItemDetail().getExpenseFeeVOList() != null && item.getItemDetail().getExpenseFeeVOList().size() > 0) {
                        for (ShenPiResponseNewBean.DataListBean.ItemDetailBean.ExpenseFeeVOListBean bean : item.getItemDetail().getExpenseFeeVOList()) {
                            // Each name is added with a leading "、" unless the text built so far
                            // already contains it. The check is a substring test on the joined
                            // text, not a comparison of whole entries. For example, names X, Y, X
                            // give "、X、Y".
                            if (!feeTypes.contains(ConfigInfoUtil.findItemName("expenseFeeType", bean.getFeeType()))) {
                                feeTypes += "、" + ConfigInfoUtil.findItemName("expenseFeeType", bean.getFeeType());
                            }
                        }
                        // Drops the leading separator, so "、X、Y" becomes "X、Y".
                        feeTypes = feeTypes.substring(1);
                    }
                    helper.setText(R.id.tv_department, feeTypes);
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getExpenseAmount()));
                }
                break;
            // Same bindings as type 570 but in its own branch.
            case 560:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getExpenseReason());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(Long.valueOf(item.getItemDetail().getOccurDate())));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getExpenseAmount()));
                }
                break;
            // Codes 570 and 580 share this branch.
            case 570:
            case 580:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getExpenseReason());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(Long.valueOf(item.getItemDetail().getOccurDate())));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getExpenseAmount()));
                }
                break;
            // tv_type shows the related pre-order's number, but only when getRelativePreOrder is
            // non-null. Otherwise tv_type keeps its recycled text.
            case 590:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_num, item.getBusinessId());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getExpenseReason());
                    if (item.getItemDetail().getRelativePreOrder() != null) {
                        helper.setText(R.id.tv_type, item.getItemDetail().getRelativePreOrder().getOrderNo());
                    }
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getExpenseAmount()));
                }
                break;
            // tv_department shows the "assetQuality" name. tv_type shows the purchase date, which
            // must be numeric.
            case 600:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, ConfigInfoUtil.findItemName("assetQuality", item.getItemDetail().getAssetQuality()));
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(Long.valueOf(item.getItemDetail().getPurchaseDate())));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getForecastAmount()));
                }
                break;
            // The apply reason, served customer and forecast amount fill the three detail ids. The
            // second null check repeats the first, so the body runs under the same condition.
            case 610:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    if (item.getItemDetail() != null) {
                        helper.setText(R.id.tv_department, item.getItemDetail().getApplyReason());
                        helper.setText(R.id.tv_type, item.getItemDetail().getServedCust());
                        helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getForecastAmount()));
                    }
                }
                break;
            // Same shape as type 600, but with the apply reason in tv_department.
            case 620:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getApplyReason());
                    helper.setText(R.id.tv_type, TimeUtil.formatDate(Long.valueOf(item.getItemDetail().getPurchaseDate())));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getForecastAmount()));
                }
                break;
            // tv_type is looked up in the "signReturn" dictionary with getSingleOrReturn as the
            // key.
            case 630:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_department, item.getItemDetail().getApplyReason());
                    helper.setText(R.id.tv_type, ConfigInfoUtil.findItemName("signReturn", item.getItemDetail().getSingleOrReturn()));
                    helper.setText(R.id.tv_ru_zhi_date, CommonUtils.formatPrice(item.getItemDetail().getForecastAmount()));
                }
                break;
            // These codes show the detail's approve flow number in tv_num rather than the business
            // id. When there is no detail, tv_num is not set at all.
            case 411:
            case 412:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_person_name, item.getItemDetail().getEmpName());
                    helper.setText(R.id.tv_num, item.getItemDetail().getApproveFlowNo());
                    String fileType = item.getItemDetail().getFileType();
                    if (!TextUtils.isEmpty(fileType)) {
                        // Scans every child with no break, so if two children share the key the
                        // last one's name is shown. If no child matches, tv_agreement_type keeps
                        // its recycled text.
                        for (int j = 0; j < contractFileTypes.size(); j++) {
                            currentChild = contractFileTypes.get(j);
                            if (fileType.equals(currentChild.getDictItemKey()))
                                helper.setText(R.id.tv_agreement_type, currentChild.getDictItemName());
                        }
                    }
                    // File name and relation file number are set whether or not fileType matched.
                    helper.setText(R.id.tv_agreement_name, item.getItemDetail().getFileName());
                    helper.setText(R.id.tv_agreement_num, item.getItemDetail().getEmpRelFileNo());
                }
                break;
            // tv_num shows the detail's salCalNo, and the total is formatted and suffixed with
            // "元".
            case 483:
            case 484:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_num, item.getItemDetail().getSalCalNo());
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getTotalAmt()) + "元");
                }
                break;
            // The company name comes from getOrgName. The month is formatted from getCalMonth,
            // which is passed to formatYearMonth without parsing.
            case 485:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_num, item.getItemDetail().getSalCalNo());
                    helper.setText(R.id.tv_company_name, item.getItemDetail().getOrgName());
                    helper.setText(R.id.tv_month, TimeUtil.formatYearMonth(item.getItemDetail().getCalMonth()));
                }
                break;
            // Two amounts, each formatted and suffixed with "元": the bonus total in tv_amount and
            // the total in tv_money.
            case 486:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_num, item.getItemDetail().getSalCalNo());
                    helper.setText(R.id.tv_amount, CommonUtils.formatPrice(item.getItemDetail().getBonusTotalAmt()) + "元");
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getTotalAmt()) + "元");
                }
                break;
            // tv_num shows getSalApplyNo rather than salCalNo. The user count is shown as
            // returned, and the actual amount gets the "元" suffix.
            case 487:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_num, item.getItemDetail().getSalApplyNo());
                    helper.setText(R.id.tv_month, TimeUtil.formatYearMonth(item.getItemDetail().getCalMonth()));
                    helper.setText(R.id.tv_count, item.getItemDetail().getCalUserNum());
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getActualAmt()) + "元");
                }
                break;
            // Income and cost amounts are each formatted and suffixed with "元". The settlement
            // number replaces the business id in tv_num.
            case 631:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_num, item.getItemDetail().getBonusSettlementNo());
                    helper.setText(R.id.tv_income_money, CommonUtils.formatPrice(item.getItemDetail().getTurnoverAmount()) + "元");
                    helper.setText(R.id.tv_cost_money, CommonUtils.formatPrice(item.getItemDetail().getTotalExpense()) + "元");
                }
                break;
            // tv_type is looked up in the "wealthProductManageType" dictionary. The sum is
            // formatted without the "元" suffix.
            case 632:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, item.getItemDetail().getWealthProductName());
                    helper.setText(R.id.tv_type, ConfigInfoUtil.findItemName("wealthProductManageType", item.getItemDetail().getWealthProductType()));
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getWealthProductSum()));
                }
                break;
            // Shared branch for codes 680 to 684. The detail's recruit name goes into
            // tv_project_name.
            case 680:
            case 681:
            case 682:
            case 683:
            case 684:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, item.getItemDetail().getRecruitName());
                }
                break;
            // Codes 740 and 741 put getLiveRoomTitle into tv_project_name.
            case 740:
            case 741:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, item.getItemDetail().getLiveRoomTitle());
                }
                break;
            // getMessageName fills tv_project_name.
            case 750:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, item.getItemDetail().getMessageName());
                }
                break;
            // getPublisher fills tv_project_name.
            case 760:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, item.getItemDetail().getPublisher());
                }
                break;
            // Code 772 uses tv_contract and tv_money, so its layout needs both ids. Codes 770 and
            // 771 use tv_project_name instead.
            case 772:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_contract, item.getItemDetail().getShrNm());
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getSubsptInvestAmt()));
                }
                break;
            // tv_project_name shows the "bnkAcctType" dictionary name for the account type.
            case 770:
            case 771:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, ConfigInfoUtil.findItemName("bnkAcctType", item.getItemDetail().getAcctType()));
                }
                break;
            // Codes 773 to 775 show getShrNm in tv_project_name. Type 772 puts the same getter in
            // tv_contract.
            case 774:
            case 773:
            case 775:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, item.getItemDetail().getShrNm());
                }
                break;
            // tv_project_name is looked up in the "OrgDirectorType" dictionary. That key starts
            // with an upper-case letter, unlike the other dictionary keys here.
            case 776:
            case 777:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, ConfigInfoUtil.findItemName("OrgDirectorType", item.getItemDetail().getDirectorType()));
                }
                break;
            // getSignName fills tv_project_name.
            case 778:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, item.getItemDetail().getSignName());
                }
                break;
            // getOrgName fills tv_project_name.
            case 779:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_project_name, item.getItemDetail().getOrgName());
                }
                break;
            // tv_contract shows getCntrNm.
            case 791:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_contract, item.getItemDetail().getCntrNm());
                }
                break;
            // The contract name and amount come from nested objects. getCntrInfo and
            // getCollPayeeInfo must both be non-null whenever the detail exists.
            case 790:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_contract, item.getItemDetail().getCntrInfo().getCntrName());
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getCollPayeeInfo().getRcvAmt()));
                }
                break;
            // Codes 800 and 810 bind the same field as 791 through getCntrNm.
            case 800:
            case 810:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_contract, item.getItemDetail().getCntrNm());
                }
                break;
            // Code 820 reads getCntrName, a different getter from the getCntrNm used by 791, 800,
            // 810 and 830.
            case 820:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_contract, item.getItemDetail().getCntrName());
                }
                break;
            // Like 791, plus the formatted payment amount in tv_money.
            case 830:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    helper.setText(R.id.tv_contract, item.getItemDetail().getCntrNm());
                    helper.setText(R.id.tv_money, CommonUtils.formatPrice(item.getItemDetail().getPaymentAmt()));
                }
                break;
            // Shared branch for codes 860 to 900. The project names of the detail's list are
            // joined with ";".
            case 860:
            case 870:
            case 880:
            case 890:
            case 900:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                // If the detail or its project list is null or empty, tv_project_name is not set
                // and keeps its recycled text.
                if (item.getItemDetail() != null && item.getItemDetail().getPrjList() != null && item.getItemDetail().getPrjList().size() > 0) {
                    String projectNames = "";
                    for (ShenPiResponseNewBean.DataListBean.ItemDetailBean.PrjListBean bean : item.getItemDetail().getPrjList()) {
                        // Each name is prefixed with ";", so ["P1","P2"] builds ";P1;P2".
                        projectNames += ";" + bean.getPrjName();
                    }
                    // The length check skips the substring and setText when the joined text is
                    // only the separator. Otherwise it drops the leading ";", giving "P1;P2".
                    if (projectNames.length() > 1) {
                        projectNames = projectNames.substring(1);
                        helper.setText(R.id.tv_project_name, projectNames);
                    }
                }
                break;
            // Resolves the detail's fileType through aldEmpFileTypes and shows the employee name.
            // The file type name goes to tv_file_name.
            case 840:
                helper.setText(R.id.tv_title, item.getBusinessName());
                helper.setText(R.id.tv_date, TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));
                helper.setText(R.id.tv_num, item.getBusinessId());
                if (item.getItemDetail() != null) {
                    String fileType = item.getItemDetail().getFileType();
                    if (!TextUtils.isEmpty(fileType)) {
                        // Same scan as types 411 and 412: no break, so the last matching child
                        // wins, and an unmatched key leaves tv_file_name unchanged.
                        for (int j = 0; j < aldEmpFileTypes.size(); j++) {
                            currentChild = aldEmpFileTypes.get(j);
                            if (fileType.equals(currentChild.getDictItemKey()))
                                helper.setText(R.id.tv_file_name, currentChild.getDictItemName());
                        }
                    }
                    // The employee name is set even when fileType is empty or matches no child.
                    helper.setText(R.id.tv_person_name, item.getItemDetail().getEmpName());
                }
                break;
        }
    }

    /**
     * Delegates to the one-argument constructor first, so the dictionary lookup and layout
     * registration happen before the flag is set. isFromServiceDesk true hides the submitter line
     * in every row bound after construction.
     */
    public ShenPiNewAdapter(@Nullable List<ShenPiResponseNewBean.DataListBean> data, boolean isFromServiceDesk) {
        this(data);
        this.hideInitiatorName = isFromServiceDesk;
    }
}
