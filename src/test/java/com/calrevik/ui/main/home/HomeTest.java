/*
 * Runs the signed-in home screen under Robolectric against a stub backend started by Host. Each
 * test signs a rider in with its own phone number, starts the app through Screens, waits with
 * Wait.until for views the server fills, and then checks what is shown and which Intent a tap
 * starts. One test first tops up the wallet through topUp, which prepares the card gateway stub
 * before paying. The stub.location property, set by one test and cleared after every test,
 * supplies coordinates the test expects to lie outside the service area.
 */
package com.calrevik.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.stub.gateway.GatewayStub;
import com.calrevik.tools.Host;
import com.calrevik.tools.Screens;
import com.calrevik.tools.Session;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Views;
import com.calrevik.tools.Wait;
import com.calrevik.tools.Wallet;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.booking.Rider;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.owaypay.topup.TopUpActivity;
import com.calrevik.ui.owaypay.transactionHistoryNew.TransactionListActivity;
import com.calrevik.utils.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * System properties are JVM-wide, so the location override must be cleared or a later test in
     * the same run would start outside the service area too.
     */
    @After
    public void backHome() {
        System.clearProperty("stub.location");
    }

    @Test
    public void homeShowsTheServicesTheWalletBalanceAndTheUnreadCount() throws Exception {
        // The top-up runs after sign-in but before the app starts, so the main screen loads a
        // wallet that already holds the amount.
        Session.signIn(Host.start(), "+959790000001");
        topUp("2,000");
        MainActivity main = Screens.start();
        RecyclerView services = main.findViewById(R.id.rv_services);
        // The services list is filled only after the server answers, so the wait polls both for an
        // adapter and for at least one item.
        Wait.until(() -> services.getAdapter() != null && services.getAdapter().getItemCount() > 0);
        List<String> shown = Views.texts(main);
        // The shown texts are passed as the failure message, so a failing run prints what was on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("Taxi", "Prime", "Air Cab", "Office Ferry", "Pay", "Travel")));
        // the server's welcome notification and the top-up's are unread
        ViewGroup bell = main.findViewById(R.id.lay_noti_frame);
        // The badge is added to the bell frame as its second child once the count arrives, which
        // is why its text is read at index 1.
        Wait.until(() -> bell.getChildCount() == 2);
        assertEquals("2", ((TextView) bell.getChildAt(1)).getText().toString());

        TextView amount = main.findViewById(R.id.tv_available_value);
        // The balance starts hidden; tapping the eye-off icon reveals it and its text is filled
        // afterwards, so the test waits for non-empty text before comparing it with the amount
        // topped up.
        assertEquals(View.GONE, amount.getVisibility());
        main.findViewById(R.id.image_wallet_visible_off).performClick();
        Wait.until(() -> amount.getText().length() > 0);
        assertEquals("2,000", amount.getText().toString());
        assertTrue(amount.isShown());

        ((View) Views.withText(services, "Taxi").getParent()).performClick();
        Intent booking = shadowOf(main).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("taxi", booking.getStringExtra("cab_type"));
        // The booking Intent carries the service in lower case and the rider's location, whose
        // latitude is compared within 1e-6.
        assertEquals(16.78, ((MyLocation) booking.getSerializableExtra("location")).getLatitude(), 1e-6);
    }

    @Test
    public void aTappedBannerOpensItsLink() throws Exception {
        MainActivity main = Screens.signedInStart(Host.start(), "+959790000003");
        RecyclerView banners = main.findViewById(R.id.rv_home);
        // The server supplies two banners; the second one's image is tapped below.
        Wait.until(() -> banners.getAdapter() != null && banners.getAdapter().getItemCount() == 2);
        // the services above leave the banners no room on Robolectric's small screen
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 1080, 1920);
        // Drops intents queued during start-up so the next started intent can only be the
        // banner's.
        shadowOf(main).clearNextStartedActivities();
        banners.getChildAt(1).findViewById(R.id.iv_promotion).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        // The link opens through a plain ACTION_VIEW intent carrying it as data.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.rideapp.example/promotions/airport", link.getDataString());
    }

    @Test
    public void homeListensForANewPushTokenOnceAfterTheRiderComesBack() throws Exception {
        Activity home = Rider.home("+959790000004");
        Rider.awayAndBack(home);
        // Leaving and returning must leave exactly one receiver for TOKEN_UPDATE, so a second
        // registration on return would fail this check.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(AppConstants.TOKEN_UPDATE)).size());
    }

    /** The rider tops up the wallet by card and the card gateway answers paid (the test's own call). */
    private static void topUp(String amount) throws Exception {
        // The amount is typed as text with its thousands separator, then continue leads to
        // payment.
        TopUpActivity topUp = Wallet.openTopUp();
        ((EditText) topUp.findViewById(R.id.edt_amt)).setText(amount);
        Ui.click(topUp.findViewById(R.id.btn_continue));
        // The gateway stub is told to answer its next payment as paid before the card payment is
        // sent, so it is ready when Wallet.payByCard reaches it.
        GatewayStub.start().payNext(AppPreferencesHelper.LIVESECRETKEY);
        Wallet.payByCard(topUp);
        // The top-up counts as done once the screen starts the transaction list.
        Ui.started(topUp, TransactionListActivity.class);
    }

    @Test
    public void outsideTheServiceAreaOnlyTheServicesForEverywhereShowWithANotice() throws Exception {
        // Set before the app starts so the first location it reads is this one.
        System.setProperty("stub.location", "21.9588,96.0891");
        MainActivity main = Screens.signedInStart(Host.start(), "+959790000002");
        RecyclerView services = main.findViewById(R.id.rv_services);
        Wait.until(() -> services.getAdapter() != null && services.getAdapter().getItemCount() > 0);
        // Only the two services available everywhere remain, and the app shows the notice as a
        // toast.
        assertEquals(2, services.getAdapter().getItemCount());
        assertTrue(Views.texts(main).containsAll(List.of("Pay", "Travel")));
        assertEquals("This area is not supported", ShadowToast.getTextOfLatestToast());
    }
}
