/*
 * Exercises the wallet top-up screen against a backend host and a card gateway stub. The three
 * helpers split the work: open signs a rider in and opens the top-up screen, continueWith types an
 * amount and taps continue, and balance reads the wallet back from the server. The dm and topUp
 * fields are set only in open, so each test must call it first. The tests cover an unpaid card
 * payment, amount validation with a cancelled card form, a paid answer raising the balance, and
 * the MPU choice paying a different merchant.
 */
package com.calrevik.ui.owaypay.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.WalletResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.stub.gateway.GatewayStub;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Host;
import com.calrevik.tools.Session;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Wait;
import com.calrevik.tools.Wallet;
import com.calrevik.ui.owaypay.transactionHistoryNew.TransactionListActivity;
import com.garrovo.my2c2psdk.cores.My3DSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    private DataManager dm;
    private TopUpActivity topUp;

    @Test
    public void cardTopUpReachesTheGatewayAndTheRiderSeesItUnpaid() throws Exception {
        GatewayStub gateway = GatewayStub.start();
        open("+959700000001");
        // Counts the payments recorded before this top-up, so the check below sees only the one it
        // adds and can find it at that index.
        int payments = gateway.payments.size();
        continueWith("1500");
        Wallet.payByCard(topUp);
        assertEquals(payments + 1, gateway.payments.size());
        // The amount reaches the gateway with two decimal places: 1500 is sent as 1500.00.
        assertTrue(gateway.payments.get(payments).contains("<amt>1500.00</amt>"));
        // With no paid answer queued, the screen reports "Not paid" and the server balance stays
        // at 0.
        Wait.until(() -> Ui.shows(topUp.getWindow().getDecorView(), "Not paid"));
        assertEquals("0", balance());
    }

    @Test
    public void anAmountBelowTheServersMinimumOrACancelledCardFormPaysNothing() throws Exception {
        open("+959700000002");
        TextView error = topUp.findViewById(R.id.text_error);
        // Both an empty field and 999, one below the 1,000 minimum, give the same error and start
        // no card form.
        for (String amount : new String[]{"", "999"}) {
            continueWith(amount);
            assertEquals("The smallest top-up is MMK 1,000", error.getText().toString());
            assertNull(shadowOf(topUp).peekNextStartedActivityForResult());
        }
        continueWith("1000");
        // 1000 is exactly the minimum, so it is accepted: the error is hidden and the card form is
        // started for a result.
        assertEquals(View.GONE, error.getVisibility());
        ShadowActivity.IntentForResult request = shadowOf(topUp).getNextStartedActivityForResult();
        // The SDK activity is built from the captured intent. Its result is then handed back to
        // the top-up screen by hand, because under Robolectric one activity's result does not
        // reach another by itself.
        My3DSActivity sdk = Robolectric.buildActivity(My3DSActivity.class, request.intent).setup().get();
        sdk.findViewById(com.garrovo.my2c2psdk.R.id.btn_cancel).performClick();
        shadowOf(topUp).receiveResult(request.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        // A cancelled form only shows a toast and leaves the balance untouched.
        assertEquals("result canceled", ShadowToast.getTextOfLatestToast());
        assertEquals("0", balance());
    }

    @Test
    public void aPaidAnswerIsRecordedByTheServerAndRaisesTheBalance() throws Exception {
        open("+959700000003");
        // A grouped amount such as "2,000" is accepted and later credited as 2000.
        continueWith("2,000");
        // Queuing a paid answer with the live secret key before paying is the only difference from
        // the unpaid test. It is what lets the balance rise.
        GatewayStub.start().payNext(AppPreferencesHelper.LIVESECRETKEY);
        Wallet.payByCard(topUp);
        // A paid top-up moves on to the transaction list.
        Ui.started(topUp, TransactionListActivity.class);
        assertEquals("2000", balance());
    }

    @Test
    public void anMpuCardPaysTheMpuMerchantAndIsRecorded() throws Exception {
        GatewayStub gateway = GatewayStub.start();
        open("+959700000004");
        // Choosing MPU before continuing sends the payment to the MPU merchant. The last recorded
        // payment must therefore carry the MPU merchant ID and the entered card number, and the
        // paid answer must use the MPU key.
        Ui.click(topUp.findViewById(R.id.radio_mpu));
        continueWith("3000");
        gateway.payNext(AppPreferencesHelper.MPU_LIVESECRETKEY);
        Wallet.payByCard(topUp, "9505123456789016");
        String paid = gateway.payments.get(gateway.payments.size() - 1);
        assertTrue(paid.contains("<merchantID>" + AppPreferencesHelper.MPU_LIVEMERCHANTID + "</merchantID>") && paid.contains("<pan>9505123456789016</pan>"));
        Ui.started(topUp, TransactionListActivity.class);
        assertEquals("3000", balance());
    }

    /**
     * Must run first in every test, since it sets dm and topUp for the other helpers.
     */
    private void open(String phone) throws Exception {
        dm = Session.signIn(Host.start(), phone);
        topUp = Wallet.openTopUp();
    }

    private void continueWith(String amount) {
        ((EditText) topUp.findViewById(R.id.edt_amt)).setText(amount);
        Ui.click(topUp.findViewById(R.id.btn_continue));
    }

    /**
     * Returns the amount of the first wallet the server lists, as text, for example "0" before any
     * paid top-up.
     */
    private String balance() {
        WalletResponse wallet = Calls.<WalletResponse>call(dm::getWallet).body;
        return wallet.getWallets().get(0).getAmount();
    }
}
