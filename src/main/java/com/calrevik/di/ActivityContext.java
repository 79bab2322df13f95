/*
 * Runtime-retained qualifier: tagged bindings match only identically tagged injection points.
 */
package com.calrevik.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
