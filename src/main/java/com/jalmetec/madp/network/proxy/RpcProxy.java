/*
 * Creates a dynamic proxy for an annotated interface and turns each call into an RPC through a
 * fresh RequestFactory, so annotations are parsed again on every invocation.
 */
package com.jalmetec.madp.network.proxy;

import com.jalmetec.madp.network.exception.RpcException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class RpcProxy implements InvocationHandler {

    public static <T> T getProxy(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new RpcProxy());
    }

    @Override
    public Object invoke(Object o, Method method, Object[] args) {
        try {
            RequestFactory requestFactory = new RequestFactory();
            requestFactory.parseAnnotation(method);

            return requestFactory.call(args);
        } catch (RpcException rpcE) {
            throw rpcE;
        } catch (Exception e) {
            throw new RpcException(RpcException.ErrorCode.CLIENT_PARAMS_ERROR, e.toString());
        }
    }
}
