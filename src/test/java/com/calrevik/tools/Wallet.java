/*
 * Walks a signed-in rider from home to the wallet top-up screen and then fills in the card SDK's
 * form. openTopUp must run first: it taps the service row, builds the started TopUpActivity, waits
 * out its loading dialog and clears earlier started intents, so payByCard sees only starts made by
 * the top-up screen. payByCard builds the card screen from its recorded intent, types the card
 * details, picks the issuing country, submits, and hands the SDK's result back to the top-up
 * screen as the system would.
 */
package com.calrevik.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.owaypay.topup.TopUpActivity;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.model.Country;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The signed-in rider's way to the wallet: launcher, splash, home, the "Pay" service; and the SDK's card form. */
public final class Wallet {
    private Wallet() {}

    /** The top-up screen as the home screen opens it, once it has loaded the card settings. */
    public static TopUpActivity openTopUp() throws InterruptedException {
        MainActivity main = Screens.start();
        RecyclerView services = main.findViewById(R.id.rv_services);
        // Waits until at least five rows exist, so the row at index 4 can be tapped.
        Wait.until(() -> services.getChildCount() > 4);
        Ui.click(services.getChildAt(4));
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class, Ui.started(main, TopUpActivity.class)).setup().get();
        // Taken right after setup, so it is the dialog the top-up screen shows while it loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        Wait.until(() -> !loading.isShowing());
        shadowOf(topUp).clearNextStartedActivities();
        return topUp;
    }

    /** Pays with a Visa card (12/30, CVV 123, issued in Myanmar) in the SDK screen the activity started. */
    public static void payByCard(TopUpActivity topUp) {
        payByCard(topUp, "4111111111111111");
    }

    /** Pays with that card number (12/30, CVV 123, issued in Myanmar) in the SDK screen the activity started. */
    public static void payByCard(TopUpActivity topUp, String card) {
        ShadowActivity.IntentForResult request;
        // Skips earlier for-result starts until it reaches the one for the SDK screen.
        do request = shadowOf(topUp).getNextStartedActivityForResult();
        while (!request.intent.getComponent().getClassName().equals(My3DSActivity.class.getName()));
        My3DSActivity sdk = Robolectric.buildActivity(My3DSActivity.class, request.intent).setup().get();
        // The card field exists only after the SDK screen has built its form, so typing waits for
        // it.
        Wait.until(() -> sdk.findViewById(com.garrovo.my2c2psdk.R.id.et_cardNo) != null);
        type(sdk, com.garrovo.my2c2psdk.R.id.et_cardNo, card);
        type(sdk, com.garrovo.my2c2psdk.R.id.et_expiryDate, "1230");
        type(sdk, com.garrovo.my2c2psdk.R.id.et_cvv2, "123");
        ((EditText) sdk.findViewById(com.garrovo.my2c2psdk.R.id.et_cardHolderName)).setText("JOHN DOE");
        sdk.findViewById(com.garrovo.my2c2psdk.R.id.et_bankCountry).performClick();
        ListView countries = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(com.garrovo.my2c2psdk.R.id.list_installment_option);
        // The item position is the index of the "MM" country in the SDK's own country list, so
        // that list's order decides which row is clicked.
        countries.performItemClick(null, Country.getCountryList().indexOf(Country.findCountryByCode("MM")), 0);
        sdk.findViewById(com.garrovo.my2c2psdk.R.id.btn_submit).performClick();
        // The SDK screen finishes itself once payment is handled. Its result code and intent are
        // then read from its shadow.
        Wait.until(sdk::isFinishing);
        shadowOf(topUp).receiveResult(request.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    }

    private static void type(My3DSActivity sdk, int field, String keys) {
        EditText text = sdk.findViewById(field);
        // Appends one key at a time so each key reaches the field's listeners as typing would. The
        // expiry "1230" is entered as four keys.
        for (char key : keys.toCharArray()) text.append(String.valueOf(key));
    }
}
