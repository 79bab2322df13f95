/*
 * Shows a bottom sheet where the user types a promo code and submits it to be checked against a
 * pickup location, cab type and pickup time. The host passes those values through getData and a
 * Listener through setListener. onViewCreated then injects the presenter, binds the views,
 * attaches this view to the presenter and pre-fills any earlier code. Submit hands the text to the
 * presenter, which answers through getPromoData or setError. getPromoData forwards the response
 * and code to the Listener, while setError shows the message and swaps the field background until
 * clearError resets it.
 */
package com.calrevik.ui.widgets.dialog.promocode;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrevik.R;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.response.PromoResponse;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseBottomSheetDialog;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;

import javax.inject.Inject;

public class PromoCodeDialogFragment extends BaseBottomSheetDialog implements PromoCodeDialogMvpView {

    @BindView(R.id.button_submit)
    FontButton submitBTN;

    @BindView(R.id.image_cross)
    ImageView closeIV;

    @BindView(R.id.text_error)
    FontTextView errorTV;

    @BindView(R.id.edt_promo_code)
    FontEditText promoET;

    @BindView(R.id.iv_cancel)
    ImageView cancelIV;

    @BindView(R.id.promo_lay)
    RelativeLayout layPromo;

    /**
     * Code used to pre-fill the field when the view is created. It starts empty and is replaced by
     * getData, which may set it to null, so onViewCreated checks for both null and empty.
     */
    String promo = "";

    @Inject
    PromoCodeDialogPresenter<PromoCodeDialogMvpView> mPresenter;

    private Listener mListener;
    /**
     * These three values are set by getData and passed unchanged to the presenter when the user
     * submits.
     */
    MyLocation startLocation;
    String selectCabType;
    long requestPickUpTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_dialog_promo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection, view binding and presenter attach all happen only when an activity component
        // exists. Every later use of the view fields and of mPresenter depends on this block
        // having run.
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            mPresenter.onAttach(this);
        }

        if(null != promo && !"".equals(promo)){
            promoET.setText(promo);
        }

        promoET.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promo,0,0,0);
        promoET.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(promoET, InputMethodManager.SHOW_IMPLICIT);

        promoET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text hides an earlier error, so the message disappears as soon as
                // the user starts typing again. Deleting the text down to nothing leaves the error
                // shown.
                if(editable.toString().length()>0){
                    clearError();
                }
            }
        });

        setUp(view);
    }

    @Override
    protected void setUp(View view) {

    }

    /**
     * Call this before the user can tap submit or close, because every listener call is skipped
     * while mListener is null.
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Stores the values rather than returning anything. It must run before onViewCreated for promo
     * to pre-fill the field; the other three are read only on submit.
     */
    public void getData(MyLocation startLocation, String selectCabType, String promo, long requestPickUpTime){
        this.startLocation = startLocation;
        this.selectCabType = selectCabType;
        this.promo = promo;
        this.requestPickUpTime = requestPickUpTime;
    }

    @OnClick(R.id.button_submit)
    void onClickSubmit(){
        // With an empty field, the listener gets a null response and the promo_code string
        // resource as the code, with no network call. With text present, the old error is cleared
        // before the request starts.
        if(promoET.getText().length() == 0){
            if (mListener != null) mListener.addPromoData(null,getResources().getString(R.string.promo_code));
        }else {
            clearError();
            mPresenter.callPromoApi(promoET.getText().toString(),startLocation,selectCabType,requestPickUpTime);
        }
    }

    @OnClick(R.id.image_cross)
    void onClickClose(){
        // Closing with an empty field reports the same null result as an empty submit. With text
        // present, only onClosePromoClicked is called, so the typed code is not reported.
        if(promoET.getText().length() == 0){
            if (mListener != null) mListener.addPromoData(null,getResources().getString(R.string.promo_code));
        }else {
            if (mListener != null) mListener.onClosePromoClicked();
        }
    }

    @OnClick(R.id.iv_cancel)
    void onClickClearPromo(){
        // Empties the field and hides the error in one step; the text watcher alone would not
        // clear the error for empty text.
        promoET.setText(null);
        clearError();
    }

    @Override
    public void clearError() {
        errorTV.setText("");
        errorTV.setVisibility(View.GONE);
        layPromo.setBackground(getResources().getDrawable(R.drawable.bg_et_bottomsheet));
    }

    @Override
    public void getPromoData(PromoResponse responses) {
        // The code is read from the field when the reply arrives, not when it was sent, so it is
        // whatever text is in the field at that moment.
        if (mListener != null) mListener.addPromoData(responses,promoET.getText().toString());
    }

    @Override
    public void setError(String error) {
        errorTV.setVisibility(View.VISIBLE);
        errorTV.setText(error);
        // Swaps the field's background to the error drawable; clearError puts back
        // bg_et_bottomsheet.
        layPromo.setBackground(getResources().getDrawable(R.drawable.bg_editbox_error));

    }

    @Override
    public void onDestroy() {
        // Detaches the presenter from this view before the superclass teardown runs.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Callbacks to the host. addPromoData receives a response, or null when the field was empty,
     * together with a code. onClosePromoClicked signals that the sheet was closed while text was
     * still entered.
     */
    public interface Listener {

        void addPromoData(PromoResponse promoResponse, String promoCode);

        void onClosePromoClicked();
    }

}
