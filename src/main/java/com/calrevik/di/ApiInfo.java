/*
 * Runtime-retained injection qualifier that separates same-typed bindings carrying this tag.
 */
package com.calrevik.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiInfo {
}
