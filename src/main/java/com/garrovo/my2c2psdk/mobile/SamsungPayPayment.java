/*
 * Runs an in-app card payment through the Samsung Pay SDK for a MobilePaymentFragment host.
 * startStatusCheck queries Samsung Pay through a SamsungPayStatusListener, which calls
 * startInAppPayment once the service is ready. That method builds the order and amount from the
 * shared My2c2pSDK settings. It then stores the returned credential on the sdk object and calls
 * the host's startPayment. Failures go to the host's handleError with code "501" and a localized
 * message.
 */
package com.garrovo.my2c2psdk.mobile;

import android.content.Context;
import android.os.Bundle;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.fragments.MobilePaymentFragment;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.model.Country;
import com.garrovo.my2c2psdk.model.MerchantInfo;
import com.garrovo.my2c2psdk.model.MobilePaymentInfo;
import com.garrovo.my2c2psdk.utils.MobilePaymentUtils;
import com.garrovo.my2c2psdk.utils.ValidationUtils;
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

import java.util.ArrayList;

import org.spongycastle.util.encoders.Base64;

/**
 * Feature : Enable Mobile Payment using Samsung Pay API
 * for pay by "Samsung Pay"
 */

public class SamsungPayPayment extends MobilePaymentBase{
    /**
     * Package-visible: SamsungPayStatusListener reads context and paymentHost to report errors.
     * Only the three-argument constructor sets paymentHost.
     */
    Context context;
    MobilePaymentFragment paymentHost;
    private My2c2pSDK sdk;
    /**
     * May be null, in which case buildAmount uses "0.00" for every part of the amount.
     */
    private MobilePaymentInfo.SamsungPayInfo samsungPayInfo;

    /**
     * Partner identity shared by SamsungPay and PaymentManager: the configured service ID plus a
     * bundle marking the service type as in-app payment. A new instance is built on each call.
     */
    private PartnerInfo buildPartnerInfo() {
        Bundle bnd = new Bundle();
        bnd.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
        return new PartnerInfo(sdk.samsungPayServiceId, bnd);
    }

    public SamsungPay build() {
        SamsungPay samsungpay = null;
        samsungpay = new SamsungPay(context, buildPartnerInfo());
        return samsungpay;
    }

    /**
     * The merchant name comes from the first available source. First is the inquiry's trading name
     * when sdk.paymentUI is on, then a non-empty sdk.samsungPayMerchantName, then sdk.merchantID.
     * For example, with paymentUI off and no Samsung Pay merchant name set, the sheet shows the
     * merchant ID.
     */
    private PaymentInfo buildPaymentInfo() {

        PaymentInfo.Builder builder = new PaymentInfo.Builder()
                .setMerchantId(sdk.merchantID);

        String merchantName = "";
        // The inquiry runs on every call, even when paymentUI is off and its result goes unused.
        // Anything it throws is caught in startInAppPayment.
        MerchantInfo merchantInfo = paymentHost.sendPaymentInquiry();

        if(sdk.paymentUI && merchantInfo != null && merchantInfo.getMerchant() != null) {
            merchantName = merchantInfo.getMerchant().getTradingName();
        } else if(ValidationUtils.isNotEmpty(sdk.samsungPayMerchantName)) {
            merchantName = sdk.samsungPayMerchantName;
        } else {
            merchantName = sdk.merchantID;
        }

        // merchantName contains information about the name of the merchant.
        builder.setMerchantName(merchantName)
                .setOrderNumber(sdk.uniqueTransactionCode)
                .setPaymentProtocol(PaymentInfo.PaymentProtocol.PROTOCOL_3DS);

        ArrayList<SpaySdk.Brand> allowedBrands = new ArrayList<>();
        allowedBrands.add(SpaySdk.Brand.MASTERCARD);
        allowedBrands.add(SpaySdk.Brand.VISA);

        builder.setAllowedCardBrands(allowedBrands)
                .setCardHolderNameEnabled(true)
                .setRecurringEnabled(false)
                .setAmount(buildAmount());

        return builder.build();
    }

