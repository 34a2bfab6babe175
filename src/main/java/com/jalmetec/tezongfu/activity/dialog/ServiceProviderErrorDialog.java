/*
 * Shows a message dialog whose confirm button either copies a fixed site host to the clipboard or
 * just closes, depending on whether the message mentions that host. The message is passed in at
 * construction and rendered in onCreate. When it contains the host, the first occurrence is tinted
 * blue and the confirm label switches to a copy label. Both buttons always dismiss.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.utils.ToastUtil;

public class ServiceProviderErrorDialog extends Dialog {

    private Button sureButton;
    private Button cancelButton;

    private String message;
    private TextView titleText;
    private TextView messageText;
    private Context context;

    public ServiceProviderErrorDialog(@NonNull Context context, int themeResId, String message) {
        super(context,themeResId);
        this.context=context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_provider);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        titleText = (TextView) findViewById(R.id.normal_dialog_title);
        messageText = (TextView) findViewById(R.id.normal_dialog_msg);
        sureButton = (Button) findViewById(R.id.sure_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);

        messageText.setText(message);
        // 16 is the length of the host string being searched for, so the color span covers exactly
        // its first occurrence; for example, a host at index 5 is tinted from 5 to 21.
        if(message.contains("www.site.example")){
            int index= message.indexOf("www.site.example");
            SpannableStringBuilder spanStr = new SpannableStringBuilder();
            spanStr.append(message);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#3074E8")),index, index+16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageText.setText(spanStr);
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            messageText.setText(spanStr);
            // The confirm label here and the copy behavior in onCopyClick use the same contains
            // test, so they stay consistent.
            sureButton.setText("复制网址");
        }else{
            sureButton.setText("确定");
        }

        sureButton.setOnClickListener(this::onCopyClick);
        cancelButton.setOnClickListener(this::onCloseClick);
    }

    private void onCopyClick(View v) {
        // Copies the constant host, not the message text, and shows a toast only when a copy
        // happened; otherwise the button just closes the dialog.
        if(message.contains("www.site.example")){
            ClipboardManager clipboardManager = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData=ClipData.newPlainText("Label","www.site.example");
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.showBottomToast(context, "复制成功");
        }
        this.dismiss();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }
}
