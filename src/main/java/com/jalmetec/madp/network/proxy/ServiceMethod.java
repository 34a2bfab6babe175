/*
 * Abstract base for a service method invoked with its call arguments; parseAnnotations rejects any
 * method whose generic return type is void by throwing RPCIllegalArgumentException.
 */
package com.jalmetec.madp.network.proxy;

import com.jalmetec.madp.network.exception.RPCIllegalArgumentException;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public abstract class ServiceMethod<T> {
    static <T> ServiceMethod<T> parseAnnotations(Method method){
        Type returnType = method.getGenericReturnType();
        if (returnType == void.class) {
            throw new RPCIllegalArgumentException(method, "Service methods cannot return void.");
        }
        return null;
    }
    @Nullable abstract T invoke(Object[] args);
}
