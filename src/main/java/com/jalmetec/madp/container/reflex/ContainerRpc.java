/*
 * Forwards rpc, rpcTiny and upload calls to a class loaded by name at run time, so this class has
 * no compile-time reference to it. Each method resolves
 * com.jalmetec.madp.network.airspace.RpcRequest, finds the method of the same name that takes
 * (JSONObject, LibCallback), creates a new instance with its no-argument constructor and invokes
 * that method with the given args and callback.
 */
package com.jalmetec.madp.container.reflex;

import com.jalmetec.madp.framework.bridge.LibCallback;
import com.jalmetec.madp.framework.util.common.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ContainerRpc {

    /**
     * rpc
     */
    public void callRpc(final JSONObject args, final LibCallback callback) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        // When the class is absent, the call only logs an error and returns without invoking
        // callback. Other reflection failures propagate to the caller, including exceptions thrown
        // inside the target method, which arrive wrapped as InvocationTargetException.
        try {
            Class clazz = Class.forName("com.jalmetec.madp.network.airspace.RpcRequest");
            Method method = clazz.getDeclaredMethod("rpc", JSONObject.class, LibCallback.class);
            Object object = clazz.newInstance();
            method.invoke(object, args, callback);
        } catch (ClassNotFoundException e) {
            LogUtils.e("请在客户端导入RPC模块");
        }

    }

    /**
     * rpcTiny
     */
    public void callRpcTiny(final JSONObject args, final LibCallback callback) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        try {
            Class clazz = Class.forName("com.jalmetec.madp.network.airspace.RpcRequest");
            Method method = clazz.getDeclaredMethod("rpcTiny", JSONObject.class, LibCallback.class);
            Object object = clazz.newInstance();
            method.invoke(object, args, callback);
        } catch (ClassNotFoundException e) {
            LogUtils.e("请在客户端导入RPC模块");
        }

    }

    /**
     * upload
     */
    public void callUpload(final JSONObject args, final LibCallback callback) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        try {
            Class clazz = Class.forName("com.jalmetec.madp.network.airspace.RpcRequest");
            Method method = clazz.getDeclaredMethod("upload", JSONObject.class, LibCallback.class);
            Object object = clazz.newInstance();
            method.invoke(object, args, callback);
        } catch (ClassNotFoundException e) {
            LogUtils.e("请在客户端导入RPC模块");
        }


    }

}
