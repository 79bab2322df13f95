/*
 * Runs the payment SDK's My3DSActivity under Robolectric against a local GatewayStub, which
 * records each payment request that the card form sends. Each test starts the activity with an SDK
 * set up as for a top-up, fills the form through its real views and submits. It then waits for the
 * activity to finish and reads the My2c2pResponse from the result Intent under "Response".
 * openCardForm has to run before fillCard, and pay chains them in that order. All waiting is done
 * by idling the main Looper in short slices of real time.
 */
package com.garrovo.my2c2psdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calrevik.stub.gateway.GatewayStub;
import com.garrovo.my2c2psdk.cores.My2c2pResponse;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.model.Country;

import java.util.Base64;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {
    /**
     * Its payments list grows with every request, so tests measure growth from the size read first
     * rather than assume it starts empty.
     */
    private GatewayStub gateway;
    /**
     * Set by start; every helper reads views from it, so start must run before any of them.
     */
    private My3DSActivity activity;

    @Before
    public void startGateway() throws Exception {
        gateway = GatewayStub.start();
    }

    @Test
    public void cardPaymentReachesTheGatewayAndComesBackUnpaid() {
        int before = gateway.payments.size();
        My2c2pResponse response = pay();
        // Exactly one request must reach the gateway for each payment.
        assertEquals(before + 1, gateway.payments.size());
        String request = gateway.payments.get(before);
        // The request is XML carrying the card number and the amount 1500 from topUp written with
        // two decimals.
        assertTrue(request, request.contains("<pan>4111111111111111</pan>") && request.contains("<amt>1500.00</amt>"));
        // The activity finishes with RESULT_OK even though this payment fails, so the outcome is
        // only in the response: code "05" and status "F".
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("05", response.getRespCode());
        assertEquals("F", response.getStatus());
    }

    @Test
    public void aPaidAnswerCountsOnlyWhenSignedWithTheMerchantsSecret() {
        // payNext has the gateway answer the next payment as paid, signed with the given secret.
        // Any secret other than sdk.secretKey must make the SDK reject the answer with code "99".
        gateway.payNext("NOT THE MERCHANT'S SECRET");
        My2c2pResponse forged = pay();
        assertEquals("99", forged.getRespCode());
        assertEquals("HashValue does not match", forged.getFailReason());
        // The same secret that topUp sets makes the paid answer count, giving "00".
        gateway.payNext("TESTSECRET");
        assertEquals("00", pay().getRespCode());
    }

    @Test
    public void cardFormRejectsABadCardNumberOrHolderName() {
        openCardForm();
        int before = gateway.payments.size();
        // The last digit breaks the Luhn check; SdkRulesTest marks the same number invalid.
        fillCard("4111111111111112", "JOHN DOE");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.my2c2pSDK_err_invalid_pan), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_cardNo)).setText("");
        type(R.id.et_cardNo, "4111111111111111");
        ((EditText) activity.findViewById(R.id.et_cardHolderName)).setText("J0HN D0E");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.my2c2pSDK_err_invalid_card_holder), ShadowToast.getTextOfLatestToast());
        // Gives any delayed request a second to show up before checking that neither rejected
        // submit reached the gateway.
        idle(1000);
        assertEquals(before, gateway.payments.size());
    }

    @Test
    public void cardFormDetectsTheBrandAsTheUserTypes() {
        openCardForm();
        View cvv = activity.findViewById(R.id.et_cvv2);
        // A 9505 prefix is detected as MPU, which hides the CVV field; a Visa prefix typed after
        // clearing must show it again.
        type(R.id.et_cardNo, "9505");
        assertEquals("an MPU card has no CVV", View.GONE, cvv.getVisibility());
        ((EditText) activity.findViewById(R.id.et_cardNo)).setText("");
        type(R.id.et_cardNo, "4111");
        assertEquals(View.VISIBLE, cvv.getVisibility());
    }

    @Test
    public void aKeyTheGatewayDidNotIssueEndsThePaymentWithAnError() {
        // A key that the gateway never issued must end the activity during setup, before any form
        // is shown, with status "F" and reason "Invalid My2c2pKey".
        start(topUp(Base64.getEncoder().encodeToString("not a key the gateway issued".getBytes())));
        assertTrue(activity.isFinishing());
        My2c2pResponse response = shadowOf(activity).getResultIntent().getExtras().getParcelable("Response");
        assertEquals("F", response.getStatus());
        assertEquals("Invalid My2c2pKey", response.getFailReason());
    }

    /** The SDK set up as TopUpActivity sets it up. */
    private static My2c2pSDK topUp(String key) {
        My2c2pSDK sdk = new My2c2pSDK(key);
        sdk.productionMode = true;
        sdk.secretKey = "TESTSECRET";
        sdk.merchantID = "104104000001";
        sdk.paymentUI = true;
        sdk.uniqueTransactionCode = "AC" + System.currentTimeMillis() / 1000 + "0001";
        sdk.desc = "Top up";
        // Sent as "1500.00" in the request, as cardPaymentReachesTheGatewayAndComesBackUnpaid
        // checks.
        sdk.amount = 1500;
        sdk.currencyCode = "104";
        return sdk;
    }

    private void start(My2c2pSDK sdk) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), My3DSActivity.class).putExtra("My2c2pSDK", sdk);
        // setup() runs create, start, resume and makes the activity visible, so the activity has
        // already acted on the SDK when this returns; with a bad key it is already finishing.
        activity = Robolectric.buildActivity(My3DSActivity.class, intent).setup().get();
    }

    private void openCardForm() {
        start(topUp(gateway.sdkKey()));
        // The form's fields are not there right after setup, so this polls until the card-number
        // field exists.
        waitFor(() -> activity.findViewById(R.id.et_cardNo) != null);
    }

    /** Pays 1500 MMK with a Visa card through the card form and returns what the SDK hands back. */
    private My2c2pResponse pay() {
        openCardForm();
        fillCard("4111111111111111", "JOHN DOE");
        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting only starts the payment; the result is in place once the activity is
        // finishing, within the 30-second limit of waitFor.
        waitFor(activity::isFinishing);
        return shadowOf(activity).getResultIntent().getExtras().getParcelable("Response");
    }

    /** Types the card (expiry 12/30, CVV 123), the holder's name and picks Myanmar as the issuing country. */
    private void fillCard(String number, String holder) {
        type(R.id.et_cardNo, number);
        type(R.id.et_expiryDate, "1230");
        type(R.id.et_cvv2, "123");
        ((EditText) activity.findViewById(R.id.et_cardHolderName)).setText(holder);
        // The country field opens an AlertDialog with a list. The row to click is Myanmar's index
        // in Country.getCountryList(), so it follows whatever order that list has.
        activity.findViewById(R.id.et_bankCountry).performClick();
        AlertDialog countries = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = countries.findViewById(R.id.list_installment_option);
        list.performItemClick(null, Country.getCountryList().indexOf(Country.findCountryByCode("MM")), 0);
    }

    private void type(int field, String keys) {
        EditText text = activity.findViewById(field);
        // Appends one character at a time, so that listeners on the field, such as brand
        // detection, see each key as they would while a user types.
        for (char key : keys.toCharArray()) text.append(String.valueOf(key));
    }

    /**
     * Runs queued main-Looper work over and over for the given real time. The 20 ms sleeps let
     * work on other threads post its results. An interrupt becomes a test failure.
     */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // Times out after 30 s; each pass idles the Looper for about 20 ms before checking again.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(20);
        }
    }
}
