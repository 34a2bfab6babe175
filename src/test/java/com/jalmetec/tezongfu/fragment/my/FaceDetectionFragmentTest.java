/*
 * Checks how the face-check fragment reports its outcome to a FaceCallback and whether it finishes
 * its host activity. show adds the fragment to a fresh activity and idles the main looper, so the
 * check has run and the callback has written into outcomes before any assertion.
 * ZIMFacade.setNextResult primes the answer that the next check gets. The first constructor
 * argument decides whether a passed check finishes the host.
 */
package com.jalmetec.tezongfu.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMResponse;
import com.jalmetec.tezongfu.callback.FaceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts this screen
@Config(application = Application.class)
public class FaceDetectionFragmentTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list.
     */
    private final List<String> outcomes = new ArrayList<>();

    private FragmentActivity show(boolean finishOnDone) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceDetectionFragment fragment = new FaceDetectionFragment(finishOnDone, true, new FaceCallback() {
            @Override
            public void onFaceConfirmed() {
                outcomes.add("confirmed");
            }

            @Override
            public void onFaceCancelled() {
                outcomes.add("cancelled");
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the tasks the fragment posted, so its outcome is already recorded when show
        // returns.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aCancelledCheckReportsCancelAndKeepsTheScreen() {
        // With no result primed the check comes out cancelled, and the host stays open even though
        // finishing was asked for.
        FragmentActivity activity = show(true);
        assertEquals(List.of("cancelled"), outcomes);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPassedCheckConfirmsAndClosesTheHostWhenAsked() {
        // A response with code 1000 counts as a passed check.
        ZIMFacade.setNextResult(new ZIMResponse(1000, "ok"));
        FragmentActivity activity = show(true);
        assertEquals(List.of("confirmed"), outcomes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedHostGetsTheCheckBack() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FaceDetectionFragment(false, true, null)).commitNow();
        // Recreation rebuilds the fragment through the FragmentManager, without the constructor
        // arguments given above.
        host.recreate();
        assertTrue(host.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FaceDetectionFragment);
    }
}
