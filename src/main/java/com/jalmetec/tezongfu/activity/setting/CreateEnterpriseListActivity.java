/*
 * Second page of creating an enterprise. Besides the agreement text, it turns the registration
 * hint into styled text with two coloured spans, and its submit button opens
 * EnterpriseMsgActivity. applyLetterLinks finds both span texts inside the full hint string and
 * colours them. Only the first span reacts to a tap, by showing a toast.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.ToastUtil;

/**
 * 创建企业页面-2
 */
public class CreateEnterpriseListActivity extends BaseActivity {

    private CheckBox agreementCheckBox;// 同意和隐私协议

    private TextView agreementText;// 用户协议
    private TextView licenseHintText;// 国家信用信息公示系统查询注册信息

    private Button commitButton;// 提交

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_create_enterprise_list);

        agreementText = findViewById(R.id.agreement_tv);
        agreementCheckBox = findViewById(R.id.agreement_checkBox);
        licenseHintText = findViewById(R.id.license_hint);
        commitButton = findViewById(R.id.commit_btn);

        setAgreementText(this, agreementText, agreementCheckBox);
        // 处理国家信用信息公示系统查询注册信息文字
        applyLetterLinks(licenseHintText);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        commitButton.setOnClickListener(this::openEnterpriseMsg);
    }

    /**
     * 打开企业信息页面
     * @param view
     */
    private void openEnterpriseMsg(View view) {
        openActivity(this, EnterpriseMsgActivity.class);
    }

    /**
     * Both letter_book and letter_hint_grey must occur in letter_hint, because indexOf returns -1
     * otherwise and setSpan rejects a negative start. Only the first occurrence of each is styled.
     * Example: if the hint were "see ABC here" and the book text were "ABC", indexOf gives 4 and
     * the span covers indices 4 to 7.
     */
    private void applyLetterLinks(TextView textView) {
        String letterText = getString(R.string.letter_hint);
        String imgText = getString(R.string.letter_book);
        String greyText = getString(R.string.letter_hint_grey);

        int startPosition0 = letterText.indexOf(imgText);
        int startPosition1 = letterText.indexOf(greyText);

        SpannableStringBuilder spannString = new SpannableStringBuilder();
        spannString.append(letterText);

        // Turns off the default link underline and recolours the text; tapping it shows a toast.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1F5ECA"));
            }

            @Override
            public void onClick(@NonNull View widget) {
                // 点击
                ToastUtil.showCenterToast(CreateEnterpriseListActivity.this,
                        "点击");
            }
        };

        // Styled like a link in a different colour, but its onClick is empty, so tapping this part
        // has no effect.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#732C2C2C"));
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        spannString.setSpan(clickableSpan1, startPosition0, startPosition0 +
                imgText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannString.setSpan(clickableSpan2, startPosition1, startPosition1 +
                greyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setHighlightColor(Color.WHITE);// 设置高亮背景色为白色
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans. The
        // highlight colour set just above replaces the default colour shown on a pressed link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // 把内容设置到textView上
        textView.setText(spannString);
    }
}
