/*
 * Third certification step: it shows two agreement lines, where tapping the highlighted agreement
 * text ticks that line's checkbox, and a vertical list of cases fed to CaseAdapter. An add row
 * opens AddCaseActivity. All setup happens in initView, and initData only wires the add row.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.CaseAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.CaseEntity;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 律师认证（2） => （3）
 */
public class CertificationLawyerThirdActivity extends BaseActivity {
    private TextView agreementTv;
    private CheckBox agreementCheckBox;
    private CheckBox serviceCheckBox;
    private TextView serviceAgreementTv;
    private RecyclerView caseRecycler;
    private LinearLayoutManager linearLayoutManager;
    private CaseAdapter caseAdapter;
    private LinearLayout addLL;
    private ArrayList<CaseEntity> list = new ArrayList<>();


    private void onAddCaseClick(View view) {
        openActivity(this, AddCaseActivity.class);
    }

    /**
     * Turns the agreement substring inside service_provider_text into a blue, non-underlined link
     * that shows a toast and checks the given box. The substring must occur in the text, because
     * indexOf returns -1 otherwise and the span range would be invalid.
     */
    private void setupAgreementText(TextView textView, CheckBox checkBox) {
        String text = getString(R.string.service_provider_text);
        String agreement = getString(R.string.service_provider_agreement);
        int index = text.indexOf(agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ToastUtil.showCenterToast(CertificationLawyerThirdActivity.this, "点击");
                checkBox.setChecked(true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1F5ECA"));
                //去掉带下划线
                ds.setUnderlineText(false);
            }
        }, index, index + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        // A white highlight keeps the default tap highlight from tinting the link.
        textView.setHighlightColor(Color.WHITE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_certification_lawyer_third);
        agreementCheckBox = findViewById(R.id.agreement_checkBox);
        serviceCheckBox = findViewById(R.id.service_checkbox);
        agreementTv = findViewById(R.id.agreement_tv);
        // The two agreement lines use different helpers: setAgreementText for the first line, and
        // the local setupAgreementText for the service line.
        setAgreementText(this, agreementTv, agreementCheckBox);
        serviceAgreementTv = findViewById(R.id.service_agreementTv);
        setupAgreementText(serviceAgreementTv, serviceCheckBox);
        caseRecycler = findViewById(R.id.case_recy);
        addLL = findViewById(R.id.add_LL);
        caseRecycler = findViewById(R.id.case_recy);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        caseRecycler.setLayoutManager(linearLayoutManager);
        caseAdapter = new CaseAdapter(this);
        // Ten entities with types 0 through 9 are added before the adapter is attached, so the
        // list starts with ten items.
        for (int i = 0; i < 10; i++) {
            CaseEntity entity = new CaseEntity();
            entity.setType(i);
            list.add(entity);
        }
        caseAdapter.setDatas(list);
        caseRecycler.setAdapter(caseAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        addLL.setOnClickListener(this::onAddCaseClick);
    }
}
