/*
 * Shows a pending request to join the user's company and lets the approver accept or reject it.
 * onCreate reads the task identifiers from the launching intent, shows the company name from
 * stored preferences and calls loadDetail, which fetches the applicant's name, masked phone and
 * reason. Either button opens a bottom popup of stock phrases and a text box. Its confirm button
 * calls approve, which posts the opinion and a status code and, on success, shows a dialog or a
 * toast and posts a refresh event. When the intent's isRefuse flag is set, the reject popup opens
 * on its own shortly after start.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalOnlySureDialog;
import com.jalmetec.tezongfu.activity.staging.adapter.PopReasonAdapter;
import com.jalmetec.tezongfu.activity.staging.bean.JoinCompanyDetailResponse;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.RefreshProcessApprovalEvent;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.StrUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expects the launching intent to carry procId, taskId, objectNo and objectType strings and an
 * optional isRefuse boolean.
 */
public class DaiBanJoinCompanyDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView companyNameView;
    private TextView applyNameView;
    private TextView applyPhoneView;
    private TextView applyReasonView;

    /**
     * Taken from the stored user preferences, not from the detail response.
     */
    private String companyName;

    /**
     * A new instance is built on every showReasonPopup call, and showPopup shows whichever was
     * built last.
     */
    private PopupWindow reasonPopup;

    /**
     * Points at the text box of the most recently built popup. approve reads it, so approve must
     * only run after showReasonPopup has created one.
     */
    private EditText reasonEdit;

    /**
     * These four fields are filled from the intent in onCreate, but approve reads the intent again
     * rather than using them.
     */
    private String procId;
    private String taskId;
    private String objectNo;
    private String objectType;
    private boolean isRefuse;
    /**
     * Written from the network callback and then read inside the UI-thread runnable that fills the
     * views.
     */
    private JoinCompanyDetailResponse detailResponse;


    @Override
    public void onClick(View v) {
        // Refuse and agree both open the same popup and differ only in the flag, which picks the
        // phrase list and the status code sent.
        switch (v.getId()){
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_refuse:
                showReasonPopup(false);
                break;
            case R.id.btn_agree:
                showReasonPopup(true);
                break;
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dai_ban_join_company_detail);
        titleView = findViewById(R.id.tv_title);
        companyNameView = findViewById(R.id.company_name);
        applyNameView = findViewById(R.id.tv_name);
        applyPhoneView = findViewById(R.id.tv_phone_num);
        applyReasonView = findViewById(R.id.tv_apply_reason);

        titleView.setText("申请加入企业");
        // Falls back to an empty string when nothing is stored under this key.
        companyName = SharedPreferencesManager.getPreferences(DaiBanJoinCompanyDetailActivity.this,"userMassage")
                .getString2("companyName","");
        procId = getIntent().getStringExtra("procId");
        taskId = getIntent().getStringExtra("taskId");
        objectNo = getIntent().getStringExtra("objectNo");
        objectType = getIntent().getStringExtra("objectType");
        isRefuse = getIntent().getBooleanExtra("isRefuse",false);

        companyNameView.setText(companyName);
        // 绑定点击事件
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.btn_refuse).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);

        // The detail request does not gate the popup, so both can run at the same time.
        loadDetail();
        if (isRefuse){
            // Deferred by 500 ms through the title view rather than shown at once, because showing
            // a PopupWindow needs the activity window to be attached.
            titleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showReasonPopup(false);
                }
            }, 500);
        }
    }
    /**
     * Sends objectNo as orgJoinApplyNo to the selectByNo endpoint and parses the reply with
     * fastjson. Only a code of 200 fills the views; other codes and failures leave them as laid
     * out.
     */
    private void loadDetail() {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("orgJoinApplyNo", objectNo);
        String json = JSON.toJSONString(bodyMap);
        Api.createForPath("zsap-platform-user/adlOrgJoinApply/selectByNo", null).postRawJson(json, DaiBanJoinCompanyDetailActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                detailResponse = JSON.parseObject(response, JoinCompanyDetailResponse.class);
                // The null check covers a reply that parses to nothing, but getData() is used
                // below without a check.
                if (detailResponse != null && detailResponse.getCode() == 200) {
                    // 通知 ui 显示相关数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyNameView.setText(detailResponse.getData().getApplyUserName());
                            // The phone number goes through StrUtil.mask with 3 and 4 rather than
                            // being shown in full.
                            applyPhoneView.setText(StrUtil.mask(detailResponse.getData().getApplyPhone(),3,4));
                            applyReasonView.setText(detailResponse.getData().getApplyReason());
                        }
                    });

                }
            }

            // A failed request is silently ignored, and no message is shown.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }
    /**
     * Example: agreeing with an empty or whitespace-only box sends opinion "同意" and approveStatus
     * "30". Rejecting after tapping "请核实" sends opinion "请核实" and approveStatus "40".
     */
    private void approve(final boolean agreed) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("procId", getIntent().getStringExtra("procId"));
        bodyMap.put("taskId", getIntent().getStringExtra("taskId"));
        bodyMap.put("objectNo", getIntent().getStringExtra("objectNo"));
        bodyMap.put("objectType", getIntent().getStringExtra("objectType"));
        // The opinion is the reason entered in the popup, falling back to a fixed text when it is
        // empty; the flag picks the status code sent.
        String reason = reasonEdit.getText().toString().trim();
        if (agreed) {
            bodyMap.put("opinion", reason.isEmpty() ? "同意" : reason);
            bodyMap.put("approveStatus", "30");
        } else {
            bodyMap.put("opinion", reason.isEmpty() ? "否决" : reason);
            bodyMap.put("approveStatus", "40");
        }

        // Gson serializes the same flat map shape that loadDetail builds with fastjson.
        Gson gson = new Gson();
        String json = gson.toJson(bodyMap);

        Api.createForPath("zsap-platform-user/approveAdministration/approve", null).postRawJson(json, DaiBanJoinCompanyDetailActivity.this, new ApiCallback() {

            @Override
            public void onSuccess(String response) {

                // A reply that is not valid JSON raises JSONException, which is rethrown unchecked
                // inside the callback.
                try {
                    final JSONObject jsonResponse = new JSONObject(response);
                    // optInt yields 0 when code is absent, so a missing code goes to the error
                    // branch.
                    if (jsonResponse.optInt("code") == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On agree, the activity closes only when the user confirms the
                                // dialog. On reject, it closes at once. The refresh event is
                                // posted in both cases.
                                if (agreed) {
                                    showMessageDialog(getString(R.string.join_company_success_hint));
                                } else {
                                    ToastUtil.showBottomToast(DaiBanJoinCompanyDetailActivity.this,"审批成功");
                                    finish();
                                }
                                // 发送审批刷新事件
                                EventBus.getDefault().post(new RefreshProcessApprovalEvent());
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // optString gives an empty toast text when the server sends no
                                // message.
                                ToastUtil.showBottomToast(DaiBanJoinCompanyDetailActivity.this,jsonResponse.optString("message"));
                            }
                        });
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            }

            // On network failure nothing happens, and the popup stays open for another try.
            @Override
            public void onFailure(Exception e) {

            }
        });

    }
    /**
     * Builds a fresh popup for the given mode. Tapping a phrase copies it into the text box, and
     * the confirm button calls approve with the same flag.
     */
    private void showReasonPopup(final boolean agree) {
        reasonPopup = new PopupWindow(this);

        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_refuse_add_company, null);
        reasonPopup.setContentView(popupView);
        reasonPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView rv = popupView.findViewById(R.id.rv_reason);
        reasonEdit = popupView.findViewById(R.id.et_reason);
        ImageView closeImg = popupView.findViewById(R.id.img_close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonPopup.dismiss();
            }
        });
        TextView titleTv = popupView.findViewById(R.id.tv_title);
        // The confirm button uses the btn_refuse id in both modes. Only its behaviour follows the
        // flag.
        Button btnRefuse = popupView.findViewById(R.id.btn_refuse);

        // This list is captured by the item click listener, and the adapter position indexes
        // straight into it.
        final List<String> reasons = new ArrayList<>();

        if (agree) {
            titleTv.setText("确认同意");
            reasons.add("同意");
            reasons.add("确认");
            reasons.add("OK");
            reasons.add("情况属实");
            reasons.add("已审核");
            reasons.add("好的");
            reasons.add("通过");
            reasons.add("已核实");
            reasons.add("可以");

        } else {
            titleTv.setText("确认拒绝");
            reasons.add("拒绝");
            reasons.add("不同意");
            reasons.add("取消");
            reasons.add("作废");
            reasons.add("重复提交");
            reasons.add("未解决");
            reasons.add("请核实");
            reasons.add("请补充材料");
            reasons.add("时间不对");

        }

        BaseQuickAdapter<String, BaseViewHolder> reasonAdapter = new PopReasonAdapter(reasons);

        // The 12 dp spacing is converted to pixels here and paired with a FlowLayoutManager, so
        // chips wrap across lines.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(5, DensityUtil.dipToPx(12f), false);

        FlowLayoutManager normalManager = new FlowLayoutManager();
        // Auto-measure lets the RecyclerView size itself to its chips inside the wrap-content
        // popup.
        normalManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(normalManager);

        rv.addItemDecoration(decoration);

        rv.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Replaces anything already typed rather than appending to it.
                reasonEdit.setText(reasons.get(position));
            }
        });

        // Confirming does not dismiss the popup, so it stays up while the request runs and after
        // an error toast.
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approve(agree);
            }
        });


        // Outside touches only dismiss a PopupWindow when a background drawable is set. Here that
        // drawable is translucent black.
        reasonPopup.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x60000000);
        reasonPopup.setBackgroundDrawable(dw);
        // Runs on every dismissal, whether from the close icon or an outside tap, and restores the
        // alpha that showPopup lowered. The dim flag stays set.
        reasonPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(attributes);
            }
        });
        showPopup();

    }
    /**
     * Tapping outside does not cancel the dialog, so the activity finishes only when the user
     * presses confirm.
     */
    private void showMessageDialog(String message) {
        final NormalOnlySureDialog dialog = new NormalOnlySureDialog(DaiBanJoinCompanyDetailActivity.this, 0, new NormalOnlySureDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.setCancelOnOutside(false);
        dialog.setMessage(message);
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }
    /**
     * Returns early when no popup exists yet or it is already up. Otherwise it dims the activity
     * window, makes the popup focusable so the text box can take keyboard input, and anchors it to
     * the bottom of the decor view.
     */
    public void showPopup() {
        if (reasonPopup != null) {
            if (reasonPopup.isShowing()) {
                return;
            }

            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Set to 0.7 here and restored to 1 by the popup's dismiss listener.
            attributes.alpha = 0.7f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(attributes);

            View rootView = getWindow().getDecorView();
            reasonPopup.setFocusable(true);
            // ADJUST_NOTHING keeps the soft keyboard from resizing or moving the popup.
            reasonPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            reasonEdit.setFocusable(true);
            reasonPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Repeats approve's response handling, but reaches the activity and flag through fields rather
     * than captured variables. Both fields must be assigned before a response arrives, since
     * onSuccess dereferences activity.
     */
    private static class ApproveCallback implements ApiCallback {
        DaiBanJoinCompanyDetailActivity activity;
        boolean agreed;

        @Override
        public void onSuccess(String response) {
            try {
                final JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.optInt("code") == 200) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (agreed) {
                                activity.showMessageDialog(activity.getString(R.string.join_company_success_hint));
                            } else {
                                ToastUtil.showBottomToast(activity,"审批成功");
                                activity.finish();
                            }
                            // 发送审批刷新事件
                            EventBus.getDefault().post(new RefreshProcessApprovalEvent());
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showBottomToast(activity,jsonResponse.optString("message"));
                        }
                    });
                }
            } catch (JSONException e) {
                // Malformed JSON is rethrown unchecked, as in approve's callback.
                throw new RuntimeException(e);
            }
        }

        /**
         * Failures are ignored here as well.
         */
        @Override
        public void onFailure(Exception e) {

        }
    }
}
