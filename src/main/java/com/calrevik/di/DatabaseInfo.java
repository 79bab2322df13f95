/*
 * Runtime-retained qualifier that tells apart bindings of one type by this tag.
 */
package com.calrevik.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseInfo {
}
