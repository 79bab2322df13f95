/*
 * Covers the rider's saved places from the booking screen: naming and saving a favourite, refusing
 * a name already in use, choosing a drop-off by moving the map, and setting home and work. Each
 * test signs in with its own phone number, so the server starts with no places for that rider. The
 * helpers `naming` and `pick` walk the same path each time: the places screen, then the map picker
 * with a search, then its result handed back. Results are checked through the server's API and the
 * booking that is finally made, not only through what the screens show.
 */
package com.calrevik.ui.booking.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.calrevik.R;
import com.calrevik.data.network.data.model.FavouriteObj;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.response.ProfileResponse;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.Rider;
import com.calrevik.ui.widgets.MapPlacePicker;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    @Test
    public void aRiderSavesAFavouritePlaceAndRidesToIt() throws Exception {
        Activity booking = Rider.whereTo(Rider.home("+959777000601"), "Taxi");
        booking.findViewById(R.id.cl_savePlace).performClick();
        Activity places = Rider.next(booking);
        Activity naming = naming(places, "Kandawgyi", "Kandawgyi Park");
        ((EditText) naming.findViewById(R.id.et_location)).setText("Gym");
        naming.findViewById(R.id.btn_submit_location).performClick();
        Wait.until(naming::isFinishing);

        // Reads the list straight from the API to see what was stored. `get(0)` relies on this
        // rider having no other favourite.
        FavouriteObj saved = Calls.<List<FavouriteObj>>call(Calls.retrofit(Rider.dm.getApiManager().getFavouriteList())).body.get(0);
        assertEquals("Gym", saved.getTitle());
        // The stored latitude comes from the "Kandawgyi Park" result picked in `naming`.
        assertEquals(16.7905, saved.getLatitude(), 1e-6);
        // The screen is sent away and back before its list is tapped, so the list it shows is the
        // one after the save.
        Rider.awayAndBack(places);
        Rider.tap(places, R.id.recyclerView_favourite, "Gym");
        // Tapping a favourite finishes the places screen, and `Rider.result` then delivers that
        // screen's result to the booking screen.
        assertTrue(places.isFinishing());
        Rider.result(places, booking);
        Rider.withFares(booking);
        booking.findViewById(R.id.btn_book_layout).performClick();
        // The booked drop-off must carry the favourite's address exactly as the server holds it.
        assertEquals(saved.getAddress(), Rider.booked().getEndLocation().getAddress());
    }

    @Test
    public void aFavouriteNeedsANameThatIsNotTakenYet() throws Exception {
        Activity home = Rider.home("+959777000602");
        FavouriteObj gym = new FavouriteObj();
        gym.setTitle("Gym");
        gym.setLatitude(16.8340);
        gym.setLongitude(96.1490);
        // Seeds a favourite named "Gym" through the API before the screens open.
        Calls.call(Calls.retrofit(Rider.dm.getApiManager().addFavouriteList(gym)));
        Activity booking = Rider.whereTo(home, "Taxi");
        booking.findViewById(R.id.cl_savePlace).performClick();
        Activity places = Rider.next(booking);
        // Waiting for "Gym" to appear shows that the screen has loaded the rider's existing
        // places.
        Rider.waitFor(places, "Gym");
        Activity naming = naming(places, "Kandawgyi", "Kandawgyi Park");

        // Submitting with the name field left empty must only show the error view.
        naming.findViewById(R.id.btn_submit_location).performClick();
        assertEquals(View.VISIBLE, naming.findViewById(R.id.text_error).getVisibility());
        ((EditText) naming.findViewById(R.id.et_location)).setText("gym");
        naming.findViewById(R.id.btn_submit_location).performClick();
        Rider.waitFor(naming, "You already have a place called gym");
        assertFalse(naming.isFinishing());
        // The refused name must leave exactly the one seeded favourite on the server.
        assertEquals(1, Calls.<List<FavouriteObj>>call(Calls.retrofit(Rider.dm.getApiManager().getFavouriteList())).body.size());
    }

    @Test
    public void aDropOffChosenOnTheMapIsWhereTheRiderMovesIt() throws Exception {
        Activity booking = Rider.whereTo(Rider.home("+959777000603"), "Taxi");
        booking.findViewById(R.id.fab_map).performClick();
        Activity picker = Rider.next(booking);
        MapPlacePicker map = picker.findViewById(R.id.map_location_picker);
        // The picker's map is read by reflection. Until `hMap` is set, the camera cannot be moved.
        Wait.until(() -> ReflectionHelpers.getField(map, "hMap") != null);
        // A move touch is dispatched first, so the camera move that follows counts as the rider
        // dragging the map.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        ((HuaweiMap) ReflectionHelpers.getField(map, "hMap")).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(16.7936, 96.1526), 16));
        // Waits for the address resolved for the new camera centre. The submit on the next line
        // sends that address.
        Rider.waitFor(picker, "Near People's Park, Dagon, Yangon, Myanmar");
        picker.findViewById(R.id.btn_submit_location).performClick();
        Rider.result(picker, booking);

        Rider.withFares(booking).findViewById(R.id.btn_book_layout).performClick();
        MyLocation end = Rider.booked().getEndLocation();
        assertEquals("Near People's Park, Dagon, Yangon, Myanmar", end.getAddress());
        assertEquals(16.7936, end.getLatitude(), 1e-6);
    }

    @Test
    public void homeAndWorkPickedInTheSavedPlacesAreKeptOnTheServer() throws Exception {
        Activity booking = Rider.whereTo(Rider.home("+959777000604"), "Taxi");
        booking.findViewById(R.id.cl_savePlace).performClick();
        Activity places = Rider.next(booking);
        // Home is picked before work, and each `pick` waits for its result to reach the places
        // screen.
        pick(places, R.id.cardview_home, "Myaynigone");
        pick(places, R.id.cardview_work, "Kandawgyi Park");

        // Saving reaches the server asynchronously. Work is picked last, so once it is present
        // both places are stored.
        Wait.until(() -> place("workLocation") != null);
        assertEquals("Myaynigone, Sanchaung, Yangon, Myanmar", ReflectionHelpers.getField(place("homeLocation"), "address"));
        assertEquals(16.8120, (double) ReflectionHelpers.getField(place("homeLocation"), "latitude"), 1e-6);
        assertEquals("Kandawgyi Park, Bahan, Yangon, Myanmar", ReflectionHelpers.getField(place("workLocation"), "address"));
        // the screen reads no profile places: its cards keep their names
        assertTrue(Ui.shows(places.findViewById(R.id.cardview_home), places.getString(R.string.bk_home)));
        assertTrue(Ui.shows(places.findViewById(R.id.cardview_work), places.getString(R.string.bk_work)));
    }

    /** From the saved places: the card, then a place searched and picked on the map screen and submitted. */
    private static void pick(Activity places, int card, String place) throws Exception {
        // The card opens the map picker. The search text fills the address list, and the row
        // showing `place` is tapped.
        places.findViewById(card).performClick();
        Activity picker = Rider.next(places);
        ((EditText) picker.findViewById(R.id.et_location)).setText(place);
        Rider.tap(picker, R.id.rv_address, place);
        View submit = picker.findViewById(R.id.btn_submit_location);
        // Submit is clicked only once it is shown, after a place has been picked.
        Wait.until(submit::isShown);
        submit.performClick();
        Rider.result(picker, places);
    }

    /** A field of the rider's places as the server holds them. */
    private static Object place(String field) {
        // Reads the profile through `getProfile` and takes the named field by reflection, without
        // needing a getter.
        return ReflectionHelpers.getField(Calls.<ProfileResponse>call(Rider.dm::getProfile).body, field);
    }

    /** From the saved places: a new favourite, searched and picked on the map screen; the naming screen. */
    static Activity naming(Activity places, String search, String place) throws Exception {
        // Ends on the naming screen, which is opened by tapping the searched place in the picker.
        places.findViewById(R.id.cardview_favourite).performClick();
        Activity picker = Rider.next(places);
        ((EditText) picker.findViewById(R.id.et_location)).setText(search);
        Rider.tap(picker, R.id.rv_address, place);
        return Rider.next(picker);
    }
}
