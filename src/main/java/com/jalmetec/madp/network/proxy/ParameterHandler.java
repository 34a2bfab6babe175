/*
 * Strategies that copy one proxied-method argument onto an RpcRequestParam. RequestFactory builds
 * one handler per annotated parameter, keyed by position, after it has read the method's auth
 * annotation. It then calls apply with each argument in order. Credential handlers write into the
 * request's basic-auth holder or its auth setters, and the auth type captured at construction
 * decides which setter is used.
 */
package com.jalmetec.madp.network.proxy;

import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.network.exception.RpcException;

import java.lang.reflect.Method;

public abstract class ParameterHandler<T> {
    /**
     * Called once per call with the argument at this handler's parameter position; value is
     * whatever the caller passed, including null.
     */
    abstract void apply(RpcRequestParam rpcRequestParam, T value);

    static class FieldParameterHandler<T> extends ParameterHandler<T> {
        final String name;
        final int position;

        public FieldParameterHandler(String name, int position) {
            this.name = name;
            this.position = position;
        }

        @Override
        public void apply(RpcRequestParam rpcRequestParam, T value) {
        }
    }


    /**
     * 收集用户名和密码字段，两者都有值且方法使用 BasicAuth 时设置 basic auth
     */
    static class BasicFiledParameterHandler<T> extends ParameterHandler<T> {
        private final Method method;
        private final String name;
        private final String authType;
        private final int position;

        public BasicFiledParameterHandler(Method method, String authType, String name, int position) {
            this.method = method;
            this.name = name;
            this.position = position;
            this.authType=authType;
        }

        @Override
        public void apply(RpcRequestParam rpcRequestParam, T value) {
            // The username handler and the password handler each store only their own value, so
            // whichever runs second finds both set; e.g. username "a" then password "b" makes the
            // password handler call setBasicAuth.
            if ("username".equals(name)) {
                rpcRequestParam.getBasicBean().username = (String) value;
            } else if ("password".equals(name)) {
                rpcRequestParam.getBasicBean().password = (String) value;
            }


            if (rpcRequestParam.getBasicBean().username != null && rpcRequestParam.getBasicBean().password != null) {
                if("BasicAuth".equals(authType)){
                    rpcRequestParam.setBasicAuth(rpcRequestParam.getBasicBean().username, rpcRequestParam.getBasicBean().password);
                }

            }


        }
    }

    static class AuthParameterHandler<T> extends ParameterHandler<T> {
        private final Method method;
        private final int position;
        private final String authType ;
        public AuthParameterHandler(Method method,String authType, int position) {
            this.method = method;

            this.position = position;
            this.authType=authType;
        }

        @Override
        public void apply(RpcRequestParam rpcRequestParam, T value) {
            // authType is copied when RequestFactory builds the handler, so a method with
            // @AuthField but no auth annotation fails here on every call rather than at parse
            // time.
            if(authType==null){
                throw new RpcException(RpcException.ErrorCode.CLIENT_PARAMS_ERROR, method.getName()+"  "+"使用@AuthField 时需指定身份认证方式：@BasicAuth @HmacAuth @JwtAuth @KeyAuth @WolfAuth");
            }
            // Only KeyAuth uses the key setter; every other non-null type, including BasicAuth and
            // HmacAuth, goes to setJwtOrWolfAuth.
            if("KeyAuth".equals(authType)){
                rpcRequestParam.setKeyAuth((String) value);
            }else{
                rpcRequestParam.setJwtOrWolfAuth((String) value);
            }
        }
    }
}
