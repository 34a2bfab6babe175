package com.jalmetec.tezongfu.activity.staging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.StagingHomeItemBean;
import com.jalmetec.tezongfu.activity.staging.fragment.ProcessApprovalFragment;
import com.jalmetec.tezongfu.activity.staging.fragment.StagingHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StagingActivityTest extends StagingTestSupport {

    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int rows(Fragment fragment, int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static StagingActivity workbench(String migrateFlag, String selfSupportFlag) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StagingActivity.class)
                .putExtra("empId", "emp-1").putExtra("migrateFlag", migrateFlag).putExtra("selfSupportFlag", selfSupportFlag);
        StagingActivity activity = Robolectric.buildActivity(StagingActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void theHomeTabListsThePendingToDosAndOpensTheToDoScreen() throws Exception {
        logIn();
        StagingActivity staging = workbench("0", "1");
        StagingHomeFragment home = fragment(staging, StagingHomeFragment.class);
        assertEquals(2, rows(home, R.id.recyclerview));
        RecyclerView menu = home.getView().findViewById(R.id.recycle);
        StagingHomeItemBean.ChildBean toDoEntry = (StagingHomeItemBean.ChildBean) ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().get(0);
        assertEquals("待办 2", toDoEntry.getTagName() + " " + toDoEntry.getCount());

        home.getView().findViewById(R.id.ll_todo).performClick();
        DaiBanActivity toDos = follow(staging, DaiBanActivity.class);
        assertEquals(2, rows(fragment(toDos, ProcessApprovalFragment.class), R.id.recyclerview));
    }
}
