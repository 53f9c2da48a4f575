package com.melsavan.frame.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Describe: 自定义 Scope, 被标注的对象在一个 Activity 的组件中只创建一次
 */
@Scope
@Documented
@Retention(RUNTIME)
public @interface ActivityScope {
}
