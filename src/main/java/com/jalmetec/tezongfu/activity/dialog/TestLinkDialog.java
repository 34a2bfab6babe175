/*
 * Shows a two-field input dialog and, on confirmation, saves both entries into the
 * shared-preferences store named "testLink": the first field under key "test" and the second under
 * key "testLink". The cancel button closes the dialog without writing anything. Views are looked
 * up in onCreate, so the click handlers only work once the dialog has been created.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

public class TestLinkDialog extends Dialog {

    private EditText firstEditText;
    private EditText secondEditText;
    private Button cancelButton;
    private Button sureButton;
    private Context context;

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected TestLinkDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.dialog_test_link);
        firstEditText = findViewById(R.id.edit1);
        secondEditText = findViewById(R.id.edit2);
        cancelButton = findViewById(R.id.cancel_btn);
        sureButton = findViewById(R.id.sure_btn);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        SharedPreferencesManager.getPreferences(context, "testLink").getString2("test", "");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are put and then committed together before dismissing, so a
                // cancelled dialog persists nothing and a confirmed one writes both keys at once.
                MADPSharedPreferences preference = SharedPreferencesManager.getPreferences(context, "testLink");
                preference.putString("test", firstEditText.getText().toString());
                preference.putString("testLink", secondEditText.getText().toString());
                preference.commit();
                dismiss();
            }
        });
    }
}
