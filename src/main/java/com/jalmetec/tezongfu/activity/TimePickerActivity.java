/*
 * Shows a date picker over a transparent window and reports the choice through the default
 * EventBus rather than as an activity result. The caller's "type" extra is copied unchanged into
 * the posted TimePickerEvent, together with the formatted date text and a millisecond value. When
 * the picker is dismissed, the activity finishes.
 */
package com.jalmetec.tezongfu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.TimePickerEvent;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TimePickerActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        ImmersionBar.with(this).transparentStatusBar();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Long time = date.getTime();
                String format = TimeUtil.formatDate(time);
                // The formatted text is parsed back with the yyyy-MM-dd pattern. When the text
                // starts with a date in that pattern, time becomes 00:00 of that day in the
                // default time zone, so a pick at 15:30 gives that day's midnight. If parsing
                // fails, time keeps the exact instant that was picked.
                SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date parse = formats.parse(format);
                    time = parse.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                TimePickerEvent event = new TimePickerEvent();
                event.setTime(time);
                event.setType(type);
                event.setTimeStr(format);
                EventBus.getDefault().post(event);
            }
        }).build();
        Calendar instance = Calendar.getInstance();
        // The picker opens on the current date and time.
        pvTime.setDate(instance);
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Closing the picker also closes this otherwise empty activity.
                finish();
            }
        });
        pvTime.show();

    }
}
