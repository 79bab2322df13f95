/*
 * Exercises sign-in, fare estimates and booking through the DataManager against a fresh
 * BackendServer started for each test. Every request goes through Calls.call, which blocks until a
 * CallBack branch fires and returns a Reply holding the outcome string and body. signIn reads the
 * PIN the server recorded for PHONE, so it must follow a PIN request to the same server. The token
 * from a successful login must be passed to updateSsoToken before calls that need a session
 * succeed.
 */
package com.calrevik.data;

import static com.calrevik.tools.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrevik.data.network.data.request.BookRequest;
import com.calrevik.data.network.data.request.CabTypesRequest;
import com.calrevik.data.network.data.request.LoginRequest;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.request.OrderRequest;
import com.calrevik.data.network.data.response.BookResponse;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.data.network.data.response.DriverDetail;
import com.calrevik.data.network.data.response.LoginResponse;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.data.network.data.response.PinResponse;
import com.calrevik.data.network.data.response.UserProfileResponse;
import com.calrevik.stub.server.BackendServer;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Calls.Reply;
import com.calrevik.tools.Session;
import com.calrevik.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Sign-in and fares through the app's AppApiHelper against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class BackendSignInAndFareTest {
    private static final String PHONE = "+959777000111";
    private static final MyLocation SULE = new MyLocation("Sule Pagoda", 16.7745, 96.1588);

    private BackendServer server;
    private DataManager dm;

    @Before
    public void start() throws Exception {
        // pointAppAtMe returns the server, so it can be kept here for lastOtp and stop.
        server = BackendServer.start().pointAppAtMe();
        dm = Session.dataManager();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signingInWithThePrintedPinGivesATokenThatLaterCallsCarry() {
        // With no token set yet, the profile call is refused with 401.
        assertEquals("401 Please sign in", Calls.<UserProfileResponse>call(dm::getUserProfile).outcome);

        dm.updateSsoToken(signIn(true).body.getSsoToken());

        Reply<UserProfileResponse> profile = call(dm::getUserProfile);
        assertEquals(PHONE, profile.body.getPhone());
    }

    @Test
    public void aWrongPinIsRefused() {
        assertEquals("400 Wrong PIN", signIn(false).outcome);
    }

    @Test
    public void aBookingsFareFollowsItsDistance() {
        dm.updateSsoToken(signIn(true).body.getSsoToken());
        // Both estimates start at SULE; the airport trip is longer, so its fare must be higher.
        int near = taxiFare(new MyLocation("Bogyoke Aung San Market", 16.7808, 96.1549));
        MyLocation airport = new MyLocation("Yangon International Airport", 16.9073, 96.1332);
        int far = taxiFare(airport);
        assertTrue(near + " < " + far, near < far);

        OrderRequest order = new OrderRequest();
        order.setStartLocation(SULE);
        order.setEndLocation(airport);
        ArrayList<String> cab = new ArrayList<>();
        cab.add("taxi");
        order.setRequestedCabTypes(cab);
        // Pickup time in epoch seconds, set to now, so the order is immediate and isBookLater must
        // be false.
        order.setRequestedPickupTime(System.currentTimeMillis() / 1000);
        BookRequest book = new BookRequest();
        book.setOrderRequest(order);
        // sendBookRequest gives a Retrofit call rather than taking a CallBack; Calls.retrofit
        // adapts it so it can be waited on the same way.
        Reply<BookResponse> booked = call(Calls.retrofit(dm.getApiManager().sendBookRequest(book)));
        assertFalse(booked.body.isBookLater());

        Reply<List<MybookingOrderResponse>> orders = call(dm::getRecentFiveOrders);
        // The newest booking comes first among the recent orders; the ids are compared as strings
        // because the order response holds its id as a String.
        assertEquals(String.valueOf(booked.body.getId()), orders.body.get(0).getId());
        // The stored fare equals the airport estimate formatted by AppUtils.getPattern, so the
        // booking is charged what the estimate quoted.
        assertEquals(AppUtils.getPattern(String.valueOf(far)), orders.body.get(0).getFare());
        // One above the new booking's id names no booking on this fresh server.
        assertEquals("404 No such booking", Calls.<DriverDetail>call(back -> dm.getDriverDetails(booked.body.getId() + 1, back)).outcome);
    }

    /** Asks for a PIN and signs in with the one the server printed, or with another. */
    private Reply<LoginResponse> signIn(boolean printedPin) {
        Reply<PinResponse> otp = call(back -> dm.requestInfoBipOtp(PHONE, back));
        String printed = server.lastOtp(PHONE);
        LoginRequest request = new LoginRequest();
        request.setPhone(PHONE);
        request.setPinId(otp.body.getPin_id());
        // Any value other than the printed PIN works for a wrong PIN: 000000, unless that is the
        // printed one, then 111111.
        request.setPin(printedPin ? printed : printed.equals("000000") ? "111111" : "000000");
        return call(back -> dm.login(request, back));
    }

    private int taxiFare(MyLocation to) {
        CabTypesRequest request = new CabTypesRequest();
        request.setSource("booking");
        request.setStartLocation(SULE);
        request.setEndLocation(to);
        request.setFixedFare(true);
        // Returns the current fare of the first estimate whose category is taxi, and fails if none
        // is.
        for (CabTypeResponse.Cost cost : Calls.<CabTypeResponse>call(back -> dm.getCabTypes(request, back)).body.getEstimatedCost())
            if (cost.getCategory().equals("taxi")) return cost.getCurrentFare();
        throw new AssertionError("no taxi fare");
    }
}
