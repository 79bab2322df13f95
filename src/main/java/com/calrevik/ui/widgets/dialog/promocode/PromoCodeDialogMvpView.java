/*
 * Callbacks the presenter uses to deliver a promo response, show an error message or clear it.
 */
package com.calrevik.ui.widgets.dialog.promocode;

import com.calrevik.data.network.data.response.PromoResponse;
import com.calrevik.ui.base.DialogMvpView;

public interface PromoCodeDialogMvpView extends DialogMvpView {
    void getPromoData(PromoResponse responses);

    void setError(String message);

    void clearError();
}
