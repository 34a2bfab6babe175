/*
 * Drives company creation through Robolectric screens. A company name is typed on
 * CreateCompanyTwoActivity, the first suggested company is picked and its code is checked, and the
 * next button leads to AuthenticationMethodActivity. From there a test goes either through the ID
 * and face check steps or through the signed-letter form. Each test logs in first through the
 * inherited support, and settle() is called after every action so that the checks read the screen
 * that action produced. Each following screen is taken with follow from the activity that launched
 * it.
 */
package com.jalmetec.tezongfu.activity.staging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Config puts a plain Application in place of the app's own Application class for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateCompanyTwoActivityTest extends StagingTestSupport {

    /**
     * Reads a TextView's current text by id; the cast fails if the id names another kind of view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the name, picks the first company offered and goes on to the authentication method. */
    private static AuthenticationMethodActivity verify(String name, String code) throws Exception {
        // Builds a fresh CreateCompanyTwoActivity, takes it through its setup lifecycle and hands
        // it to the two-argument form.
        return verify(Robolectric.buildActivity(CreateCompanyTwoActivity.class).setup().get(), name, code);
    }

    private static AuthenticationMethodActivity verify(CreateCompanyTwoActivity two, String name, String code) throws Exception {
        ((TextView) two.findViewById(R.id.et_company_name)).setText(name);
        // Settling after typing lets the company list fill before row 0 is looked up.
        settle();
        RecyclerView list = two.findViewById(R.id.rv_company_list);
        // A RecyclerView in a test is not laid out on its own, and
        // findViewHolderForAdapterPosition returns null until it is, so the list is measured and
        // given a 1000x1000 box first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        // Picking the row must fill the code field with the expected code, so a wrong pick fails
        // here rather than on a later screen.
        assertEquals(code, text(two, R.id.et_company_code));
        two.findViewById(R.id.btn_next).performClick();
        settle();
        return follow(two, AuthenticationMethodActivity.class);
    }

    @Test
    public void theLegalPersonSettlesTheCompanyInByTheFaceStep() throws Exception {
        // For this company the legal person box starts checked, and the ID check must refuse a
        // wrong number before a correct one reaches the face screen.
        logIn();
        AuthenticationMethodActivity method = verify("远山贸易", "91440300MA5FL0003Z");
        assertTrue(((CheckBox) method.findViewById(R.id.cb_legal)).isChecked());

        ((TextView) method.findViewById(R.id.et_card_id)).setText("110101199001011235");   // not the legal person's
        method.findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals("验证失败，请核对输入信息", toast());
        // The refusal keeps the user on the same screen instead of closing it.
        assertFalse(method.isFinishing());

        ((TextView) method.findViewById(R.id.et_card_id)).setText("110101199001011234");
        method.findViewById(R.id.btn_next).performClick();
        settle();
        CreateCompanyActivity face = follow(method, CreateCompanyActivity.class);
        face.findViewById(R.id.btn_pai_she).performClick();   // the face check is cancelled
        settle();
        // No started activity means the first, cancelled attempt opened nothing.
        assertNull(org.robolectric.Shadows.shadowOf(face).getNextStartedActivity());
        // Sets the response with code 1000 and "ok" before the second click, after which the
        // detail page follows.
        com.alipay.face.api.ZIMFacade.setNextResult(new com.alipay.face.api.ZIMResponse(1000, "ok"));
        face.findViewById(R.id.btn_pai_she).performClick();
        settle();

        RenZhengDetailActivity detail = follow(face, RenZhengDetailActivity.class);
        // The detail shows the registered full name, longer than the name typed in verify.
        assertEquals("远山贸易有限公司", text(detail, R.id.tv_org_name));
        assertEquals("您的企业认证信息正在审核中！", text(detail, R.id.tv_result));
    }

    @Test
    public void theLegalPersonGoesOnWithTheIdShownMasked() throws Exception {
        logIn();
        AuthenticationMethodActivity method = verify("远山贸易", "91440300MA5FL0003Z");
        // Next is clicked without editing the ID field, and the full ID must still travel in the
        // legalId extra.
        method.findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals("110101199001011234", follow(method, CreateCompanyActivity.class).getIntent().getStringExtra("legalId"));
    }

    /**
     * Fills the signed-letter form with a given legal person ID, a fixed phone number and a given
     * validity date, then submits; callers check the toast left behind.
     */
    private static void next(AuthenticationMethodActivity method, String legalId, String date) throws Exception {
        ((TextView) method.findViewById(R.id.et_legal_id)).setText(legalId);
        ((TextView) method.findViewById(R.id.et_phone_num)).setText("13900000009");
        ((TextView) method.findViewById(R.id.et_date)).setText(date);
        method.findViewById(R.id.btn_next).performClick();
        settle();
    }

    @Test
    public void aCertifiedUserCreatesACompanyByItsLegalPersonsSignedLetter() throws Exception {
        // A certified user starts from MyCompanyActivity, and for this company the letter route is
        // chosen: the legal box is hidden and the authorization box is checked.
        logInCertified();
        MyCompanyActivity companies = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        companies.findViewById(R.id.btn_create_company).performClick();
        AuthenticationMethodActivity method = verify(follow(companies, CreateCompanyTwoActivity.class), "远山物流", "91440300MA5FL0004A");
        assertEquals(android.view.View.GONE, method.findViewById(R.id.cb_legal).getVisibility());
        assertTrue(((CheckBox) method.findViewById(R.id.cb_shou_quan)).isChecked());
        // A wrong ID and then an empty date are each refused with their own toast before the valid
        // submission.
        next(method, "440301198805052345", "2026-12-31");
        assertEquals("身份证号有误", toast());
        next(method, "440301198805052344", "");
        assertEquals("有效期不能为空", toast());
        next(method, "440301198805052344", "2026-12-31");

        RenZhengResultActivity result = follow(method, RenZhengResultActivity.class);
        result.findViewById(R.id.btn_look_result).performClick();
        settle();
        // The result button opens a dialog whose message says the letter waits for the legal
        // person's signature.
        assertEquals("待法定代表人签署", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.normal_dialog_msg)).getText().toString());

        // A new MyCompanyActivity loads the list again, and the row at position 2 must reopen
        // RenZhengResultActivity; the 3000-high layout lets that third row exist.
        MyCompanyActivity mine = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        settle();
        RecyclerView list = mine.findViewById(R.id.rv_my_company);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(RenZhengResultActivity.class.getName(), org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
