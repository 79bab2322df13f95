/*
 * Declares the callbacks the account presenter uses to hand a fetched profile and a stored
 * corporate id back to its screen.
 */
package com.calrevik.ui.main.account;

import com.calrevik.data.network.data.response.UserProfileResponse;
import com.calrevik.ui.base.MvpView;

public interface AccountMvpView extends MvpView {

    void updateUserProfile(UserProfileResponse userProfileResponse);

    void setCorporateId(String returnCorporateId);

}
