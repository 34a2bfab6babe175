/*
 * Turns a proxied interface method into an RPC call. parseAnnotation must run first: it records
 * the method, reads the method-level auth, operation-type and gateway annotations, then builds one
 * ParameterHandler per parameter. call then assembles a POST RpcRequestParam with the Api_Id
 * header and the gateway, lets the handlers apply the arguments, validates the operation type and
 * basic-auth credentials, and hands the request to RpcManager's RPC requester.
 */
package com.jalmetec.madp.network.proxy;

import com.jalmetec.madp.network.RpcManager;
import com.jalmetec.madp.network.annotation.AuthField;
import com.jalmetec.madp.network.annotation.BasicAuth;
import com.jalmetec.madp.network.annotation.Field;
import com.jalmetec.madp.network.annotation.Gateway;
import com.jalmetec.madp.network.annotation.Headers;
import com.jalmetec.madp.network.annotation.HmacAuth;
import com.jalmetec.madp.network.annotation.JwtAuth;
import com.jalmetec.madp.network.annotation.KeyAuth;
import com.jalmetec.madp.network.annotation.OperationType;
import com.jalmetec.madp.network.annotation.Path;
import com.jalmetec.madp.network.annotation.WolfAuth;
import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.network.exception.RpcException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class RequestFactory {

    private String authType;
    private String gateway;
    private String operationType;
    private ParameterHandler<?>[] parameterHandlers;
    private final String OPERATION_TYPE = "Api_Id";
    private Map<Method, RequestFactory> requestFactoryMap = new HashMap<Method, RequestFactory>();
    private Method method;

    private void paramValueGive(RpcRequestParam rpcRequestParam, Object[] args) {
        // a proxied method without parameters is invoked with null args
        if (args == null) {
            return;
        }

        // The unchecked cast lets any handler take an Object argument; each handler casts the
        // value itself.
        ParameterHandler<Object>[] parameterHandlers = (ParameterHandler<Object>[]) this.parameterHandlers;

        // args.length matches the handler count because both come from the same Method, and every
        // argument position must have a handler.
        for (int i = 0; i < args.length; i++) {
            parameterHandlers[i].apply(rpcRequestParam, args[i]);
        }

    }

    private void parseAuthType(String authType) {
        // A second auth annotation is rejected; e.g. @KeyAuth plus @JwtAuth gives "Found: KeyAuth
        // and JwtAuth", which RpcProxy wraps in an RpcException.
        if (this.authType != null) {
            throw new IllegalArgumentException(String.format("Only one Auth type is allowed，" +
                    "Found: %s and %s. to %s", this.authType, authType, method.getName()));
        }
        this.authType = authType;
    }

    private void parseGateway(String gateway) {
        this.gateway = gateway;
    }

    private void parsePath(String path) {

    }

    private void parseHeaders(String value) {

    }

    private void parseOperationType(String operationType) {
        this.operationType = operationType;
    }

    private void parseParameter(Method method, Annotation[] annotations, int position) {
        if (annotations == null)
            return;
        // If one parameter carries both @Field and @AuthField, the later annotation in the array
        // overwrites the earlier handler.
        for (int i = 0; i < annotations.length; i++) {
            if (annotations[i] instanceof Field) {
                // The Field value names the credential slot, so only "username" and "password"
                // have an effect in BasicFiledParameterHandler.
                parameterHandlers[position] = new ParameterHandler.BasicFiledParameterHandler<>(method, authType,((Field) annotations[i]).value(), position);
            } else if (annotations[i] instanceof AuthField) {
                parameterHandlers[position] = new ParameterHandler.AuthParameterHandler<>(method, authType,position);
            }
        }
    }

    public String call(Object[] args) {
        RpcRequestParam rpcRequestParam = new RpcRequestParam();
        Map<String, String> headers = new HashMap<>();
        // The header is put before the null check below, but a missing operation type still fails
        // the call before anything is sent.
        headers.put(OPERATION_TYPE, operationType);
        rpcRequestParam.setHeaders(headers);
        rpcRequestParam.setMethod("POST");
        rpcRequestParam.setGateway(gateway);
        // Handlers run before the checks so that basic-auth credentials are already on the request
        // when getAuthorization is tested.
        paramValueGive(rpcRequestParam, args);
        if (operationType == null) {
            throw new RpcException(RpcException.ErrorCode.CLIENT_PARAMS_ERROR, "请添加" + method.getName() + " @OperationType 注解参数");
        }
        if ("BasicAuth".equals(authType)&&rpcRequestParam.getAuthorization()==null) {
            throw new RpcException(RpcException.ErrorCode.CLIENT_PARAMS_ERROR, "请添加" + method.getName() + " @Field(\"name\") && @Field(\"password\") 注解参数");
        }


        // The requester is fetched from the RpcManager singleton on every call.
        return RpcManager.getInstance().getRpcRequest().rpc(rpcRequestParam);
    }

    public void parseAnnotation(Method method) {
        this.method = method;
        Annotation[] methodAnnotations = method.getAnnotations();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof KeyAuth) {
                parseAuthType("KeyAuth");
            } else if (annotation instanceof JwtAuth) {
                parseAuthType("JwtAuth");
            } else if (annotation instanceof WolfAuth) {
                parseAuthType("WolfAuth");
            } else if (annotation instanceof BasicAuth) {
                parseAuthType("BasicAuth");
            } else if (annotation instanceof HmacAuth) {
                parseAuthType("HmacAuth");
            } else if (annotation instanceof OperationType) {
                parseOperationType(((OperationType) annotation).value());
            } else if (annotation instanceof Gateway) {
                parseGateway(((Gateway) annotation).value());
            } else if (annotation instanceof Path) {

            } else if (annotation instanceof Headers) {

            }
        }
        // Method annotations are read before parameter annotations because handlers copy authType
        // when they are constructed, so the auth type must already be known.
        parameterHandlers = new ParameterHandler<?>[parameterAnnotations.length];
        for (int i = 0; i < parameterAnnotations.length; i++) {
            Annotation[] annotations = parameterAnnotations[i];
            parseParameter(method, annotations, i);
        }


    }
}