    /**
     * With sdk.paymentUI on, the four figures come from samsungPayInfo as given. Otherwise the
     * item total and the total are both the string form of sdk.amount, and shipping and tax are
     * "0.00". The card and address callbacks run this again, so those updates use the sdk values
     * of that moment.
     */
    private PaymentInfo.Amount buildAmount() {

        PaymentInfo.Amount.Builder amountBuilder;

        String itemTotalPrice = samsungPayInfo != null ?samsungPayInfo.getItemTotalPrice() : "0.00";
        String shippingPrice = samsungPayInfo != null ?samsungPayInfo.getShippingPrice() : "0.00";
        String tax = samsungPayInfo != null ?samsungPayInfo.getTax() : "0.00";
        String totalPrice = samsungPayInfo != null ?samsungPayInfo.getTotalPrice() : "0.00";

        amountBuilder = new PaymentInfo.Amount.Builder()
                .setCurrencyCode(Country.getcurrency(sdk.currencyCode) )
                .setItemTotalPrice(sdk.paymentUI ? itemTotalPrice : String.valueOf(sdk.amount) )
                .setShippingPrice(sdk.paymentUI ? shippingPrice : "0.00")
                .setTax(sdk.paymentUI ? tax : "0.00")
                .setTotalPrice(sdk.paymentUI ? totalPrice : String.valueOf(sdk.amount));

        return amountBuilder.build();
    }

    /**
     * Only exceptions thrown while making the status request are caught here. The result arrives
     * later on the listener, which decides whether to pay, update, activate or report an error.
     */
    public void startStatusCheck() {
        SamsungPay pay = createSamsungPay();
        try{
            pay.getSamsungPayStatus(new SamsungPayStatusListener(this,pay));
        }catch (Exception e){
            paymentHost.handleError("501",context.
                    getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_failed));
        }

    }

    public SamsungPayPayment(Context context, My2c2pSDK sdk) {
        this.context = context;
        this.sdk = sdk;
    }

    /**
     * The host fragment must be attached when this runs, since the context is taken from its
     * activity.
     */
    public SamsungPayPayment(MobilePaymentFragment paymentHost, My2c2pSDK sdk, MobilePaymentInfo.SamsungPayInfo samsungPayInfo) {
        this.paymentHost = paymentHost;
        this.context = paymentHost.getActivity();
        this.sdk = sdk;
        this.samsungPayInfo = samsungPayInfo;
    }

    private SamsungPay createSamsungPay() {
        SamsungPay pay = new SamsungPay(context, buildPartnerInfo());
        return pay;
    }

    /**
     * Called by SamsungPayStatusListener when Samsung Pay reports ready. The manager is a final
     * local so the sheet callbacks below can push amount updates through it.
     */
    final void startInAppPayment() {

        try{
            final PaymentManager manager = new PaymentManager(context, buildPartnerInfo());
            manager.startInAppPay(buildPaymentInfo(), new PaymentManager.TransactionInfoListener() {

                @Override
                public void onSuccess(PaymentInfo paymentInfo, String paymentCredential, Bundle extraPaymentData) {

                    if (paymentCredential == null || paymentCredential.isEmpty()){
                        paymentHost.handleError("501",context.
                                getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_credential_empty));
                        return;
                    }

                    try {
                        // The credential bytes, in the platform default charset, are
                        // Base64-encoded and read back as UTF-8 text. The result is stored in
                        // sdk.customerEmail before the host's startPayment runs.
                        String customerEmail = new String(Base64.encode(paymentCredential.getBytes()), "UTF-8");
                        sdk.customerEmail = customerEmail;

                        paymentHost.startPayment();

                    } catch (Exception e) { // catch all
                        paymentHost.handleError("501",context.
                                getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_credential_empty));
                    }

                }

                @Override // Handle error cases on payment processing.
                public void onFailure(int errorCode, Bundle errorData) {
                    // Error code -7 goes to the host's emptyIfNull with a cancel message instead
                    // of the generic failure error.
                    if (errorCode == -7) {
                        paymentHost.emptyIfNull("The transaction is canceled");
                    } else {
                        paymentHost.handleError("501",context.
                                getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_failed));
                    }
                }

                @Override
                public void onCardInfoUpdated(CardInfo updatedCardInfo) {
                    // IllegalStateException and NullPointerException are printed and swallowed, so
                    // the callback returns normally.
                    try{
                        manager.updateAmount(buildAmount());
                    }catch(IllegalStateException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAddressUpdated(PaymentInfo updatedAddressInfo) {
                    try{
                        // A non-zero billing address result is sent to the sheet through
                        // updateAmountFailed. Zero sends the current amount instead.
                        int shippingAddressError = MobilePaymentUtils.SamsungPay.validateBillingAddress(updatedAddressInfo.getBillingAddress());
                        if (shippingAddressError != 0) {
                            manager.updateAmountFailed(shippingAddressError);
                        } else {
                            manager.updateAmount(buildAmount());
                        }
                    }catch(IllegalStateException | NullPointerException e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            // Covers creating the manager, building the payment info including the inquiry, and
            // opening the sheet. Exceptions thrown later inside the callbacks are not caught here.
            paymentHost.handleError("501",context.
                    getResources().getString(R.string.my2c2pSDK_err_samsung_pay_payment_failed));
        }
    }
}
