/*
 * Runtime-retained method annotation holding request headers as a flat string array of a header
 * key followed by its value, as the example shows.
 */
package com.jalmetec.madp.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能描述：http request headers 请求头 [请求头key,请求头值]
 * 用法：在方法上添加注解，例如 @Headers({"Authorization","mqtt_token"})
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Headers {
    String[] value();
}
