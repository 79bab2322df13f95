/*
 * Joins the database, preferences, server and resource contracts into one interface and adds the
 * OS version query and the login-mode enum.
 */
package com.calrevik.data;

import com.calrevik.data.db.DbHelper;
import com.calrevik.data.network.ApiHelper;
import com.calrevik.data.prefs.PreferencesHelper;
import com.calrevik.data.resource.ResourcesHelper;

/**
 * The one entry point presenters use for storage, preferences, server and resources.
 */
public interface DataManager extends DbHelper, PreferencesHelper, ApiHelper, ResourcesHelper {

    String getAndroidVersion();

    /**
     * Stored in preferences by its int type.
     */
    enum LoggedInMode {
        /**
         * The stored value is mType, not the ordinal, so changing a number alters what existing
         * stored modes mean.
         */
        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_ACCOUNT_KIT(1),
        LOGGED_IN_MODE_FB(2);

        private final int mType;

        LoggedInMode(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }
}
