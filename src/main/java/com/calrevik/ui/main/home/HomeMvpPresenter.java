/*
 * Lists the requests the home presenter answers: session reads for the language, saved location
 * and address, and fetches for the profile, token, notifications, favourites, cab types, wallet
 * and call-center number.
 */
package com.calrevik.ui.main.home;

import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.ui.base.MvpPresenter;

public interface HomeMvpPresenter <V extends HomeMvpView> extends MvpPresenter<V> {

    void onSelectLanguage();
    void onSaveLanguage(String language);
    MyLocation getSaveCurrentLocation();
    String getSavedAddress();
    void getProfile();

    void updateToken(String token);
    void getUnreadNotiCount();
    void getFavouritePlace();
    void getNotiMessages();
    void getCabTypes();
    void getWallet();
    void getCallCenterPhoneNum();

}
