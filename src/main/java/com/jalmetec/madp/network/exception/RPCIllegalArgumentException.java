/*
 * Illegal-argument error tied to a reflected method: the message gains a second line naming the
 * method's declaring class and the method. For example, "bad value" for Api.login becomes "bad
 * value\n    for method Api.login".
 */
package com.jalmetec.madp.network.exception;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

public class RPCIllegalArgumentException extends IllegalArgumentException {


    public RPCIllegalArgumentException(Method method, @Nullable Throwable cause, String message) {
        super(message + "\n    for method " + method.getDeclaringClass().getSimpleName() + '.' + method.getName(), cause);
    }

    public RPCIllegalArgumentException(Method method, String message) {
        this(method, null, message);
    }
}
