/*
 * Setters may run before or after show, because each of them and onCreate call ensureViews, which
 * inflates the layout and finds the four views exactly once. Only setNegativeButton makes its
 * button visible; the positive button keeps whatever visibility the layout gives it.
 */
package com.jalmetec.madp.upgrade.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.madp.upgrade.R;

/**
 * 升级提示弹框：标题、更新内容，"以后再说"（仅普通更新）与"立即更新"按钮
 */
public class UpgradeDialog extends Dialog {

    private TextView mTitle;
    private TextView mContent;
    private Button mNegative;
    private Button mPositive;

    public UpgradeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureViews();
    }

    private void ensureViews() {
        // mTitle doubles as the "already inflated" marker; inflating again would replace the views
        // and drop any text and listeners already set.
        if (mTitle != null) return;
        setContentView(R.layout.madp_upgrade_dialog);
        mTitle = findViewById(R.id.up_dialog_title);
        mContent = findViewById(R.id.up_dialog_content);
        mNegative = findViewById(R.id.up_dialog_negative);
        mPositive = findViewById(R.id.up_dialog_positive);
    }

    public void setTitle(String title) {
        ensureViews();
        mTitle.setText(title);
    }

    public void setContent(String content) {
        ensureViews();
        mContent.setText(content);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        ensureViews();
        mNegative.setText(text);
        mNegative.setOnClickListener(listener);
        mNegative.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        ensureViews();
        mPositive.setText(text);
        // The listener replaces any earlier one, and the dialog does not dismiss itself when the
        // button is tapped.
        mPositive.setOnClickListener(listener);
    }
}
