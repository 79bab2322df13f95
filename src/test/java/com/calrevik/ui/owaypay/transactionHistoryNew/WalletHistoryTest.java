/*
 * Builds a wallet history from real top-ups, then checks how the transaction list pages it and
 * opens a row's detail. A second test checks the empty state reached from the home balance. The
 * first test pays eleven card top-ups, each with a paid answer queued on the gateway stub. It then
 * builds the list screen from the intent started by the last payment. Paging is driven by
 * scrolling to the bottom until the server has nothing more and a toast says so.
 */
package com.calrevik.ui.owaypay.transactionHistoryNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.stub.gateway.GatewayStub;
import com.calrevik.tools.Host;
import com.calrevik.tools.Session;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Wait;
import com.calrevik.tools.Screens;
import com.calrevik.tools.Wallet;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.owaypay.topup.TopUpActivity;
import com.calrevik.ui.owaypay.transaction_detail.TransactionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletHistoryTest {

    @Test
    public void topUpsAreListedNewestFirstPageByPageAndARowOpensItsDetail() throws Exception {
        Session.signIn(Host.start(), "+959700000011");
        TopUpActivity topUp = Wallet.openTopUp();
        // Holds the intent started after the latest payment. Only the one from the eleventh loop
        // is used to open the history.
        Intent list = null;
        // Makes eleven top-ups of 1100 up to 2100 in steps of 100: i=1 gives 1100 and i=11 gives
        // 2100.
        for (int i = 1; i <= 11; i++) {
            ((EditText) topUp.findViewById(R.id.edt_amt)).setText(String.valueOf(1000 + 100 * i));
            Ui.click(topUp.findViewById(R.id.btn_continue));
            GatewayStub.start().payNext(AppPreferencesHelper.LIVESECRETKEY);
            Wallet.payByCard(topUp);
            list = Ui.started(topUp, TransactionListActivity.class);
        }
        TransactionListActivity history = Robolectric.buildActivity(TransactionListActivity.class, list).setup().get();
        RecyclerView rows = history.findViewById(R.id.monthly_rv);
        Wait.until(() -> rows.getChildCount() > 0);
        // The first page holds ten rows, newest first, so the top row is the 2,100 top-up. The
        // amount text has a tab between the currency and the number.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(Ui.shows(rows.getChildAt(0), "MMK\t2,100"));
        assertTrue(Ui.shows(rows.getChildAt(0), "Top up"));

        // A first long scroll loads the second page, which holds the one remaining row. A second
        // scroll asks again and gets the "No more items!" toast, and the count stays at 11.
        rows.scrollBy(0, 10000);
        Wait.until(() -> rows.getAdapter().getItemCount() == 11);
        rows.scrollBy(0, 10000);
        Wait.until(() -> "No more items!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows.getAdapter().getItemCount());

        // Waits for the 1,100 row, the oldest, at position 10, to be laid out, so that
        // findViewByPosition can return it.
        Wait.until(() -> Ui.shows(rows, "MMK\t1,100"));
        View oldest = rows.getLayoutManager().findViewByPosition(10);
        Ui.click(oldest);
        // Builds the detail screen from the intent that the row click started.
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class,
                Ui.started(history, TransactionDetailActivity.class)).setup().get();
        TextView amount = detail.findViewById(R.id.trans_amt_tv);
        // The detail fields fill in after the screen loads, so the amount is waited for before the
        // other fields are read. A top-up is a credit with no trip, so the trip id row is hidden.
        Wait.until(() -> amount.getText().length() > 0);
        assertEquals("MMK 1,100", amount.getText().toString());
        assertEquals("CREDIT", ((TextView) detail.findViewById(R.id.trans_type_tv)).getText().toString());
        assertEquals("Wallet top-up", ((TextView) detail.findViewById(R.id.trans_desc_tv)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.lay_trip_id).getVisibility());
    }

    @Test
    public void aRiderWithoutTransactionsSeesTheEmptyCardFromTheHomeBalance() throws Exception {
        // A rider with no transactions taps the home balance. After the first load reports nothing
        // more, the list shows the no-data card and hides the list itself.
        Session.signIn(Host.start(), "+959700000012");
        MainActivity main = Screens.start();
        Ui.click(main.findViewById(R.id.lay_amt));
        TransactionListActivity history = Robolectric.buildActivity(TransactionListActivity.class,
                Ui.started(main, TransactionListActivity.class)).setup().get();
        Wait.until(() -> "No more items!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, history.findViewById(R.id.cardview_nodata).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.monthly_rv).getVisibility());
    }
}
