/*
 * Signs a rider in through the DataManager with the PIN the backend recorded, then writes the
 * session values and login data the app reads later. Tests can then open screens as a signed-in
 * rider without going through the sign-in screens. dataManager reaches the same instance the
 * screens use, through the application component.
 */
package com.calrevik.tools;

import com.calrevik.OwayApplication;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.LoginRequest;
import com.calrevik.data.network.data.response.LoginResponse;
import com.calrevik.data.network.data.response.PinResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.stub.server.BackendServer;

import org.robolectric.RuntimeEnvironment;

/** Signs a rider in with the PIN the backend stand-in printed and keeps the session as the sign-in screen does. */
public final class Session {
    private Session() {}

    /** The DataManager the application component hands the screens. */
    public static DataManager dataManager() {
        return ((OwayApplication) RuntimeEnvironment.getApplication()).getComponent().getDataManager();
    }

    public static DataManager signIn(BackendServer server, String phone) {
        DataManager dm = dataManager();
        // The PIN request must come first: it makes the server record a PIN for this phone and
        // returns the pin id the login needs.
        Calls.Reply<PinResponse> otp = Calls.call(back -> dm.requestInfoBipOtp(phone, back));
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPinId(otp.body.getPin_id());
        request.setPin(server.lastOtp(phone));
        // A failed login leaves body null, so the lines below throw.
        LoginResponse login = Calls.<LoginResponse>call(back -> dm.login(request, back)).body;
        dm.setSessionKeyValue("user_id", login.getId());
        dm.setSessionKeyValue(AppPreferencesHelper.PREF_SSO_TOKEN, login.getSsoToken());
        dm.setSessionKeyValue(AppPreferencesHelper.PREF_PHONE, login.getPhone());
        dm.setSessionKeyValue(" corporate_id", login.getCoporateId());
        // Besides being stored, the token goes to updateSsoToken, as the fare test does before
        // calls that need a session.
        dm.updateSsoToken(login.getSsoToken());
        dm.setLoginData("", "infoBip", "android", "1.0", DataManager.LoggedInMode.LOGGED_IN_MODE_FB);
        return dm;
    }
}
