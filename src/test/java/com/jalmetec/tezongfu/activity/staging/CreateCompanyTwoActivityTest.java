package com.jalmetec.tezongfu.activity.staging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateCompanyTwoActivityTest extends StagingTestSupport {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the name, picks the first company offered and goes on to the authentication method. */
    private static AuthenticationMethodActivity verify(String name) throws Exception {
        CreateCompanyTwoActivity two = Robolectric.buildActivity(CreateCompanyTwoActivity.class).setup().get();
        ((TextView) two.findViewById(R.id.et_company_name)).setText(name);
        settle();
        RecyclerView list = two.findViewById(R.id.rv_company_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals("91440300MA5FL0003Z", text(two, R.id.et_company_code));
        two.findViewById(R.id.btn_next).performClick();
        settle();
        return follow(two, AuthenticationMethodActivity.class);
    }

    @Test
    public void theLegalPersonSettlesTheCompanyInByTheFaceStep() throws Exception {
        logIn();
        AuthenticationMethodActivity method = verify("远山贸易");
        assertTrue(((CheckBox) method.findViewById(R.id.cb_legal)).isChecked());

        ((TextView) method.findViewById(R.id.et_card_id)).setText("110101199001011235");   // not the legal person's
        method.findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals("验证失败，请核对输入信息", toast());
        assertFalse(method.isFinishing());

        ((TextView) method.findViewById(R.id.et_card_id)).setText("110101199001011234");
        method.findViewById(R.id.btn_next).performClick();
        settle();
        CreateCompanyActivity face = follow(method, CreateCompanyActivity.class);
        face.findViewById(R.id.btn_pai_she).performClick();
        settle();

        RenZhengDetailActivity detail = follow(face, RenZhengDetailActivity.class);
        assertEquals("远山贸易有限公司", text(detail, R.id.tv_org_name));
        assertEquals("您的企业认证信息正在审核中！", text(detail, R.id.tv_result));
    }
}
