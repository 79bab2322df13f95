/*
 * Walks the rider sign-in screens with Robolectric against a fresh backend from Host.start in each
 * test. askForPin fills the phone field on LoginActivity, presses Continue, and starts the PIN
 * screen from the intent it sent. enter types a PIN, advances the main looper past the button's
 * click guard, and presses Confirm. The tests then check where the app goes: the main screen and a
 * stored session for the recorded PIN, the server's refusal for a wrong one, a resend after the
 * countdown, the language toggle and the Facebook sign-in screen.
 */
package com.calrevik.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevik.R;
import com.facebook.FacebookActivity;
import com.calrevik.data.DataManager;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.login.infoBipOtp.InputInfoBipOtpActivity;
import com.calrevik.stub.server.BackendServer;
import com.calrevik.tools.Host;
import com.calrevik.tools.Session;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Views;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.Rider;
import com.calrevik.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String PHONE = "+959791234567";

    @Test
    public void thePrintedPinSignsTheRiderInAndOpensTheMainScreen() throws Exception {
        BackendServer server = Host.start();
        InputInfoBipOtpActivity otp = askForPin();
        enter(otp, server.lastOtp(PHONE));
        // Sign-in completes on a network reply, so the test waits for a started activity rather
        // than asserting at once.
        Wait.until(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        DataManager dm = Session.dataManager();
        // The screen stored the session itself: a non-empty token and the phone as entered with
        // its prefix.
        assertFalse(dm.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN).isEmpty());
        assertEquals(PHONE, dm.getSessionValue(AppPreferencesHelper.PREF_PHONE));
    }

    @Test
    public void aWrongPinShowsTheServersRefusalAndStays() throws Exception {
        BackendServer server = Host.start();
        InputInfoBipOtpActivity otp = askForPin();
        // Any six digits other than the PIN the server recorded.
        enter(otp, server.lastOtp(PHONE).equals("000000") ? "111111" : "000000");
        Wait.until(() -> Views.texts(otp).contains("Wrong PIN"));
        // Nothing was started and the screen is not finishing, so the rider stays on the PIN
        // screen with the refusal shown.
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(otp.isFinishing());
    }

    @Test
    public void afterTheCountdownANewPinCanBeSentAndSignsIn() throws Exception {
        BackendServer server = Host.start();
        InputInfoBipOtpActivity otp = askForPin();
        String first = server.lastOtp(PHONE);
        assertFalse(otp.findViewById(R.id.img_resend).isShown());
        // 61 seconds of looper time run the resend countdown out; the resend control is hidden
        // until then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(otp.findViewById(R.id.img_resend).isShown());
        otp.findViewById(R.id.img_resend).performClick();
        // A different recorded PIN shows the server handled the resend; the timer showing again
        // marks the screen as ready for the new PIN.
        Wait.until(() -> !first.equals(server.lastOtp(PHONE)));
        Wait.until(() -> otp.findViewById(R.id.pin_code_timer).isShown());
        enter(otp, server.lastOtp(PHONE));
        Wait.until(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFlagTurnsTheSignInScreenToMyanmarAndBackToEnglish() throws Exception {
        Host.start();
        // Granted before the sign-in screen starts, as askForPin does for the other tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = Rider.launch();
        Ui.click(login.findViewById(R.id.iv_language));
        // Changing the language makes the screen start another one, which Rider.next starts and
        // returns.
        Activity myanmar = Rider.next(login);
        assertEquals("my", myanmar.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Ui.click(myanmar.findViewById(R.id.iv_language));
        Activity english = Rider.next(myanmar);
        // Back in English, the button reads Continue.
        assertEquals("Continue", ((TextView) english.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void connectWithFacebookOpensFacebooksSignInScreen() throws Exception {
        Host.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = Rider.launch();
        Ui.click(login.findViewById(R.id.btn_custom_facebook_login));
        // Only the started intent is checked; the Facebook screen itself is never started.
        assertEquals(FacebookActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sign-in screen's Continue with a Myanmar number, as far as the PIN screen it opens. */
    private static InputInfoBipOtpActivity askForPin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile_number)).setText("979123");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        ((EditText) login.findViewById(R.id.et_mobile_number)).setText("9791234567");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        // The PIN screen is started through the application only after the PIN request returns, so
        // the test waits on the application's record of started activities.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InputInfoBipOtpActivity.class.getName(), next.getComponent().getClassName());
        // Built from the very intent the sign-in screen sent, so it gets whatever extras that
        // screen put on it.
        return Robolectric.buildActivity(InputInfoBipOtpActivity.class, next).setup().get();
    }

    private static void enter(InputInfoBipOtpActivity otp, String pin) {
        ((EditText) otp.findViewById(R.id.pin_view)).setText(pin);
        // The typed PIN must enable Confirm, or the click below would do nothing.
        assertTrue(otp.findViewById(R.id.btn_confirm).isEnabled());
        // the rider takes a moment to type (the button ignores clicks within a second of the last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        otp.findViewById(R.id.btn_confirm).performClick();
    }
}
