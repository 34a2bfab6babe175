/*
 * Generic callback whose success and error methods both receive a value of type T.
 */
package com.jalmetec.madp.framework.bridge;

public interface LibCallback<T> {

    void success(T t);

    void error(T t);

}
