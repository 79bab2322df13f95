/*
 * Launches the app the way the launcher would, against a started host. It checks the splash
 * screen's version label and which screen the splash moves on to.
 */
package com.calrevik.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calrevik.R;
import com.calrevik.login.LoginActivity;
import com.calrevik.tools.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartShowsTheVersionAndGoesOnToSignIn() throws Exception {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.tv_version_code)).getText().toString());
        Intent next = null;
        // Polls up to 100 times. Each round idles the main looper by 100 ms of virtual time and
        // sleeps 20 ms of real time, so both delayed posts and background work can run. That
        // allows at most 10 s virtual and 2 s real before the null check fails.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash screen opened nothing", next);
        // With no session set up, the splash moves on to the sign-in screen.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
