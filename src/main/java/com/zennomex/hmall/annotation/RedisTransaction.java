/*
 * Method annotation kept at runtime, with one element, clazz, which reads "default" when the
 * annotation does not set it.
 */
package com.zennomex.hmall.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface RedisTransaction {
	//关于key生成对应的类名称
	String clazz() default "default";
}
