/*
 * Declares callbacks for updating a trip's title and location info, stopping, cancelling or
 * retrying, and raising or clearing local and chat notifications.
 */
package com.calrevik.ui.booking.trip;

import com.calrevik.data.network.data.response.TripStatusResponse;

public interface ServiceInterface {

    void updateTitle(String title);

    void stopService(String message);
    void cancelTrip();
    void retry();
    void updateLocationInfo(TripStatusResponse response);
    void CancelLocalNotification();
    void generateLocalNotification();

    void cancelChatNotification();


}
