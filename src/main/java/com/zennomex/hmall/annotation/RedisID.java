/*
 * Marker annotation with no elements, allowed only on parameters and kept at runtime so reflection
 * can find it.
 */
package com.zennomex.hmall.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
@Documented
public @interface RedisID {

}
