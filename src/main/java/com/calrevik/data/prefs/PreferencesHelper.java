/*
 * Key-value persistence contract for the user's login state and session data. It offers typed
 * setters and getters keyed by String for booleans, strings, ints and floats, plus separate slots
 * for ferry route JSON, phone type and checksums. setLoginData stores the token, id, name, email
 * and mode in one call. The mode is set as a DataManager.LoggedInMode but read back as an int.
 */
package com.calrevik.data.prefs;

import com.calrevik.data.DataManager;

public interface PreferencesHelper {

    int getCurrentUserLoggedInMode();

    void setCurrentUserLoggedInMode(DataManager.LoggedInMode mode);

    void setBooleanKeyValue(String key, boolean value);

    boolean getBooleanValue(String key);

    void setFerryRouteData(String key, String jsonFerryRouteObject);

    String getFerryRouteData(String key);

    String getPhoneType(String key);

    void setPhoneType(String phoneType);

    void setLoginData(String accessToken, String user_id, String user_name, String user_email, DataManager.LoggedInMode loggedInMode);

    void setSessionKeyValue(String key, String value);

    void setSessionIntegerKeyValue(String key, int value);

    void setSessionFloatKeyValue(String key, float value);

    void setCheckSumValue(String key, String value);

    String getCheckSumValue(String key);

    String getSessionValue(String key);

    int getSessionIntegerValue(String key);

    Float getSessionFloatValue(String key);

    void clearUserData();
}
