/*
 * Covers the screens reached from the main screen's account tab: the profile's view, edit and
 * logout, email validation, the language row, the Facebook icon and the wallet PIN flows.
 * openFromAccount taps the tab, waits for the item, taps it and returns the started screen from
 * Screens.next. PIN steps go through enter, which waits for each Pinview to show before filling
 * it, and saved, which waits for the success fragment. Results are checked against the stub server
 * directly through Calls, and validate sends a PIN through the old-PIN check to read the server's
 * outcome.
 */
package com.calrevik.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.response.UserProfileResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.login.LoginActivity;
import com.calrevik.stub.server.BackendServer;
import com.calrevik.tools.Calls;
import com.calrevik.tools.Host;
import com.calrevik.tools.Screens;
import com.calrevik.tools.Session;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Views;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.Rider;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.settingcontainer.SettingContainerActivity;
import com.facebook.FacebookActivity;
import com.goodiebag.pinview.Pinview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsTest {
    /**
     * Used to sign in and as the expected phone number and starting name.
     */
    private static final String PHONE = "+959790000031";

    @Test
    public void theProfileIsShownEditedAndSavedAndLogoutEndsTheSession() throws Exception {
        BackendServer server = Host.start();
        MainActivity main = Screens.signedInStart(server, PHONE);
        DataManager dm = Session.dataManager();
        UserProfileActivity profile = openFromAccount(main, R.id.tv_account_profile, UserProfileActivity.class);
        EditText name = profile.findViewById(R.id.et_name), email = profile.findViewById(R.id.et_email);
        Wait.until(() -> name.getText().length() > 0);
        assertEquals(PHONE, ((TextView) profile.findViewById(R.id.et_mobile_number)).getText().toString());
        // A new rider's name starts out as the phone number.
        assertEquals(PHONE, name.getText().toString());

        name.setText("Aung Aung");
        email.setText("aung@mail.example");
        profile.findViewById(R.id.tv_save).performClick();
        Wait.until(() -> "Profile saved".equals(ShadowToast.getTextOfLatestToast()));
        // The saved values are read back from the server, not from the screen.
        UserProfileResponse saved = Calls.<UserProfileResponse>call(dm::getUserProfile).body;
        assertEquals("Aung Aung", saved.getName());
        assertEquals("aung@mail.example", saved.getEmail());
        // the reloaded profile offers to verify the new address
        Wait.until(() -> profile.findViewById(R.id.btn_verify).isShown());

        profile.findViewById(R.id.btn_logout).performClick();
        // Logout asks for confirmation in an AlertDialog; its positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.next(LoginActivity.class);
        // After logout the SSO token is stored as an empty string, and the server answers a
        // profile request with code and message joined in the outcome.
        assertEquals("", dm.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN));
        assertEquals("401 Your session has expired, please sign in again", Calls.<UserProfileResponse>call(dm::getUserProfile).outcome);
    }

    @Test
    public void aMalformedEmailIsRefusedOnTheScreenAndNotSent() throws Exception {
        MainActivity main = Screens.signedInStart(Host.start(), "+959790000032");
        UserProfileActivity profile = openFromAccount(main, R.id.tv_account_profile, UserProfileActivity.class);
        EditText name = profile.findViewById(R.id.et_name);
        Wait.until(() -> name.getText().length() > 0);
        name.setText("Su Su");
        ((EditText) profile.findViewById(R.id.et_email)).setText("su.mail.example");
        profile.findViewById(R.id.tv_save).performClick();
        Wait.until(() -> Views.texts(profile).contains(profile.getString(R.string.invalid_email)));
        assertEquals("+959790000032", Calls.<UserProfileResponse>call(Session.dataManager()::getUserProfile).body.getName());
    }

    @Test
    public void aNewRidersSettingsRowSwitchesToMyanmarAndRestartsTheMainScreenInIt() throws Exception {
        MainActivity main = Screens.signedInStart(Host.start(), "+959790000033");
        DataManager dm = Session.dataManager();
        SettingContainerActivity settings = openFromAccount(main, R.id.tv_account_settings, SettingContainerActivity.class);
        // For a new rider one tap on the language row switches it, stores my under the language
        // session key, finishes the settings screen and starts the main screen again.
        settings.findViewById(R.id.rl_language).performClick();
        assertEquals("my", dm.getSessionValue("language"));
        assertTrue(settings.isFinishing());
        MainActivity restarted = Screens.next(MainActivity.class);
        // The restarted main screen runs in the my locale, and its texts include the expected
        // translated label.
        assertEquals("my", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(Views.texts(restarted).toString(), Views.texts(restarted).contains("ပင်မ"));
    }

    @Test
    public void theFacebookIconInSettingsOpensFacebooksShareScreen() throws Exception {
        MainActivity main = Screens.signedInStart(Host.start(), "+959790000035");
        SettingContainerActivity settings = openFromAccount(main, R.id.tv_account_settings, SettingContainerActivity.class);
        Ui.click(settings.findViewById(R.id.iv_facebook));
        // The tap starts the Facebook SDK's FacebookActivity, read from the settings screen's
        // started intents.
        assertEquals(FacebookActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRiderCreatesTheWalletPinChangesItAndAsksForANewOne() throws Exception {
        MainActivity main = Screens.signedInStart(Host.start(), "+959790000034");
        DataManager dm = Session.dataManager();
        SettingContainerActivity create = openFromAccount(main, R.id.tv_account_pin, SettingContainerActivity.class);
        // Without a PIN the screen is in create mode, titled with the wallet_pin string.
        assertTrue(Views.texts(create).contains(create.getString(R.string.wallet_pin)));
        enter(create, R.id.new_pin_view, "135790", R.id.next_btn);
        // A confirmation differing from the new PIN in its last digit is refused with the
        // validate_pin text, so the confirm field is filled again with the matching PIN.
        enter(create, R.id.confirm_pin_view, "135791", R.id.confirm_btn);
        Rider.waitFor(create, create.getString(R.string.validate_pin));
        enter(create, R.id.confirm_pin_view, "135790", R.id.confirm_btn);
        saved(create);
        // The server accepts the new PIN through the old-PIN check.
        assertEquals("ok", validate(dm, "135790"));

        // Opening the same item again, now that a PIN exists, asks for the old PIN first; a wrong
        // one shows Wrong PIN and the field is filled again.
        SettingContainerActivity change = openFromAccount(main, R.id.tv_account_pin, SettingContainerActivity.class);
        enter(change, R.id.old_pin_view, "000000", R.id.next_btn);
        Rider.waitFor(change, "Wrong PIN");
        enter(change, R.id.old_pin_view, "135790", R.id.next_btn);
        enter(change, R.id.new_pin_view, "246802", R.id.next_btn);
        enter(change, R.id.confirm_pin_view, "246802", R.id.confirm_btn);
        saved(change);
        assertEquals("ok", validate(dm, "246802"));

        SettingContainerActivity forgot = openFromAccount(main, R.id.tv_account_pin, SettingContainerActivity.class);
        // The forgotten-PIN link is awaited because it shows only after the screen loads.
        Wait.until(() -> forgot.findViewById(R.id.forget_pin_tv).isShown());
        forgot.findViewById(R.id.forget_pin_tv).performClick();
        Rider.waitFor(forgot, "A new wallet PIN was sent to +959790000034");
        // Once the server has sent a new PIN, the previous one is refused with 401.
        assertEquals("401 Wrong PIN", validate(dm, "246802"));
    }

    @Test
    public void aRiderWhoLeavesThePinScreenBeforeItLoadsIsLeftInPeace() throws Exception {
        MainActivity main = Screens.signedInStart(Host.start(), "+959790000036");
        main.findViewById(R.id.nav_account).performClick();
        Wait.until(() -> main.findViewById(R.id.tv_account_pin) != null);
        main.findViewById(R.id.tv_account_pin).performClick();
        // The PIN screen is left before its first server answers arrive; the test passes if they
        // land without failing.
        Screens.leftAtOnce(SettingContainerActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Once the PIN field shows, the rider types pin into it and taps the button. */
    private static void enter(SettingContainerActivity screen, int field, String pin, int button) {
        Pinview view = screen.findViewById(field);
        // Each step's Pinview appears only after the previous step, so the field is awaited before
        // it is filled.
        Wait.until(view::isShown);
        view.setValue(pin);
        screen.findViewById(button).performClick();
    }

    private static void saved(SettingContainerActivity screen) {
        // Success is shown as a fragment tagged with the pin_success_message string; finding it
        // marks the save as done.
        Wait.until(() -> screen.getSupportFragmentManager().findFragmentByTag(screen.getString(R.string.pin_success_message)) != null);
    }

    /** The server's answer to the PIN as the old-PIN check sends it. */
    private static String validate(DataManager dm, String pin) {
        // Calls the API directly with the NORMAL type, bypassing the screens; the outcome is ok on
        // success or code and message on refusal, as the tests compare.
        return Calls.call(Calls.retrofit(dm.getApiManager().getOldPinValidate("NORMAL", pin))).outcome;
    }

    private static <T extends android.app.Activity> T openFromAccount(MainActivity main, int item, Class<T> screen) throws Exception {
        // The tab is tapped on each call, and the wait covers its item not being built yet.
        main.findViewById(R.id.nav_account).performClick();
        Wait.until(() -> main.findViewById(item) != null);
        main.findViewById(item).performClick();
        return Screens.next(screen);
    }
}
