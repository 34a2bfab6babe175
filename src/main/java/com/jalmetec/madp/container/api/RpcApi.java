/*
 * Runs three kinds of remote call (ordinary, tiny and upload) off the calling thread and relays
 * each result to a bridge Callback. Each public method queues a Runnable on the ThreadPoolManager
 * pool and returns at once. The Runnable builds a fresh ContainerRpc and passes the JSON
 * parameters through unchanged. ContainerRpc answers through a LibCallback<String>. Error frames
 * go to applyFail as they are. Success frames become a JSONObject when they parse as one, and are
 * forwarded as the raw string otherwise.
 */
package com.jalmetec.madp.container.api;

import android.text.TextUtils;
import android.webkit.WebView;

import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.reflex.ContainerRpc;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.bridge.LibCallback;
import com.jalmetec.madp.framework.util.common.ThreadPoolManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * rpc request api.
 * rpc call bridge
 *
 */
public class RpcApi implements IBridgeImpl {

    /**
     * Name string rpc for this bridge module; it is a non-final static, so any code can reassign
     * it at runtime.
     */
    public static String RegisterName = "rpc";

    /**
     * rpc call
     *
     * @param airspaceFragment
     * @param webView
     * @param param            :请求参数
     * @param callback
     */
    public static void request(final IAirspaceFragment airspaceFragment,
                               final WebView webView,
                               final JSONObject param,
                               final Callback callback) {
        // Returns before the RPC runs; the outcome reaches callback later, from whatever thread
        // ContainerRpc uses to call the LibCallback.
        ThreadPoolManager.newInstance().addExecuteTask(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A new ContainerRpc per call means this class keeps no state between
                            // requests, so concurrent requests do not share an instance here.
                            ContainerRpc rpc = new ContainerRpc();
                            rpc.callRpc(
                                    param,
                                    new LibCallback<String>() {
                                        @Override
                                        public void error(String frame) {
                                            //the frame is passed on as it is
                                            callback.applyFail(frame);
                                        }

                                        @Override
                                        public void success(String frame) {
                                            //if the frame looks like a json object, transform it to JSONObject
                                            if (!TextUtils.isEmpty(frame) && frame.startsWith("{")) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(frame);
                                                    callback.applySuccess(jsonObject);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    callback.applySuccess(frame);
                                                }
                                            } else {
                                                callback.applySuccess(frame);
                                            }
                                        }
                                    }
                            );
                        } catch (Exception e) {
                            callback.applyFail(e.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * tiny rpc call
     */
    public static void requestTiny(final IAirspaceFragment airspaceFragment,
                                   final WebView webView,
                                   final JSONObject param,
                                   final Callback callback) {
        // Same flow as request, except that ContainerRpc.callRpcTiny is the call made; the result
        // handling is identical.
        ThreadPoolManager.newInstance().addExecuteTask(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ContainerRpc rpc = new ContainerRpc();
                            rpc.callRpcTiny(
                                    param,
                                    new LibCallback<String>() {
                                        @Override
                                        public void error(String frame) {
                                            //the frame is passed on as it is
                                            callback.applyFail(frame);
                                        }

                                        @Override
                                        public void success(String frame) {
                                            //if the frame looks like a json object, transform it to JSONObject
                                            if (!TextUtils.isEmpty(frame) && frame.startsWith("{")) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(frame);
                                                    callback.applySuccess(jsonObject);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    callback.applySuccess(frame);
                                                }
                                            } else {
                                                callback.applySuccess(frame);
                                            }
                                        }
                                    }
                            );
                        } catch (Exception e) {
                            callback.applyFail(e.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * Same flow as request, except that ContainerRpc.callUpload is the call made with the
     * untouched param object; success frames get the same JSON-or-string treatment.
     */
    public static void upload(final IAirspaceFragment airspaceFragment,
                                   final WebView webView,
                                   final JSONObject param,
                                   final Callback callback) {
        ThreadPoolManager.newInstance().addExecuteTask(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ContainerRpc rpc = new ContainerRpc();
                            rpc.callUpload(
                                    param,
                                    new LibCallback<String>() {
                                        @Override
                                        public void error(String frame) {
                                            //the frame is passed on as it is
                                            callback.applyFail(frame);
                                        }

                                        @Override
                                        public void success(String frame) {
                                            //if the frame looks like a json object, transform it to JSONObject
                                            if (!TextUtils.isEmpty(frame) && frame.startsWith("{")) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(frame);
                                                    callback.applySuccess(jsonObject);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    callback.applySuccess(frame);
                                                }
                                            } else {
                                                callback.applySuccess(frame);
                                            }
                                        }
                                    }
                            );
                        } catch (Exception e) {
                            callback.applyFail(e.getMessage());
                        }
                    }
                }
        );
    }
}
