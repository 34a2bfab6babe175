/*
 * Runtime-retained parameter annotation whose value names the public data field that the annotated
 * argument becomes.
 */
package com.jalmetec.madp.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能描述：公有字段注解标记,带此标记的参数将会成为公有数据字段
 * 用法：在方法参数上添加注解，值为字段名
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {
    String value();
}
