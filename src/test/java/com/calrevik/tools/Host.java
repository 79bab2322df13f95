/*
 * Brings up what the app needs from a device before a test starts screens: a fresh backend the app
 * is pointed at, the card gateway, internet and location permissions, and the content providers
 * from the manifest. The static server field keeps the previous test's backend so it can be
 * stopped first. start is synchronized so two callers cannot each replace it.
 */
package com.calrevik.tools;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.calrevik.stub.gateway.GatewayStub;
import com.calrevik.stub.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the phone gives the app and Robolectric does not: the backend (a stand-in on loopback, a new one
 * each time) and the card gateway (one per run), the manifest's content providers created at start, and
 * the internet and location permissions.
 */
public final class Host {
    private static BackendServer server;

    private Host() {}

    /** Each test gets a backend of its own, so no state (bookings, busy drivers) leaks between tests. */
    public static synchronized BackendServer start() throws Exception {
        if (server != null) {
            // Stops the previous test's backend before a new one takes its place.
            server.stop();
        }
        server = BackendServer.start().pointAppAtMe();
        GatewayStub.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // GET_PROVIDERS fills in the providers declared in the manifest; each one is built and
        // created with its own ProviderInfo, so it runs as it would at app start.
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
            Robolectric.buildContentProvider(type).create(provider);
        }
        return server;
    }
}
