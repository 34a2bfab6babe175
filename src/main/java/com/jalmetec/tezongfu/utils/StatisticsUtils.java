/*
 * Sends statistics through EventBus rather than directly: init starts the service by its class
 * name, and the report methods post click or page events that the service subscribes to and
 * uploads. Page events take the resume and pause times the host screen has recorded in its own
 * fields, so they must be reported after the pause time is set. H5 pages use the same two event
 * types as native screens.
 */
package com.jalmetec.tezongfu.utils;

import android.content.Context;
import android.content.Intent;

import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.base.BaseFragment;
import com.jalmetec.tezongfu.event.StatisticsClickEvent;
import com.jalmetec.tezongfu.event.StatisticsPageEvent;
import com.jalmetec.tezongfu.response.StatisticsRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Statistics of the app: init starts the StatisticsService, which uploads what the events posted
 * here carry (a click with its code, name and items; a page with the time it was shown).
 */
public class StatisticsUtils {

    /**
     * init is static while the report methods need an instance.
     */
    public static void init() {
        Context context = AppUtil.getApplicationContext();
        // The service is named by a string, so renaming or moving that class is not checked at
        // compile time.
        context.startService(new Intent().setClassName(context, "com.jalmetec.tezongfu.service.StatisticsService"));
    }

    /** A click on a native screen. */
    public void reportEvent(String eventCode, String eventName, List<StatisticsRequest.EventListDTO> list, Context context) {
        EventBus.getDefault().post(new StatisticsClickEvent(eventCode, eventName, list));
    }

    /** The time an activity was shown, from its resume to its pause. */
    public void recordPageStay(BaseActivity activity) {
        // The activity's fields are read at the moment of the call, so this has to follow the
        // point where its pause time is recorded.
        EventBus.getDefault().post(new StatisticsPageEvent(activity.resumeTime, activity.pauseTime,
                activity.statPageId, activity.statPageName));
    }

    /** The time a fragment was shown, from its resume to its pause. */
    public void reportPageView(BaseFragment fragment) {
        // The fragment reports its pageCode and pageName as the page's id and name.
        EventBus.getDefault().post(new StatisticsPageEvent(fragment.resumeTime, fragment.pauseTime,
                fragment.pageCode, fragment.pageName));
    }

    /** A click on an H5 page: its code and name as the page sends them. */
    public void reportH5Click(String eventCode, String eventName, List<StatisticsRequest.EventListDTO> list, Context context) {
        // An H5 click goes down exactly the same path as a native one.
        reportEvent(eventCode, eventName, list, context);
    }

    /** The time an H5 page was shown; the times are milliseconds as text. */
    public void reportH5Pause(String url, String pageCode, String pageName, String resumeTime, String pauseTime,
                              List<StatisticsRequest.EventListDTO> list, Context context) {
        // Long.valueOf throws NumberFormatException for null or non-numeric times, so the page has
        // to send both times as digits.
        EventBus.getDefault().post(new StatisticsPageEvent(Long.valueOf(resumeTime), Long.valueOf(pauseTime), pageCode, pageName));
    }
}
