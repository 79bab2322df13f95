/*
 * Runtime-retained qualifier that distinguishes bindings of the same type by this annotation.
 */
package com.calrevik.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PreferenceInfo {
}
