package com.jalmetec.tezongfu.activity.staging;

import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.fragment;
import static com.jalmetec.tezongfu.activity.staging.StagingActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.ShenPiResponseBean;
import com.jalmetec.tezongfu.activity.staging.fragment.DaiChuLiFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.YiChuLiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShenPiGuanLiActivityTest extends StagingTestSupport {

    private static ShenPiGuanLiActivity approvals() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShenPiGuanLiActivity.class)
                .putExtra("hasDaichuli", true).putExtra("hasYiChuli", true).putExtra("migrateFlag", "0").putExtra("title", "流程审批");
        ShenPiGuanLiActivity activity = Robolectric.buildActivity(ShenPiGuanLiActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the join application of the pending row as its detail screen and confirms agree or refuse. */
    private static DaiBanJoinCompanyDetailActivity decide(ShenPiResponseBean.DataBean.DataListBean row, int button) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaiBanJoinCompanyDetailActivity.class)
                .putExtra("procId", row.getProcId()).putExtra("taskId", row.getTaskId())
                .putExtra("objectNo", row.getObjectNo()).putExtra("objectType", row.getObjectType());
        DaiBanJoinCompanyDetailActivity detail = Robolectric.buildActivity(DaiBanJoinCompanyDetailActivity.class, intent).setup().get();
        settle();
        detail.findViewById(button).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_refuse).performClick();
        settle();
        return detail;
    }

    private static ShenPiResponseBean.DataBean.DataListBean pending(ShenPiGuanLiActivity activity, int i) {
        RecyclerView list = fragment(activity, DaiChuLiFragment.class).getView().findViewById(R.id.recyclerview);
        return (ShenPiResponseBean.DataBean.DataListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i);
    }

    @Test
    public void anAgreedJoinApplicationMovesFromPendingToProcessed() throws Exception {
        logIn();
        ShenPiGuanLiActivity activity = approvals();
        assertEquals(2, rows(fragment(activity, DaiChuLiFragment.class), R.id.recyclerview));

        DaiBanJoinCompanyDetailActivity detail = decide(pending(activity, 0), R.id.btn_agree);
        assertEquals("李雷", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // the success note, closed by the user

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);     // the lists reload a second after the event
        settle();
        assertEquals(1, rows(fragment(activity, DaiChuLiFragment.class), R.id.recyclerview));
        ((ViewPager2) activity.findViewById(R.id.viewpager2)).setCurrentItem(1, false);   // the processed tab
        settle();
        assertEquals(1, rows(fragment(activity, YiChuLiFragment.class), R.id.recyclerview));
    }
}
