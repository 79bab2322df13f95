/*
 * View contract for the corporate trip sheet that adds nothing to DialogMvpView.
 */
package com.calrevik.ui.widgets.dialog.corporatetrip;

import com.calrevik.ui.base.DialogMvpView;

public interface TripDialogMvpView extends DialogMvpView {

}
