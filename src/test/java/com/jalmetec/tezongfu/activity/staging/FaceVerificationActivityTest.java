package com.jalmetec.tezongfu.activity.staging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceVerificationActivityTest extends StagingTestSupport {

    private static Intent gate(String orgId, String deptId) {
        return new Intent(RuntimeEnvironment.getApplication(), FaceVerificationActivity.class)
                .putExtra("orgId", orgId).putExtra("deptId", deptId).putExtra("companyName", "星河资产管理有限公司");
    }

    @Test
    public void thePasswordPassesTheGateIntoTheWorkbench() throws Exception {
        user().edit().putString("phone", "13800000001").commit();
        FaceVerificationActivity activity = Robolectric.buildActivity(FaceVerificationActivity.class, gate("org-1", "dept-1")).setup().get();
        ((TextView) activity.findViewById(R.id.password_login_password)).setText("Test1234");
        activity.findViewById(R.id.password_login_btn).performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertEquals("org-1", user().getString("orgId", ""));

        StagingActivity staging = follow(activity, StagingActivity.class);
        assertEquals("emp-1", staging.getEmpId());
        assertEquals(staging, StagingActivity.instance);
        assertEquals("Hi,", ((TextView) staging.findViewById(R.id.tv_name)).getText().toString().substring(0, 3));
    }
}
