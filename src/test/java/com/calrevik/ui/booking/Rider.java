/*
 * Rider-side driver for booking tests. It signs in against a stub server, launches the app from
 * its launch intent, and moves from screen to screen by building each started activity from the
 * intent its predecessor started. The server and DataManager are static and replaced by home, so
 * helpers such as booked, newest and trip act on the latest rider. Each built activity's
 * controller is kept so awayAndBack can drive its lifecycle later. Pushes are handed straight to
 * the app's push service, and services the app starts are run by hand.
 */
package com.calrevik.ui.booking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.services.OwayHMSPushService;
import com.calrevik.stub.server.BackendServer;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Host;
import com.calrevik.tools.Session;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Wait;
import com.huawei.hms.push.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A rider on a phone: signs in, starts the app as the launcher does and goes through its screens. */
public final class Rider {
    /**
     * Set by home and null until then, so home must run before any helper that reads it.
     */
    public static BackendServer server;
    public static DataManager dm;
    /**
     * Keyed by activity so awayAndBack can find the controller that built a screen. home clears
     * it.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private Rider() {}

    /** Signs phone in, starts the app and returns the home screen it opens. */
    public static Activity home(String phone) throws Exception {
        // Static state outlives a test, so controllers left by an earlier test are dropped here.
        CONTROLLERS.clear();
        server = Host.start().pointAppAtMe();
        dm = Session.signIn(server, phone);
        return launch();
    }

