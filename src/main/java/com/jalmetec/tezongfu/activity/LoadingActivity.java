/*
 * Shows a transparent loading screen with a spinning image and a label whose trailing dots cycle,
 * and for the "live" module it looks up a live room before moving on. onCreate reads the "module"
 * and "liveRoomId" extras, starts two endlessly repeating animators and, only for "live", calls
 * checkLiveRoom. That method posts the room id as JSON. A failure finishes the screen, and a
 * success is handed through BackgroundTasks to handleLiveRoomInfo. handleLiveRoomInfo picks either
 * LiveTelecastActivity or a WebApi page and finishes this screen in each of its branches.
 * onDestroy cancels both animators.
 */
package com.jalmetec.tezongfu.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.liveTelecast.LiveTelecastActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.LiveRoomInfoEntity;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class LoadingActivity extends BaseActivity {

    /**
     * Both animators are kept as fields so onDestroy can cancel them; they repeat forever and
     * would otherwise keep driving views.
     */
    private ValueAnimator rotationAnimator;
    private ValueAnimator textAnimator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Only the value "live" starts a lookup; any other module just shows the animation.
        String module = getIntent().getStringExtra("module");
        String liveRoom = getIntent().getStringExtra("liveRoomId");
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the normal screen bounds, and the
        // transparent background lets what is under the window show through.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        ImageView image = findViewById(R.id.img);
        TextView text = findViewById(R.id.text);
        // One full turn (0 to 360 degrees) every 1500 ms, repeated forever.
        rotationAnimator = ValueAnimator.ofFloat(0, 360);
        // The integer evaluator truncates, so over each 1000 ms cycle the value is 0, 1 and 2 for
        // about a third of a second each and reaches 3 only at the cycle's end.
        textAnimator = ValueAnimator.ofInt(0, 3);
        rotationAnimator.setDuration(1500);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textAnimator.setDuration(1000);
        textAnimator.setInterpolator(new LinearInterpolator());
        textAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The listeners capture the local views, so each frame writes straight to them until the
        // animators are cancelled.
        rotationAnimator.addUpdateListener(animation -> rotateImage(image, animation));
        textAnimator.addUpdateListener(animation -> updateLoadingText(text, animation));
        rotationAnimator.start();
        textAnimator.start();

        if (module.equals("live")) {
            checkLiveRoom(liveRoom);
        }

    }


    @Override
    protected void onDestroy() {
        if (rotationAnimator != null) {
            // cancel() stops the infinite repeat before the activity is torn down, so no update
            // lands on destroyed views.
            rotationAnimator.cancel();
        }
        if (textAnimator != null) {
            textAnimator.cancel();
        }
        super.onDestroy();
    }

    private static void rotateImage(ImageView image, ValueAnimator animation) {
        // The value is a Float because the animator was built with ofFloat, so the cast matches.
        image.setRotation((float) animation.getAnimatedValue());
    }

    private static void updateLoadingText(TextView text, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // Maps 0 to no dots, 1 to one, 2 to two, and anything else, here 3, to three.
        String dots = value == 0 ? "" : value == 1 ? "." : value == 2 ? ".." : "...";
        text.setText("页面加载中" + dots);
    }

    private void checkLiveRoom(String liveRoom) {
        // The request body is a single-key JSON object, for example {"liveRoomId":"abc"}.
        Map<String, String> param = new HashMap<>();
        param.put("liveRoomId", liveRoom);
        GsonUtils gsonUtils = new GsonUtils();
        String requestJson = gsonUtils.toJson(param);
        Api.createForPath("zsap-content-server/conLiveRoomInfo/webLiveRoomInfo", null).postJsonString(requestJson, this, new ApiCallback() {
            @Override
            public void onFailure(Exception exception) {
                // On failure the screen simply closes with no navigation, returning the user to
                // the previous screen.
                exception.printStackTrace();
                finish();
            }

            @Override
            public void onSuccess(String json) {
                // The raw response is posted through BackgroundTasks instead of being handled
                // inside the callback.
                BackgroundTasks.getInstance().post(() -> {
                    handleLiveRoomInfo(json, liveRoom);
                });
            }
        });
    }

    private void handleLiveRoomInfo(String json, String liveRoomId) {
        GsonUtils gsonUtils = new GsonUtils();
        LiveRoomInfoEntity entity = gsonUtils.fromJson(json, LiveRoomInfoEntity.class);
        // An unparseable response or one without a data block closes the screen without
        // navigating.
        if (entity == null || entity.getData() == null) {
            finish();
            return;
        }
        String status = entity.getData().getStatus();
        Long planStartTime = entity.getData().getPlanStartTime();
        long now = System.currentTimeMillis();
        // Enter the live room directly when it starts within 15 minutes
        if ((planStartTime - now) < 15 * 60 * 1000) {
            // The raw status string is passed along so the live screen can act on it.
            startActivity(new Intent(LoadingActivity.this, LiveTelecastActivity.class).putExtra("liveRoomId", liveRoomId).putExtra("status", status));
            finish();
        } else {
            // With a start more than 15 minutes away, status "10" opens the "liveNoticeDetail" web
            // page for the room, and any other status still opens the live room.
            if (status.equals("10")) {
                new WebApi(LoadingActivity.this, "liveNoticeDetail", liveRoomId).startPage();
                finish();
            } else {
                startActivity(new Intent(LoadingActivity.this, LiveTelecastActivity.class).putExtra("liveRoomId", liveRoomId).putExtra("status", status));
                finish();
            }
        }
    }
}
