/*
 * Lets the user pick a three-level region and edit a mailing address, then returns the address to
 * the caller. The field is prefilled from the "address" value in "userMassage". The picker
 * callbacks write the chosen region names into a label, a toast and the field. Submitting a
 * non-empty trimmed address returns it as "adrMsg" with RESULT_OK and finishes; empty input does
 * nothing.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.callback.RegionalCallback;
import com.jalmetec.tezongfu.utils.MailingChooseUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

/**
 * 邮寄地址
 */
public class MailingAdrActivity extends BaseActivity {

    private ConstraintLayout mailingLayout;
    private TextView mailingMsgText;
    private EditText addressInput;
    private Button submitButton;
    /**
     * One index per region level, starting at 0. It is handed to the picker and updated in place,
     * so reopening the picker starts at the last choice.
     */
    private int[] regionIndices = {0, 0, 0};

    private void chooseRegion(View view) {
        MailingChooseUtil.showRegionPicker(this, regionIndices, new RegionalCallback() {
            @Override
            public void onRegionSelected(int options1, int options2, int options3) {
                regionIndices[0] = options1;
                regionIndices[1] = options2;
                regionIndices[2] = options3;
            }

            @Override
            public void onRegionReset(Object option1, Object option2, Object option3) {
                String one = option1.toString();
                String two = option2.toString();
                String three = option3.toString();
                // The names are joined with no separator, so "A", "B" and "C" become "ABC".
                mailingMsgText.setText(one + two + three);
                mailingMsgText.setVisibility(View.VISIBLE);
                ToastUtil.showCenterToast(MailingAdrActivity.this, one + two + three);
                // Replaces the whole field, including any street detail typed or prefilled
                // earlier.
                addressInput.setText(one + two + three);
            }
        });
    }

    private void submitAddress(View view) {
        String address = addressInput.getText().toString().trim();
        // With empty input no result is set and the screen stays open.
        if (!TextUtils.isEmpty(address)) {
            Intent intent = new Intent();
            intent.putExtra("adrMsg",address);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_mailing_adr);
        mailingLayout = findViewById(R.id.mailing_CL);
        mailingMsgText = findViewById(R.id.form_mailingMsg);
        addressInput = findViewById(R.id.adr_msgEt);
        submitButton = findViewById(R.id.submit_btn);
    }

    @Override
    protected void initData() {
        super.initData();
        String address = SharedPreferencesManager.getPreferences(this, "userMassage").getString2("address", "");
        if (!TextUtils.isEmpty(address)) {
            addressInput.setText(address);
        }
        mailingLayout.setOnClickListener(view -> chooseRegion(view));
        submitButton.setOnClickListener(view -> submitAddress(view));
    }
}
