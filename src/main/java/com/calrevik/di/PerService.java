/*
 * Runtime-retained javax.inject scope annotation for bindings that share one instance lifetime.
 */
package com.calrevik.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
