/*
 * Covers the Office Ferry screen: the driver, car, route line and check-in label, and QR check-in
 * and check-out. It also covers the history record and details that result, and the refusal of QR
 * codes for an unknown company, for a ferry the rider does not ride, and codes that are not
 * check-in codes. `scan` stands in for the scanner screen. It answers the started scan intent with
 * a QR text and returns the status message of the dialog that follows. `ShadowDialog` is used to
 * find each new dialog.
 */
package com.calrevik.ui.ferry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.calrevik.R;
import com.calrevik.data.network.data.model.AttentendHistory;
import com.calrevik.data.network.data.response.AttentendHistoryResponse;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.Rider;
import com.google.zxing.client.android.Intents;
import com.huawei.hms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FerryTest {

    @Test
    public void aPassengerSeesTheFerryChecksInAndOutByQrAndFindsTheRecord() throws Exception {
        // This phone number is a passenger of the ferry whose driver and plate are awaited next.
        Activity ferry = ferry("+959400000001");
        Rider.waitFor(ferry, "U Win Naing");
        Rider.waitFor(ferry, "YGN 9K-4410");
        Rider.waitFor(ferry, ferry.getString(R.string.time_in_label));
        // The route is read from the map's polylines by reflection. It is drawn after loading,
        // hence the wait.
        List<?> lines = ReflectionHelpers.getField(ReflectionHelpers.getField(ferry.findViewById(R.id.mapView), "map"), "polylines");
        Wait.until(() -> !lines.isEmpty());
        List<LatLng> route = ReflectionHelpers.getField(ReflectionHelpers.getField(lines.get(0), "options"), "points");
        // The first and last points of the first polyline are the route's two ends.
        assertEquals(16.8550, route.get(0).latitude, 1e-6);
        assertEquals(16.7807, route.get(route.size() - 1).latitude, 1e-6);

        // The same code is scanned twice: the first scan checks in and the second checks out.
        String in = scan(ferry, "{\"key\":\"C1\"}");
        assertTrue(in, in.startsWith("Checked in on Hlaing Tharyar - Downtown at "));
        String out = scan(ferry, "{\"key\":\"C1\"}");
        assertTrue(out, out.startsWith("Checked out of Hlaing Tharyar - Downtown at "));

        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        Activity history = Rider.next(ferry);
        assertEquals(TimeInOutHistoryActivity.class, history.getClass());
        // The newest history record from the API gives the check-in time used to find its row.
        AttentendHistory record = Calls.<AttentendHistoryResponse>call(Calls.retrofit(Rider.dm.getApiManager().getAttendanceHistory())).body.getData().get(0);
        Rider.tap(history, R.id.rv_history, history.getString(R.string.time_in_label) + ": " + record.getCheckInTime());
        Activity details = Rider.next(history);
        // Everything after the last " at " is the time: "Checked in on X at 08:15" yields "08:15",
        // because 4 is the length of " at ".
        assertEquals(in.substring(in.lastIndexOf(" at ") + 4), ((TextView) details.findViewById(R.id.tv_check_in_time)).getText().toString());
        assertEquals(out.substring(out.lastIndexOf(" at ") + 4), ((TextView) details.findViewById(R.id.tv_check_out_time)).getText().toString());
    }

    @Test
    public void aQrOfAnUnknownCompanyOrOfAnotherCompanysFerryIsRefused() throws Exception {
        Activity ferry = ferry("+959777000501");
        // Key "C9" belongs to no company, while "C1" is a real ferry that this rider is not a
        // passenger of.
        assertEquals("This QR code is not a ferry check-in code", scan(ferry, "{\"key\":\"C9\"}"));
        assertEquals("You are not a passenger of this ferry", scan(ferry, "{\"key\":\"C1\"}"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // After the refusal, no screen is opened and no attendance is recorded.
        assertNull(shadowOf(ferry).getNextStartedActivity());
        assertTrue(Calls.<AttentendHistoryResponse>call(Calls.retrofit(Rider.dm.getApiManager().getAttendanceHistory())).body.getData().isEmpty());
    }

    @Test
    public void aQrThatIsNotACheckInCodeEndsItsLoadingAndIsCalledUnsupported() throws Exception {
        Activity ferry = ferry("+959777000502");
        // A Wi-Fi QR is not JSON with a key, and must be called unsupported.
        assertEquals(ferry.getString(R.string.unsupported_qr), scan(ferry, "WIFI:S:Ferry;T:WPA;P:secret;;"));
        // Any loading dialog shown for the scan must be closed.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    private static Activity ferry(String phone) throws Exception {
        Activity home = Rider.home(phone);
        Rider.tap(home, R.id.rv_services, "Office Ferry");
        return Rider.next(home);
    }

    /** Taps scan and hands back the QR text as the scanner screen does; returns the message the app then shows. */
    private static String scan(Activity ferry, String qr) {
        // The previous dialog is kept so the wait below can tell that a new one has appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        Ui.click(ferry.findViewById(R.id.btn_scan_layout));
        Intent scanner = shadowOf(ferry).getNextStartedActivity();
        assertEquals(ToolbarCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // Returns the QR text and format as result extras, the way the zxing scanner does.
        shadowOf(ferry).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, qr).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        // Waits until a new dialog with a status text is showing.
        Wait.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.txt_success_status) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_success_status)).getText().toString();
    }
}
