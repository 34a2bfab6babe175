/*
 * Covers FaceVerificationActivity, which gates entry into the workbench for the company named by
 * the orgId, deptId and companyName extras that gate() builds. The gate can be passed by password,
 * by a gesture pattern (when STATE_DATA holds state 100 and a stored gesture), by an SMS code, or
 * by a face check that runs straight on setup when face_state is 100. Passing finishes the gate,
 * stores the orgId in the user preferences and starts StagingActivity, whose empId depends on the
 * organisation. SelectIDActivity is the chooser that starts this gate with those extras.
 */
package com.jalmetec.tezongfu.activity.staging;

import static com.jalmetec.tezongfu.AppTestSupport.drawGesture;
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

    /**
     * An explicit intent naming the gate class, so it can also be compared with the intents other
     * screens start.
     */
    private static Intent gate(String orgId, String deptId) {
        return new Intent(RuntimeEnvironment.getApplication(), FaceVerificationActivity.class)
                .putExtra("orgId", orgId).putExtra("deptId", deptId).putExtra("companyName", "星河资产管理有限公司");
    }

    @Test
    public void thePasswordPassesTheGateIntoTheWorkbench() throws Exception {
        // Only the phone is stored, without logIn(); the password step alone is enough to pass.
        user().edit().putString("phone", "13800000001").commit();
        FaceVerificationActivity activity = Robolectric.buildActivity(FaceVerificationActivity.class, gate("org-1", "dept-1")).setup().get();
        ((TextView) activity.findViewById(R.id.password_login_password)).setText("Test1234");
        activity.findViewById(R.id.password_login_btn).performClick();
        settle();
        assertTrue(activity.isFinishing());
        // Passing the gate persists the chosen organisation into the user preferences.
        assertEquals("org-1", user().getString("orgId", ""));

        StagingActivity staging = follow(activity, StagingActivity.class);
        assertEquals("emp-1", staging.getEmpId());
        // The static instance field points at the workbench that was just created.
        assertEquals(staging, StagingActivity.instance);
        // Only the first three characters are compared, because the greeting is followed by the
        // user's name.
        assertEquals("Hi,", ((TextView) staging.findViewById(R.id.tv_name)).getText().toString().substring(0, 3));
    }

    @Test
    public void withTheGestureSetItIsAskedAndFiveWrongOnesCloseTheGate() throws Exception {
        logIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("STATE_DATA", 0).edit()
                .putInt("state", 100).putString("gesture", "0,1,2,5").commit();
        FaceVerificationActivity activity = Robolectric.buildActivity(FaceVerificationActivity.class, gate("org-1", "dept-1")).setup().get();
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.phone_LL).getVisibility());
        android.view.View pad = activity.findViewById(R.id.gesturePasswordView);
        // Each drawn pattern ends on dot 8 instead of the stored dot 5. After four failures the
        // dialog reports that one attempt is left.
        for (int i = 0; i < 4; i++) {
            drawGesture(pad, 0, 1, 2, 8);
        }
        assertEquals("手势密码错误，您还可以尝试1次", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.normal_dialog_msg)).getText().toString());
        drawGesture(pad, 0, 1, 2, 8);
        // The fifth failure closes the gate at once, without settle().
        assertTrue(activity.isFinishing());

        // A new gate instance accepts the correct pattern, so the earlier lock-out does not carry
        // over to it.
        activity = Robolectric.buildActivity(FaceVerificationActivity.class, gate("org-2", "dept-2")).setup().get();
        drawGesture(activity.findViewById(R.id.gesturePasswordView), 0, 1, 2, 5);
        settle();
        StagingActivity staging = follow(activity, StagingActivity.class);
        assertEquals("emp-2", staging.getEmpId());
        // Entering org-2 also stores that organisation's migrateFlag.
        assertEquals("1", user().getString("migrateFlag", ""));
    }

    @Test
    public void aCompanyTheUserDoesNotWorkInIsRefused() throws Exception {
        logIn();
        // org-3 with an empty deptId is a company this user is not employed at; the refusal is a
        // toast, and the gate stays open.
        FaceVerificationActivity activity = Robolectric.buildActivity(FaceVerificationActivity.class, gate("org-3", "")).setup().get();
        ((TextView) activity.findViewById(R.id.password_login_password)).setText("Test1234");
        activity.findViewById(R.id.password_login_btn).performClick();
        settle();
        assertEquals("您不是该企业的员工", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCompanyChoiceMarksTheLastOneAndOpensTheGateForTheChosen() throws Exception {
        logIn();
        // The stored orgId marks org-2 as the last one used, so only its row shows the history
        // label.
        user().edit().putString("orgId", "org-2").commit();
        SelectIDActivity choice = Robolectric.buildActivity(SelectIDActivity.class).setup().get();
        settle();
        androidx.recyclerview.widget.RecyclerView list = choice.findViewById(R.id.rv_id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(android.view.View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_history_login).getVisibility());
        assertEquals(android.view.View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_history_login).getVisibility());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity reads the intent without launching the activity, so the extras
        // can be inspected directly.
        Intent next = org.robolectric.Shadows.shadowOf(choice).getNextStartedActivity();
        assertEquals(FaceVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("org-2 dept-2", next.getStringExtra("orgId") + " " + next.getStringExtra("deptId"));
    }

    @Test
    public void theSmsCodeAndTheFaceCheckPassTheGateToo() throws Exception {
        user().edit().putString("phone", "13800000001").commit();
        FaceVerificationActivity activity = Robolectric.buildActivity(FaceVerificationActivity.class, gate("org-1", "dept-1")).setup().get();
        activity.findViewById(R.id.phone_LL).performClick();
        // The click posts work to the main looper; idling it makes the SMS form's views ready
        // before the code is typed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((TextView) activity.findViewById(R.id.phone_login_code)).setText("654321");   // not the code sent
        activity.findViewById(R.id.phone_login_btn).performClick();
        settle();
        assertFalse(activity.isFinishing());
        ((TextView) activity.findViewById(R.id.phone_login_code)).setText("123456");
        activity.findViewById(R.id.phone_login_btn).performClick();
        settle();
        // The correct code starts StagingActivity, checked from the started intent.
        assertEquals(StagingActivity.class.getName(), org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RuntimeEnvironment.getApplication().getSharedPreferences("STATE_DATA", 0).edit().putInt("face_state", 100).commit();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The face check runs on setup with no tap: camera permission is granted, and ZIMFacade is
        // told which response to return next.
        com.alipay.face.api.ZIMFacade.setNextResult(new com.alipay.face.api.ZIMResponse(1000, "ok"));
        activity = Robolectric.buildActivity(FaceVerificationActivity.class, gate("org-2", "dept-2")).setup().get();
        settle();
        assertEquals("emp-2", follow(activity, StagingActivity.class).getEmpId());
    }
}
