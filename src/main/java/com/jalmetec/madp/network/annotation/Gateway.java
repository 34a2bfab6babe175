/*
 * Runtime-retained method annotation whose required value gives the request host, either a domain
 * name or an IP address.
 */
package com.jalmetec.madp.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能描述：请求地址（域名|IP）
 * 用法：在方法上添加注解，值为请求域名
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Gateway {
    String value();
}
