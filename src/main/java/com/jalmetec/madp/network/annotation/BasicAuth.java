/*
 * Runtime-retained method annotation marking a request for Basic Auth; its required value is a
 * string array readable through reflection.
 */
package com.jalmetec.madp.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能描述：Basic Auth 认证
 * 用法：在方法上添加注解
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface BasicAuth {
    String[] value();
}
