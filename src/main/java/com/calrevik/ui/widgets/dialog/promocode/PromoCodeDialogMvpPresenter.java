/*
 * Presenter contract for the promo dialog: callPromoApi checks a code against a pickup location,
 * cab type and pickup time.
 */
package com.calrevik.ui.widgets.dialog.promocode;

import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.ui.base.MvpPresenter;

public interface PromoCodeDialogMvpPresenter<V extends PromoCodeDialogMvpView> extends MvpPresenter<V> {
    void callPromoApi(String s, MyLocation startLocation, String selectCabType, long requestPickUpTime);
}
