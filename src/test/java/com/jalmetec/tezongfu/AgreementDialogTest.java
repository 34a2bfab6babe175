/*
 * Shows AgreementDialog on a bare Robolectric activity. It checks that the inflated layout carries
 * the agreement text, and that the agree button reports true through the callback and closes the
 * dialog.
 */
package com.jalmetec.tezongfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetec.tezongfu.activity.dialog.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts this screen
@Config(application = Application.class)
public class AgreementDialogTest {

    @Test
    public void agreementLayoutIsInflatedAndItsButtonsAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback appends every answer it gets, so one click must leave exactly [true].
        List<Boolean> answers = new ArrayList<>();
        AgreementDialog dialog = new AgreementDialog(activity, R.style.AgreementDialog, answers::add);
        dialog.show();
        // Lets whatever the dialog posted while showing run before its views are read.
        ShadowLooper.idleMainLooper();

        TextView message = dialog.findViewById(R.id.agreement_msg);
        assertTrue(message.getText().toString().contains("特资星平台用户服务协议"));
        Button agree = dialog.findViewById(R.id.agreement_agree_btn);
        agree.performClick();
        assertEquals(List.of(true), answers);
        assertFalse(dialog.isShowing());
    }
}
