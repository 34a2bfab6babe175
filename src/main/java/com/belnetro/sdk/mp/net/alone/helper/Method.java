/*
 * Empty interface; within AbsApiHelper, the explicit import of java.lang.reflect.Method shadows
 * it.
 */
package com.belnetro.sdk.mp.net.alone.helper;

public interface Method {
}
