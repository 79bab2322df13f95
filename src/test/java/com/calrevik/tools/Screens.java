package com.calrevik.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calrevik.stub.server.BackendServer;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Follows the app from screen to screen as the system starts them. */
public final class Screens {
    private Screens() {}

    /** The screen the app opened last (its timers run their course till it does), started as the system would. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 150 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the intent opens, left by the rider at once: its first answers from the server then come in. */
    public static void leftAtOnce(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        Robolectric.buildActivity(type, intent).create().start().stop().destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in rider starts the app from the launcher: the splash screen, then the main screen it opens. */
    public static MainActivity signedInStart(BackendServer server, String phone) throws InterruptedException {
        Session.signIn(server, phone);
        return start();
    }

    /** The app started from the launcher by a rider who is signed in: the splash screen, then the main screen. */
    public static MainActivity start() throws InterruptedException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        return next(MainActivity.class);
    }
}
