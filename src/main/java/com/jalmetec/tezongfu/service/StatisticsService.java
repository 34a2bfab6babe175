/*
 * Background service that listens on the default EventBus for click and page events and turns each
 * one into a StatisticsRequest posted to ApiConfig.trackUrl. onStartCommand registers the service
 * as a subscriber and snapshots device details into fields. fillCommonFields copies those fields
 * into every request, together with the stored user id, org id, app version and network type. Both
 * subscriber methods run on the main thread: they build a typed request through createClickRequest
 * or createPageRequest, add event-specific fields and hand it to uploadRequest. The server reply
 * is ignored and failures are only printed.
 */
package com.jalmetec.tezongfu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.event.StatisticsClickEvent;
import com.jalmetec.tezongfu.event.StatisticsPageEvent;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.NetWorkUtils;
import com.jalmetec.tezongfu.utils.OSUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 统计后台服务，用于上传埋点数据
 */

public class StatisticsService extends Service {
    private String deviceBrand;//手机品牌
    private String deviceId;//手机iemi
    private String deviceModel;//手机型号
    private String osVersion;//手机系统版本
    /**
     * Copied from MyApplication.foregroundStartTime, so events sent between two onStartCommand
     * calls share one trace number.
     */
    private Long traceId;//轨迹编号
    //提前获取好手机的基本信息
    private void initDeviceInfo(){
        traceId = MyApplication.foregroundStartTime;
        deviceId = OSUtil.getAndroidId(this);
        deviceBrand  = OSUtil.getDeviceBrand();
        deviceModel =   OSUtil.getDeviceModel();
        osVersion = OSUtil.getOsVersion();
    }
    //填入公共参数
    private  void fillCommonFields(StatisticsRequest   statisticsRequest){
        // User id and org id are read on every request rather than cached, so a login change shows
        // up in the next event; missing keys give empty strings.
        MADPSharedPreferences pf = SharedPreferencesManager.getPreferences(this, "userMassage");
        String userId = pf.getString2("id","");
        String orgIdValue = pf.getString2("orgId","");
        statisticsRequest.setUid(userId);
        statisticsRequest.setLoginChannel("android");
        statisticsRequest.setOs("android");
        statisticsRequest.setOsVersion(osVersion);
        statisticsRequest.setPlatformType("android");
        // The same Android id fills both imiId and visitorId.
        statisticsRequest.setImiId(deviceId);
        statisticsRequest.setDeviceBrand(deviceBrand);
        statisticsRequest.setDeviceModel(deviceModel);
        statisticsRequest.setTraceId(traceId);
        statisticsRequest.setVisitorId(deviceId);
        statisticsRequest.setOrgId(orgIdValue);
        statisticsRequest.setVersion(AppConfig.getVersionName(this));
        statisticsRequest.setNetworkType(NetWorkUtils.getNetworkType(this));
    }
    /**
     * Wraps the single request in a list before serialising, so the body is a JSON array holding
     * one element.
     */
    private void uploadRequest(StatisticsRequest   statisticsRequest){
        //以列表形式上传
        List<StatisticsRequest> listForUpload = new ArrayList<>();
        listForUpload.add(statisticsRequest);
        String RequestStr = new GsonUtils().toJson(listForUpload);
        // The network call is skipped when serialisation yields nothing.
        if(!TextUtils.isEmpty(RequestStr)){
            // The success result is unused and a failure is only printed, so a failed event is
            // dropped with no retry.
            Api.createWithUrl(ApiConfig.trackUrl, null).postJsonString(RequestStr, this, new ApiCallback() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
    /**
     * The type is set before the common fields, which never touch it; createPageRequest follows
     * the same order with "pv".
     */
    public StatisticsRequest createClickRequest(){
        StatisticsRequest statisticsRequest = new StatisticsRequest();
        statisticsRequest.setType("click");
        fillCommonFields(statisticsRequest);
        return statisticsRequest;
    }

    public StatisticsRequest createPageRequest(){
        StatisticsRequest statisticsRequest = new StatisticsRequest();
        statisticsRequest.setType("pv");
        fillCommonFields(statisticsRequest);
        return statisticsRequest;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return  null;
    }

    /**
     * onStartCommand runs on every startService call, and EventBus throws when the same subscriber
     * registers twice, hence the check.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Device fields stay null until this runs, and events are only delivered after the
        // registration above, so requests always see filled values.
        this.initDeviceInfo();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 模块的点击事件上传
     * @param statisticsClickEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadClickEvent(StatisticsClickEvent statisticsClickEvent){
        StatisticsRequest statisticsRequest = createClickRequest();
        statisticsRequest.setCode(statisticsClickEvent.getEventCode());
        statisticsRequest.setName(statisticsClickEvent.getEventName());
        statisticsRequest.setEventList(statisticsClickEvent.getList());
        this.uploadRequest(statisticsRequest);
    }

    /**
     * 页面数据上传
     * @param statisticsPageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadPageEvent(StatisticsPageEvent statisticsPageEvent){
        // Integer division gives whole seconds: resume at 10000 ms and pause at 73500 ms give
        // 63500 / 1000 = 63.
        long timeStillInpage = (statisticsPageEvent.getPauseTime()-statisticsPageEvent.getResumeTime())/1000;
        StatisticsRequest statisticsRequest = createPageRequest();
        statisticsRequest.setCode(statisticsPageEvent.getPageCode());
        statisticsRequest.setName(statisticsPageEvent.getPageName());
        // The formatted value is concatenated with an empty string to turn it into a String for
        // the request.
        statisticsRequest.setStartTime(TimeUtil.formatDateTimeMarked(statisticsPageEvent.getResumeTime(),0)+"");
        statisticsRequest.setEndTime(TimeUtil.formatDateTimeMarked(statisticsPageEvent.getPauseTime(),0) +"");
        // Cast to int and then to text, so 63 becomes "63".
        statisticsRequest.setViewTime((int)timeStillInpage+"");
        this.uploadRequest(statisticsRequest);
    }
}
