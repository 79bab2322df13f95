package com.calrevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calrevik.tools.Screenshots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the program under Robolectric: creates the application and launches the manifest's
 * launcher activity the way a launcher does, then writes a screenshot of its window.
 *   mvn -q test -Dtest=LaunchApp                 -> target/screenshots/launch.png
 *   mvn -q test -Dtest=LaunchApp -Dlaunch.activity=com.calrevik.ui.main.MainActivity
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) {
                System.out.println("Started application " + ctx.getClass().getName()
                        + "; the manifest has no launcher activity yet, so no screen is shown.");
                return;
            }
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(ctx, name);
        }
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        File out = new File(System.getProperty("launch.out", "target/screenshots/launch.png")).getAbsoluteFile();
        Screenshots.capture(activity, out);
        System.out.println("Launched " + name + " (application " + ctx.getClass().getName() + "); screenshot: " + out);
    }
}
