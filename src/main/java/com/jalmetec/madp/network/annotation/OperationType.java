/*
 * Runtime-retained method annotation whose single required string value names the operation type
 * of the annotated request.
 */
package com.jalmetec.madp.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能描述：
 * 操作类型
 * 用法：在方法上添加注解，值为操作类型
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OperationType {
    String value();
}
