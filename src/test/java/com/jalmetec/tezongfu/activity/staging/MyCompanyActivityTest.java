package com.jalmetec.tezongfu.activity.staging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCompanyActivityTest extends StagingTestSupport {

    @Test
    public void theUsersCompaniesAreListedAndJoiningWaitsForTheRealNameCheck() throws Exception {
        logIn();
        MyCompanyActivity mine = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        settle();
        RecyclerView list = mine.findViewById(R.id.rv_my_company);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals("星河资产管理有限公司", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());

        mine.findViewById(R.id.btn_add_company).performClick();
        assertEquals("您还未完成实名认证，无法加入企业\n点击去认证按钮进行实名认证",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_msg)).getText().toString());

        mine.findViewById(R.id.fl_search).performClick();
        SearchMyCompanyActivity search = follow(mine, SearchMyCompanyActivity.class);
        ((TextView) search.findViewById(R.id.search_et)).setText("律师");
        settle();
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter()).getData().size());

        user().edit().putString("authStatus", "20").commit();
        mine = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        mine.findViewById(R.id.btn_add_company).performClick();
        follow(mine, AddCompanyActivity.class);
    }
}
