/*
 * Declares the callbacks through which the home presenter updates its screen with the profile,
 * favourites, wallet, services, banners, notification count and language state.
 */
package com.calrevik.ui.main.home;

import com.calrevik.data.db.model.FavouritePlace;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.ui.base.MvpView;

import java.util.ArrayList;
import java.util.List;

public interface HomeMvpView extends MvpView {

    void setProfile();
    void setFavouritePlace(List<FavouritePlace> favouritePlaceList);
    void setWallet(String wallet);
    void setCabTypesApi(ArrayList<CabTypeResponse.Fare> fareList);
    void setBannerImageList(ArrayList<CabTypeResponse.BannerItems> bannerImageList);
    void updateNotiBadgeCount(int messageCount);
    void showLanguageDialog(String language);
    void reloadScreen(String language);
    /**
     * The boolean tells HomeFragment whether to restart MainActivity after storing the language.
     */
    void displaySelectedLanguage(String language, boolean b);
}
