/*
 * Drives the mini program feedback screens end to end under Robolectric: the type list, then the
 * content list, then the submit form, each built from the Intent the screen before it started. The
 * first test checks the submit form against its validation toasts and against the request body
 * that the local server receives on the feedback route, which an AtomicReference captures. Other
 * tests cover the screenshot tile's album picker behind the storage permission, the suggestion row
 * that skips the content list, and recreating the type screen while a submit screen is open. The
 * server, app, row, count, toastText and waitFor members are inherited from ScreenTestSupport.
 */
package com.belnetro.sdk.mp.component.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.component.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import java.util.concurrent.atomic.AtomicReference;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackFlowTest extends ScreenTestSupport {

    @Test
    public void functionProblemIsChosenDescribedAndSent() throws Exception {
        // Holds the raw request body, so the test can show that nothing was sent while validation
        // failed and what was sent once it passed.
        AtomicReference<String> sent = new AtomicReference<>();
        // The route answers with code "0"; the thank-you toast awaited at the end shows that the
        // form reads this reply as success.
        server.route("/release/applet/feedback", request -> {
            sent.set(request.getBody().readUtf8());
            return StandInServer.json("{\"code\":\"0\",\"message\":\"0\",\"data\":null}");
        });

        // the capsule menu's feedback entry sends the mini program's id
        Intent start = new Intent(app, FeedbackTypeChoiceActivity.class).putExtra("appid", "demo");
        FeedbackTypeChoiceActivity types = Robolectric.buildActivity(FeedbackTypeChoiceActivity.class, start).setup().get();
        RecyclerView develop = types.findViewById(R.id.rvDevelopFeedback);
        // Row 0 of the developer list is the function-problem entry, and tapping its rlFeedBack
        // area opens the content list rather than the submit form.
        assertEquals("功能异常", ((TextView) row(develop, 0).findViewById(R.id.tvFeedbackName)).getText().toString());
        row(develop, 0).findViewById(R.id.rlFeedBack).performClick();

        Intent toContents = shadowOf(types).getNextStartedActivity();
        assertEquals(FeedbackContentChoiceActivity.class.getName(), toContents.getComponent().getClassName());
        FeedbackContentChoiceActivity contents = Robolectric.buildActivity(FeedbackContentChoiceActivity.class, toContents).setup().get();
        RecyclerView items = contents.findViewById(R.id.rvFeedbackContent);
        // The content list has 8 rows; the row at index 2 is tapped, and it reaches the submit
        // form as feedContentType 3 with the name shown just below.
        assertEquals(8, count(items));
        row(items, 2).findViewById(R.id.rlFeedBack).performClick();

        Intent toSubmit = shadowOf(contents).getNextStartedActivity();
        // The appid given to the first screen is carried through both hops, and feedType 1 marks
        // the row taken on the type screen.
        assertEquals("demo", toSubmit.getStringExtra("appid"));
        assertEquals(1, toSubmit.getIntExtra("feedType", -1));
        assertEquals(3, toSubmit.getIntExtra("feedContentType", -1));
        FeedbackSubmitActivity submit = Robolectric.buildActivity(FeedbackSubmitActivity.class, toSubmit).setup().get();
        assertEquals("卡顿", ((TextView) submit.findViewById(R.id.tvFeedbackName)).getText().toString());

        EditText desc = submit.findViewById(R.id.etFeedbackDesc);
        // "too short" has 9 characters, one below the 10-character minimum that the toast asks
        // for, so the commit is refused.
        desc.setText("too short");
        submit.findViewById(R.id.btnFeedbackCommit).performClick();
        assertEquals("请填写10个字以上的问题描述", toastText());
        desc.setText("The list stutters when scrolling");
        // The counter shows the description's length against its limit: "The list stutters when
        // scrolling" is 32 characters, out of 200.
        assertEquals("32/200", ((TextView) submit.findViewById(R.id.tvFeedbackDescCount)).getText().toString());
        submit.findViewById(R.id.btnFeedbackCommit).performClick();
        // With a valid description the form moves on to the next check and refuses an empty
        // contact field.
        assertEquals("请填写您的联系方式", toastText());
        // Neither refused commit reached the server.
        assertNull(sent.get());

        ((EditText) submit.findViewById(R.id.etFeedbackContactInfo)).setText("13800000000");
        submit.findViewById(R.id.btnFeedbackCommit).performClick();
        // The toast is polled for rather than read once, because it appears only after the
        // server's reply has come back.
        waitFor(() -> "已收到你提供的信息，感谢反馈".equals(toastText()));
        String body = sent.get();
        assertTrue(body, body.contains("The list stutters when scrolling") && body.contains("13800000000"));
        assertTrue(body, body.contains("u-screens") && body.contains("demo"));
    }

    @Test
    public void screenshotIsPickedFromTheAlbumOnlyWithStorageGranted() throws Exception {
        Intent intent = new Intent(app, FeedbackSubmitActivity.class).putExtra("appid", "demo").putExtra("feedType", 2);
        FeedbackSubmitActivity submit = Robolectric.buildActivity(FeedbackSubmitActivity.class, intent).setup().get();
        RecyclerView shots = submit.findViewById(R.id.rvFeedbackScreenShot);
        assertEquals(1, count(shots));

        // refused: the picker stays closed and the user is told why
        row(shots, 0).performClick();
        // The screenshot row opens a dialog, and its album entry is what asks for storage access.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChooseAlbum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(submit).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains("android.permission.READ_EXTERNAL_STORAGE"));
        // Every requested permission is denied, using an array as long as the request so each name
        // has a result.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        submit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该功能所需权限不足，请前往设置里开启读写手机存储权限", toastText());
        // The only started intent is the platform's permission request itself; the empty queue
        // after it shows that the picker was not opened on denial.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(submit).getNextStartedActivity().getAction());
        assertNull(shadowOf(submit).getNextStartedActivity());

        // granted: the album picker opens (it ignores taps within 600 ms of the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Permissions granted on the shadow application hold for the next check, so the same taps
        // now get through.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        row(shots, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChooseAlbum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(submit).getNextStartedActivity();
        // The picker is matched by its library package, not by one exact class.
        assertTrue(picker.getComponent().getClassName(), picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));
    }

    @Test
    public void suggestionGoesStraightToTheSubmitScreen() throws Exception {
        Intent start = new Intent(app, FeedbackTypeChoiceActivity.class).putExtra("appid", "demo");
        FeedbackTypeChoiceActivity types = Robolectric.buildActivity(FeedbackTypeChoiceActivity.class, start).setup().get();
        // Row 1 of the developer list is the suggestion entry.
        row(types.findViewById(R.id.rvDevelopFeedback), 1).findViewById(R.id.rlFeedBack).performClick();

        Intent toSubmit = shadowOf(types).getNextStartedActivity();
        assertEquals(FeedbackSubmitActivity.class.getName(), toSubmit.getComponent().getClassName());
        assertEquals(2, toSubmit.getIntExtra("feedType", -1));
        assertEquals("产品建议", toSubmit.getStringExtra("feedContentName"));
        // -1 is the default passed to getIntExtra, so the Intent carries no feedContentType; the
        // row's name travels as feedContentName instead.
        assertEquals(-1, toSubmit.getIntExtra("feedContentType", -1));
    }

    @Test
    public void recreatingThePickerLeavesTheSubmitScreenOpen() throws Exception {
        openDemo("{\"pages\":[{\"path\":\"pages/index\"}]}");
        Intent start = new Intent(app, FeedbackTypeChoiceActivity.class).putExtra("appid", "demo");
        ActivityController<FeedbackTypeChoiceActivity> types = Robolectric.buildActivity(FeedbackTypeChoiceActivity.class, start).setup();
        Intent intent = new Intent(app, FeedbackSubmitActivity.class).putExtra("appid", "demo").putExtra("feedType", 2);
        FeedbackSubmitActivity submit = Robolectric.buildActivity(FeedbackSubmitActivity.class, intent).setup().get();
        // Recreating destroys and rebuilds the type screen, and that teardown must not finish the
        // submit screen started beside it.
        types.recreate();
        assertFalse(submit.isFinishing());
    }
}
