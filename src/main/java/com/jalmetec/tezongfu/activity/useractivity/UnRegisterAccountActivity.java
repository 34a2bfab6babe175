/*
 * Collects one reason for closing the account before moving on to verification. Five checkboxes
 * act as a single-choice group: checking one unchecks the others, sets selectedReason, and shows
 * the free-text field only for the "other" option. Confirm requires a checked reason, plus
 * non-empty text for "other". It then starts AccountVerificationActivity with both values and
 * closes this screen.
 */
package com.jalmetec.tezongfu.activity.useractivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.ToastUtil;

public class UnRegisterAccountActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    private TextView titleView;
    private EditText otherContentEdit;

    /**
     * Every box routes to onCheckedChanged below, which keeps at most one of them checked.
     */
    private CheckBox safeCheckBox;
    private CheckBox tempCheckBox;
    private CheckBox privacyCheckBox;
    private CheckBox notApplyCheckBox;
    private CheckBox otherCheckBox;

    //选择的注销原因
    private String selectedReason;
    //标识是否已经选择注销原因
    private boolean hasReasonSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_register_account);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("账号注销");
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.btn_sure_log_off).setOnClickListener(this);

        otherContentEdit = findViewById(R.id.et_other_content);

        safeCheckBox = findViewById(R.id.cb_safe);
        tempCheckBox = findViewById(R.id.cb_temp);
        privacyCheckBox = findViewById(R.id.cb_privacy);
        notApplyCheckBox = findViewById(R.id.cb_not_apply);
        otherCheckBox = findViewById(R.id.cb_other);

        safeCheckBox.setOnCheckedChangeListener(this);
        tempCheckBox.setOnCheckedChangeListener(this);
        privacyCheckBox.setOnCheckedChangeListener(this);
        notApplyCheckBox.setOnCheckedChangeListener(this);
        otherCheckBox.setOnCheckedChangeListener(this);

    }

    /**
     * Example: with safe checked, checking temp calls this with temp true. Inside that call,
     * safe.setChecked(false) re-enters with safe false and sets the flag to false. The outer call
     * then finishes and sets it back to true.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_safe:
                // Unchecking a box leaves selectedReason unchanged, but the flag becomes false, so
                // confirm is refused.
                if (isChecked) {
                    tempCheckBox.setChecked(false);
                    privacyCheckBox.setChecked(false);
                    notApplyCheckBox.setChecked(false);
                    otherCheckBox.setChecked(false);
                    otherContentEdit.setVisibility(View.GONE);
                    selectedReason = "保护自身财产安全";
                }
                break;
            case R.id.cb_temp:
                if (isChecked) {
                    safeCheckBox.setChecked(false);
                    privacyCheckBox.setChecked(false);
                    notApplyCheckBox.setChecked(false);
                    otherCheckBox.setChecked(false);
                    otherContentEdit.setVisibility(View.GONE);
                    selectedReason = "临时更换账号";
                }
                break;
            case R.id.cb_privacy:
                if (isChecked) {
                    tempCheckBox.setChecked(false);
                    safeCheckBox.setChecked(false);
                    notApplyCheckBox.setChecked(false);
                    otherCheckBox.setChecked(false);
                    otherContentEdit.setVisibility(View.GONE);
                    selectedReason = "保护个人隐私";
                }
                break;
            case R.id.cb_not_apply:
                if (isChecked) {
                    tempCheckBox.setChecked(false);
                    privacyCheckBox.setChecked(false);
                    safeCheckBox.setChecked(false);
                    otherCheckBox.setChecked(false);
                    otherContentEdit.setVisibility(View.GONE);
                    selectedReason = "不再使用账号";
                }
                break;
            case R.id.cb_other:
                if (isChecked) {
                    tempCheckBox.setChecked(false);
                    privacyCheckBox.setChecked(false);
                    notApplyCheckBox.setChecked(false);
                    safeCheckBox.setChecked(false);
                    otherContentEdit.setVisibility(View.VISIBLE);
                    // The reason is left empty for "other". The typed text travels separately in
                    // the "other" extra.
                    selectedReason = "";
                }
                break;
        }
        //在取消其他选项之后再记录，避免被其他选项的回调覆盖
        this.hasReasonSelected = isChecked;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_sure_log_off:
                // The flag reflects the last change event, which is the outermost one.
                if (!hasReasonSelected){
                    ToastUtil.showCenterToast(this,"请选择注销理由");
                    return;
                }
                if (otherCheckBox.isChecked()){
                    // The text is not trimmed, so text made only of spaces passes this check.
                    if (TextUtils.isEmpty(otherContentEdit.getText().toString())){
                        ToastUtil.showCenterToast(this,"请填写注销原因");
                        return;
                    }
                }
                Intent intent = new Intent(this,AccountVerificationActivity.class);
                // The "other" extra always carries the text field's content, even when a fixed
                // reason was chosen and the field is hidden.
                intent.putExtra("other",otherContentEdit.getText().toString());
                intent.putExtra("reason",selectedReason);
                startActivity(intent);
                // Finished so that Back from verification skips this screen.
                finish();
                break;
        }
    }
}
