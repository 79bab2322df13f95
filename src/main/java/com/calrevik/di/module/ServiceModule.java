/*
 * Dependency module that holds the Service passed at construction and declares no provider
 * methods.
 */
package com.calrevik.di.module;

import android.app.Service;

@dagger.Module
public class ServiceModule {

    private final Service mService;

    public ServiceModule(Service service) {
        mService = service;
    }

}
