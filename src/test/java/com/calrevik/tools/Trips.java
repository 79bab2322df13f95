/*
 * Builds and sends booking requests straight to the backend through the app's API manager, without
 * using any screen, so a test can start from a booking in a known state. book fills an
 * OrderRequest, wraps it in a BookRequest and fails the test unless the reply's outcome is "ok".
 * cancel does the same for a rider's cancellation of a booking id.
 */
package com.calrevik.tools;

import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.BookCancelRequst;
import com.calrevik.data.network.data.request.BookRequest;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.request.OrderRequest;
import com.calrevik.data.network.data.response.BookResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/** Books a trip across Yangon the way the booking screen sends it (callSaveBookingApi). */
public final class Trips {
    private Trips() {}

    /** pickupInMinutes 0 books now; later ones are booked for later. Returns the booking id. */
    public static long book(DataManager dm, String cabType, int pickupInMinutes) {
        OrderRequest order = new OrderRequest();
        order.setOrderType("p2p");
        order.setPhone(dm.getSessionValue(AppPreferencesHelper.PREF_PHONE));
        order.setOs("android");
        order.setPayment("Cash");
        order.setOrderMark("personal");
        // Pickup time is in epoch seconds. The long literal keeps minutes times sixty from
        // overflowing int. Example: 15 minutes adds 900 seconds to now.
        order.setRequestedPickupTime(System.currentTimeMillis() / 1000 + pickupInMinutes * 60L);
        order.setStartLocation(new MyLocation("Sule Pagoda Road", 16.7800, 96.1500));
        order.setEndLocation(new MyLocation("Inya Lake", 16.8300, 96.1500));
        // Wrapped in an ArrayList so the request holds a mutable list rather than the immutable
        // one that List.of returns.
        order.setRequestedCabTypes(new ArrayList<>(List.of(cabType)));
        order.setFixedFare(true);
        BookRequest request = new BookRequest();
        request.setOrderRequest(order);
        Calls.Reply<BookResponse> reply = Calls.call(Calls.retrofit(dm.getApiManager().sendBookRequest(request)));
        // Any other outcome, including a refusal by the server, ends the test here with that
        // outcome in the message.
        if (!"ok".equals(reply.outcome)) throw new AssertionError("booking refused: " + reply.outcome);
        return reply.body.getId();
    }

    /** The rider cancels, as My bookings does (the driver, if any, is free again). */
    public static void cancel(DataManager dm, long id) {
        // The cancel body is an empty BookCancelRequst, so only the id passed to the call picks
        // the booking.
        String outcome = Calls.call(Calls.retrofit(dm.getApiManager().cancelBooking(id, new BookCancelRequst()))).outcome;
        if (!"ok".equals(outcome)) throw new AssertionError("cancel refused: " + outcome);
    }
}
