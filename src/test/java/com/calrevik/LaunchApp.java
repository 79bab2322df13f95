/*
 * Drives the app the way a device would, to look at its screens rather than to check them.
 * Host.start brings up the loopback backend, then the test resolves a starting intent and starts
 * that activity through Robolectric. It lets the main looper run until the activity asks for
 * another screen, saves a PNG of it, and repeats with the intent it asked for. Only intents naming
 * a component in the app's own package are followed; anything else is printed with its extras and
 * ends the walk. The last activity is captured again to the launch.out path.
 */
package com.calrevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calrevik.tools.Host;
import com.calrevik.tools.Screenshots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the program under Robolectric: the backend stand-in on loopback, the application, then the
 * manifest's launcher activity as a launcher starts it; each screen the app then opens is started in turn
 * (up to launch.steps, or until the app asks for something that is not one of its activities, which it prints)
 * and the last one is written to a screenshot.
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
        Host.start();
        Context ctx = RuntimeEnvironment.getApplication();
        // An empty launch.activity means the manifest's launcher intent; any other value is taken
        // as a fully qualified activity class of this package.
        String name = System.getProperty("launch.activity", "");
        Intent intent = name.isEmpty()
                ? ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())
                : new Intent().setClassName(ctx, name);
        File dir = new File("target/screenshots").getAbsoluteFile();
        Activity activity = null;
        // launch.steps counts started activities and defaults to 2, e.g. the splash screen and the
        // one it opens; the loop also ends when the last activity started nothing and intent is
        // null.
        for (int step = 0; intent != null && step < Integer.getInteger("launch.steps", 2); step++) {
            if (intent.getComponent() == null || !ctx.getPackageName().equals(intent.getComponent().getPackageName())) {
                // an intent that names no activity of the app (a permission request, another app): say what was asked and stop
                StringBuilder asked = new StringBuilder(intent.toString());
                if (intent.getExtras() != null)
                    for (String key : intent.getExtras().keySet())
                        asked.append("\n  ").append(key).append(" = ").append(Arrays.deepToString(new Object[]{intent.getExtras().get(key)}));
                System.out.println("Stopped: the app asked for " + asked);
                break;
            }
            name = intent.getComponent().getClassName();
            // The class comes from the intent's component, so it must be loadable from the test
            // classpath; setup() takes the activity through create, start and resume.
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
            System.out.println("Launched " + name);
            // the app's own timers and animations (e.g. the splash screen's) run their course
            for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // Named after the activity's simple class name, so a screen reached twice overwrites
            // its own file.
            Screenshots.capture(activity, new File(dir, activity.getClass().getSimpleName() + ".png"));
            // getNextStartedActivity consumes the intent peeked above, so the next step sees only
            // what this activity started.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        File out = new File(System.getProperty("launch.out", "target/screenshots/launch.png")).getAbsoluteFile();
        Screenshots.capture(activity, out);
        System.out.println("Showing " + activity.getClass().getName() + "; screenshot: " + out);
    }
}
