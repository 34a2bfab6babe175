/*
 * Wraps the face-verification SDK in two steps. The constructor prepares a token from the person's
 * name and ID number, and verify() starts the scan with that token. The token arrives
 * asynchronously, so a call to verify() only has a token once the worker thread has finished. The
 * SDK's answer reaches the caller through the callback given to setCallBack, which is looked up
 * when the SDK responds.
 */
package com.jalmetec.tezongfu.utils;

import android.app.Activity;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.aliyun.facebody20191230.Client;
import com.aliyun.facebody20191230.models.GenRealPersonVerificationTokenRequest;
import com.aliyun.facebody20191230.models.GenRealPersonVerificationTokenResponse;
import com.aliyun.tea.TeaException;
import com.aliyun.teaopenapi.models.Config;
import com.aliyun.teautil.models.RuntimeOptions;

/**
 * Construction installs the face SDK, reads its meta info and requests a verification token on a
 * worker thread. verify() runs the face check with that token and hands the SDK's answer to the
 * callback.
 */
public class FaceUtils {
    private Activity    activity;
    private FaceCallBack callBack;
    /**
     * Written by the worker thread. It is null until the token request succeeds, and stays null if
     * that request fails.
     */
    private String      verificationToken;
    /**
     * Device meta info read from the SDK at construction and sent with the token request.
     */
    private String      metaInfos;

    public FaceUtils(Activity activity, String name, String IdNumber) {
        this.activity = activity;
        ZIMFacade.install(activity);
        metaInfos = ZIMFacade.getMetaInfos(this.activity);
        startVerification(name, IdNumber);

    }

    private void startVerification(String name, String IdNumber) {
        try {
            // The outer catch only sees errors from creating or starting the thread. Failures
            // inside run() go to the inner catches and are dropped.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();

                    Config config = new Config()
                            .setAccessKeyId("YOUR_ACCESS_KEY_ID")
                            .setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");

                    // The token request goes to the Shanghai-region face-body endpoint.
                    config.endpoint = "facebody.cn-shanghai.aliyuncs.com";

                    Client client;

                    try {
                        client = new Client(config);
                        GenRealPersonVerificationTokenRequest getVerificationTokenRequest = new GenRealPersonVerificationTokenRequest()
                                .setMetaInfo(metaInfos)
                                .setCertificateName(name)
                                .setCertificateNumber(IdNumber);

                        RuntimeOptions runtimeOptions = new RuntimeOptions();

                        GenRealPersonVerificationTokenResponse response = client.genRealPersonVerificationTokenWithOptions(getVerificationTokenRequest, runtimeOptions);
                        // A reply without data throws here; the generic catch swallows it and the
                        // token stays unset.
                        verificationToken = response.body.getData().getVerificationToken();
                    } catch (TeaException error) {
                        // 获取认证令牌失败
                    } catch (Exception pError) {
                        // 获取认证令牌失败
                    }
                }
            };
            thread.start();
        } catch (Exception e) {
            ToastUtil.showBottomToast(activity, e.toString());
        }
    }

    /**
     * 开始刷脸
     */
    public void verify() {
        // A new adapter is made for each call and points back to this object, so the callback is
        // read when the SDK answers, not when verify starts.
        ZimCallbackAdapter adapter = new ZimCallbackAdapter();
        adapter.faceUtils = this;
        ZIMFacadeBuilder.create(activity).verify(verificationToken, false, adapter);
    }

    public void setCallBack(FaceCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Package-private so that ZimCallbackAdapter can read it.
     */
    FaceCallBack getCallBack() {
        return callBack;
    }

    public interface FaceCallBack {
        /**
         * 回调
         *
         * @param response 回调讯息
         */
        void response(ZIMResponse response);
    }


}