    /** Starts the app as the launcher does; returns the screen the splash screen opens. */
    public static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent opens the splash screen. next then builds whatever the splash starts,
        // which is the trip screen when a trip is underway, as RideBookingTest relies on.
        return next(start(launch));
    }

    /** From home: the service, then a drop-off found by typing search and picking place; the booking screen once it shows fares. */
    public static Activity fares(Activity home, String service, String search, String place) throws Exception {
        Activity booking = whereTo(home, service);
        ((EditText) booking.findViewById(R.id.et_drop_off_location)).setText(search);
        tap(booking, R.id.rv_address, place);
        return withFares(booking);
    }

    /** From home: the service, then "where to" once the current location's address is known; the destination screen. */
    public static Activity whereTo(Activity home, String service) throws Exception {
        Activity booking = service(home, service);
        booking.findViewById(R.id.cl_drop_off).performClick();
        Wait.until(() -> booking.findViewById(R.id.et_drop_off_location) != null);
        return booking;
    }

    /** From home: the service's booking screen once it knows the current location's address. */
    public static Activity service(Activity home, String service) throws Exception {
        tap(home, R.id.rv_services, service);
        Activity booking = next(home);
        // Looked up once, before the wait. The wait then polls this fragment's currentAddress
        // field until it is filled.
        Fragment current = ((FragmentActivity) booking).getSupportFragmentManager().findFragmentById(R.id.booking_container);
        // services() always returns true, so here it only runs the services the app has started
        // before the field is checked.
        Wait.until(() -> services() && ReflectionHelpers.getField(current, "currentAddress") != null);
        return booking;
    }

    /** The booking screen once it shows the fares. */
    public static Activity withFares(Activity booking) {
        Wait.until(() -> booking.findViewById(R.id.tv_amt_final) != null
                && !((TextView) booking.findViewById(R.id.tv_amt_final)).getText().toString().isEmpty());
        return booking;
    }

    /** A finished screen's result handed to the screen that asked for it, as the system does. */
    public static void result(Activity finished, Activity to) {
        // The finished screen's own intent identifies the request. The result intent is parceled
        // so the receiver gets a copy.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), parcel(shadowOf(finished).getResultIntent()));
    }

    /** A copy of an intent as it arrives in another activity: written to a parcel and read back. */
    private static Intent parcel(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            // Rewinds so reading starts at the beginning of what was just written.
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            // Recycled in finally so the parcel is returned even when writing or reading throws.
            p.recycle();
        }
    }

    /** A rider's taxi booked and taken by a driver: the trip screen the app opens. */
    public static Activity trip(String phone) throws Exception {
        Activity booking = fares(home(phone), "Taxi", "Shwedagon", "Shwedagon Pagoda");
        booking.findViewById(R.id.btn_book_layout).performClick();
        // The id comes from the server once the app has saved its booking. The accept push then
        // tells the app that a driver took it.
        push(server.driver(Long.parseLong(booked().getId()), "accepted"));
        // The OK button of the accepted message is what moves the app on to the trip screen.
        waitFor(booking, booking.getString(R.string.ok)).performClick();
        return next(booking);
    }

    /** The rider's newest booking on the server. */
    public static MybookingOrderResponse newest() {
        // Takes the first of the recent five orders, so it relies on the server listing the newest
        // first. It throws when the rider has no orders.
        return Calls.<List<MybookingOrderResponse>>call(dm::getRecentFiveOrders).body.get(0);
    }

    /** The booking the app has just made and keeps as its current one. */
    public static MybookingOrderResponse booked() {
        // An empty booking_id means the app has not yet saved a booking, so the server is read
        // only after it has.
        Wait.until(() -> !OwayApplication.getAppPreferencesHelper().getSessionValue("booking_id").isEmpty());
        return newest();
    }

    /** The activity that from starts next, started as the system starts it. */
    public static Activity next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        Wait.until(() -> {
            // Advancing the clock 100 ms per poll lets delayed posts, such as a splash screen's
            // timer, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Returns the first activity started, whatever its class.
            return (next[0] = shadowOf(from).getNextStartedActivity()) != null;
        });
        return start(next[0]);
    }

    private static Activity start(Intent intent) throws Exception {
        // The intent is parceled before use so the activity receives extras as copies. setup takes
        // the activity through create, start and resume.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), parcel(intent)).setup();
        CONTROLLERS.put(c.get(), c);
        return c.get();
    }

    /** The rider switches to another app and back. */
    public static void awayAndBack(Activity screen) {
        // Leaves and returns in the system's order. The screen must have been built by start, or
        // the lookup returns null.
        CONTROLLERS.get(screen).pause().stop().restart().start().resume();
    }

    /** Runs the app's own services that it started, as the system does; true, to be used inside Wait.until. */
    public static boolean services() {
        Intent i;
        // Drains the queue of started services. Each one is created and given one start command
        // with flags 0 and start id 1, and intents without a component are skipped.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (i.getComponent() != null) {
                try {
                    Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        return true;
    }

    /** Hands a push's data to the app's push service as the HMS push kit does. */
    public static void push(Map<String, String> data) {
        // Builds a new service instance for every push. The looper is then drained so the work the
        // push posts to the main thread runs before this returns.
        Robolectric.buildService(OwayHMSPushService.class).create().get().onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a list that shows text. */
    public static void tap(Activity screen, int list, String text) {
        tap(() -> screen.findViewById(list), text);
    }

    /**
     * Takes a supplier so the list is looked up again on every poll, because it may not exist yet
     * while the screen loads.
     */
    public static void tap(java.util.function.Supplier<View> list, String text) {
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView rv = (RecyclerView) list.get();
            if (rv == null) return false;
            // Measured and laid out at a fixed 1080 by 1920 so the list binds rows even when
            // nothing else has laid it out. Rows outside that size are never searched.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            // Only bound child rows are searched, and a tap on the first row showing the text ends
            // the wait.
            for (int i = 0; i < rv.getChildCount(); i++)
                if (Ui.find(rv.getChildAt(i), text) != null) {
                    rv.getChildAt(i).performClick();
                    return true;
                }
            return false;
        });
    }

    /** Waits (running the services the app starts) until the screen, or a dialog fragment on it, shows text; returns that view. */
    public static View waitFor(Activity screen, String text) {
        View[] found = new View[1];
        // By precedence this reads as (services() and a decor-view match) or a fragment match.
        // Since services() is always true, fragment views are searched only when the decor view
        // has no match.
        Wait.until(() -> services() && (found[0] = Ui.find(screen.getWindow().getDecorView(), text)) != null
                || (found[0] = inFragments(((FragmentActivity) screen).getSupportFragmentManager(), text)) != null);
        return found[0];
    }

    /** The fragment of that type on the screen, nested or not. */
    public static <F extends Fragment> F fragment(Activity screen, Class<F> type) {
        return fragment(((FragmentActivity) screen).getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first: a fragment of the type wins, otherwise its child fragments are searched
            // before the next sibling.
            F found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    private static View inFragments(FragmentManager fm, String text) {
        for (Fragment f : fm.getFragments()) {
            // A fragment with no view yet is skipped, but its child fragments are still searched.
            View found = f.getView() == null ? null : Ui.find(f.getView(), text);
            if (found == null) found = inFragments(f.getChildFragmentManager(), text);
            if (found != null) return found;
        }
        return null;
    }
}
