/*
 * Turns the merchant's Options flags into an ordered list of PaymentTypeInfo entries. Each entry
 * pairs an icon and title with a newly built fragment whose argument Bundle carries the shared
 * My2c2pSDK and, for some types, a payment channel, installment type or card type. The constructor
 * copies the Options from MerchantInfo and calls init. reloadPaymentOption reruns init, which
 * clears and refills the one list instance that getPaymentOptionList returns. Entries are appended
 * in the fixed order of the checks in init. Samsung Pay is the only type added from a status
 * callback, and PaymentTypesCallback.onPaymentTypesLoaded is invoked only from that branch, so
 * callers without it must read the list once construction returns.
 */
package com.garrovo.my2c2psdk.model;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.fragments.BankPaymentFragment;
import com.garrovo.my2c2psdk.fragments.CounterPaymentFragment;
import com.garrovo.my2c2psdk.fragments.GcashFragment;
import com.garrovo.my2c2psdk.fragments.InstallmentFragment;
import com.garrovo.my2c2psdk.fragments.MobilePaymentFragment;
import com.garrovo.my2c2psdk.fragments.PaymentCardFragment;
import com.garrovo.my2c2psdk.fragments.PaymentChannelFragment;
import com.garrovo.my2c2psdk.fragments.PaymentCounterFragment;
import com.garrovo.my2c2psdk.listener.PaymentTypesCallback;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.mobile.SamsungPayPayment;
import com.garrovo.my2c2psdk.utils.ValidationUtils;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;

import java.util.ArrayList;

/*
 Builds the list of payment types from the merchant info options, reflecting the merchant's selection.
 */

public class MerchantPaymentOption {
    /**
     * Read once from MerchantInfo in the constructor; reloads read their flags from this same
     * object rather than fetching it again.
     */
    private Options mMerchantOption;
    private Context mContext;
    /**
     * Parcelled into every fragment's arguments under the key "My2c2pSDK"; its productionMode and
     * samsungPayServiceId also decide whether MPU and Samsung Pay are offered.
     */
    private My2c2pSDK sdk;
    /**
     * Created once and never replaced; init clears it in place, so a reference taken before a
     * reload sees the rebuilt contents.
     */
    private ArrayList<PaymentTypeInfo> mPaymentTypeInfoList = new ArrayList<>();
    /**
     * Notified only from the Samsung Pay branch of init.
     */
    private PaymentTypesCallback mPaymentOptionListener;

    /**
     * init runs before the constructor returns, so the list is built by then except for a pending
     * Samsung Pay entry; merchantInfo.getOptions() must be non-null because init reads flags from
     * it at once.
     */
    public MerchantPaymentOption(Context context, MerchantInfo merchantInfo, My2c2pSDK sdk, PaymentTypesCallback paymentTypesCallback) {
        mContext = context;
        mMerchantOption = merchantInfo.getOptions();
        this.sdk = sdk;
        mPaymentOptionListener = paymentTypesCallback;
        init();
    }

    /**
     * Returns the live list rather than a copy, so a stored reference also sees the later Samsung
     * Pay addition and the clearing done by a reload.
     */
    public ArrayList<PaymentTypeInfo> getPaymentOptionList() {
        return mPaymentTypeInfoList;
    }

    /**
     * Builds new PaymentTypeInfo objects and new fragment instances, dropping every entry from the
     * previous build.
     */
    public void reloadPaymentOption() {
        init();
    }

    /**
     * Each enabled flag appends one entry, so with allowIPP, allowCCPayment and allowGCash true
     * and the rest false, the list becomes installment, credit card, GCash in that order.
     */
    public void init() {
        mPaymentTypeInfoList.clear();
        if (mMerchantOption.isAllowIPP()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_credit_card, R.drawable.icon_payment_credit_card_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_installment));
            paymentTypeInfo.setContainPaymentLayout(true);
            // The Bundle is the fragment's only input here: InstallmentFragment gets NORMAL in
            // this entry and LOAN_CARD plus CLOSED_LOOP in the next, so one fragment class serves
            // both installment entries.
            Bundle bundle = new Bundle();
            bundle.putSerializable("InstallmentType", My2c2pSDK.InstallmentType.NORMAL);
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new InstallmentFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }
        if (mMerchantOption.isAllowIPPLoanCard()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_credit_card, R.drawable.icon_payment_credit_card_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_installment_loan_card));
            paymentTypeInfo.setContainPaymentLayout(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CardType", My2c2pSDK.CardType.CLOSED_LOOP);
            bundle.putSerializable("InstallmentType", My2c2pSDK.InstallmentType.LOAN_CARD);
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new InstallmentFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }

        // Card, counter, bank, kiosk and GCash entries set the payment-layout flag to true; MPU,
        // Alipay, UPOP, MasterPass and KCP set it to false, and Samsung Pay keeps the default
        // false.
        if (mMerchantOption.isAllowCCPayment()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_credit_card, R.drawable.icon_payment_credit_card_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_cc));
            paymentTypeInfo.setContainPaymentLayout(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("PaymentChannel", My2c2pSDK.PaymentChannel.CREDIT_CARD);
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new PaymentCardFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }

        // Uses the same fragment class as the credit card entry, so the PaymentChannel value KBZ
        // is what tells the two apart.
        if (mMerchantOption.isAllowKBZ()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_kbz, R.drawable.icon_payment_kbz_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_kbz));
            paymentTypeInfo.setContainPaymentLayout(true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("PaymentChannel", My2c2pSDK.PaymentChannel.KBZ);
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new PaymentCardFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }

        // The 123, bank and kiosk entries share one icon and put no PaymentChannel; they differ
        // only by title and fragment class.
        if (mMerchantOption.isAllow123Payment()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_123, R.drawable.icon_payment_123_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_counter));
            paymentTypeInfo.setContainPaymentLayout(true);
            Bundle bundle = new Bundle();
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new CounterPaymentFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }

        if (mMerchantOption.isAllowBankChannelPayment()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_123, R.drawable.icon_payment_123_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_bank));
            paymentTypeInfo.setContainPaymentLayout(true);
            Bundle bundle = new Bundle();
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new BankPaymentFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }

        if (mMerchantOption.isAllow123KioskPayment()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_123, R.drawable.icon_payment_123_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_kiosk));
            paymentTypeInfo.setContainPaymentLayout(true);
            Bundle bundle = new Bundle();
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new PaymentCounterFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }
        // Only production mode checks the platform level: in production on API 18 or lower MPU is
        // left out, while outside production MPU is offered on every API level.
        boolean isSDKAvailable = true;
        if (sdk.productionMode) {
            if (Build.VERSION.SDK_INT < 19) {
                isSDKAvailable = false;
            }
        }
        if (mMerchantOption.isAllowMPU() && isSDKAvailable ) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_mpu, R.drawable.icon_payment_mpu_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_mpu));
            paymentTypeInfo.setContainPaymentLayout(false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("PaymentChannel", My2c2pSDK.PaymentChannel.MPU);
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new PaymentChannelFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }
        if (mMerchantOption.isAllowAlipay()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_alipay, R.drawable.icon_payment_alipay_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_alipay));
            paymentTypeInfo.setContainPaymentLayout(false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("PaymentChannel", My2c2pSDK.PaymentChannel.ALIPAY);
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new PaymentChannelFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }
        if (mMerchantOption.isAllowUPOP()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_upop, R.drawable.icon_payment_upop_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_upop));
            paymentTypeInfo.setContainPaymentLayout(false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("PaymentChannel", My2c2pSDK.PaymentChannel.UPOP);
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new PaymentChannelFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }
        if (mMerchantOption.isAllowMasterPass()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_master_pass, R.drawable.icon_payment_master_pass_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_masterpass));
            paymentTypeInfo.setContainPaymentLayout(false);
            Bundle bundle = new Bundle();
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new PaymentChannelFragment();
            // The channel is added after the fragment is constructed but before setArguments, so
            // the fragment still receives it.
            bundle.putSerializable("PaymentChannel", My2c2pSDK.PaymentChannel.MASTER_PASS);
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }

        // Needs both the flag and a service id that ValidationUtils.isPresent accepts; if either
        // is missing there is no status query and the listener is never called.
        if (mMerchantOption.isAllowSamsungPay() && ValidationUtils.isPresent(sdk.samsungPayServiceId)) {
            // Declared final so the anonymous StatusListener can capture it.
            final PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_samsung_pay, R.drawable.icon_payment_samsung_pay_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_pay_samsung_pay));
            Bundle bundle = new Bundle();
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new MobilePaymentFragment();
            bundle.putSerializable("PaymentChannel", My2c2pSDK.PaymentChannel.SAMSUNG_PAY);
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            SamsungPayPayment samsungPayPayment = new SamsungPayPayment(mContext,sdk);
            SamsungPay samsungPay = samsungPayPayment.build();
            try {
                // The entry is added only inside this callback, so depending on when it runs the
                // KCP and GCash entries below may already be in the list ahead of it.
                samsungPay.getSamsungPayStatus(new StatusListener() {
                    @Override
                    public void onSuccess(int status, Bundle bundle) {
                        switch (status) {
                            case 2:
                                // ready
                                paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_pay_samsung_pay));
                                mPaymentTypeInfoList.add(paymentTypeInfo);
                                break;
                            case 1:
                                // needs an update or activation
                                if (bundle != null) {
                                    // Bundle.getInt returns 0 for a missing key, which matches
                                    // neither code, so the entry is then added with the pay title
                                    // set above.
                                    int errorReason = bundle.getInt("errorReason");
                                    if (-357 == errorReason) {
                                        paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_update_samsung_pay));
                                    } else if (-356 == errorReason) {
                                        paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_activate_samsung_pay));
                                    }
                                    mPaymentTypeInfoList.add(paymentTypeInfo);
                                }
                                break;
                            // Any other status adds no entry but still falls through to the
                            // notification.
                            default:break;
                        }
                        // Runs after every onSuccess status, so the listener gets the list whether
                        // or not Samsung Pay was added.
                        mPaymentOptionListener.onPaymentTypesLoaded(getPaymentOptionList());
                    }
                    @Override
                    public void onFail(int errorcode, Bundle bundle) {
                        // On failure the list is delivered without a Samsung Pay entry.
                        mPaymentOptionListener.onPaymentTypesLoaded(getPaymentOptionList());
                    }
                });
            } catch (Exception e) {
                // Runs synchronously inside init before the KCP and GCash checks, so the list
                // passed here lacks those entries, though the same list object gains them right
                // after.
                mPaymentOptionListener.onPaymentTypesLoaded(getPaymentOptionList());
            }
        }

        // Like the other channel entries, KCP is told apart inside PaymentChannelFragment only by
        // its PaymentChannel value.
        if (mMerchantOption.isAllowKCP()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_kcp, R.drawable.icon_payment_kcp_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_kcp));
            paymentTypeInfo.setContainPaymentLayout(false);
            Bundle bundle = new Bundle();
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new PaymentChannelFragment();
            bundle.putSerializable("PaymentChannel", My2c2pSDK.PaymentChannel.KCP);
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }

        // GCash has its own fragment class and puts no PaymentChannel, only the SDK.
        if (mMerchantOption.isAllowGCash()) {
            PaymentTypeInfo paymentTypeInfo = new PaymentTypeInfo();
            paymentTypeInfo.setPaymentTypeIcon(mContext, R.drawable.icon_payment_gcash, R.drawable.icon_payment_gcash_compat);
            paymentTypeInfo.setPaymentTypeTitle(mContext.getString(R.string.my2c2pSDK_payment_type_gcash));
            paymentTypeInfo.setContainPaymentLayout(true);
            Bundle bundle = new Bundle();
            bundle.putParcelable("My2c2pSDK", sdk);
            Fragment fragment = new GcashFragment();
            fragment.setArguments(bundle);
            paymentTypeInfo.setFragment(fragment);
            mPaymentTypeInfoList.add(paymentTypeInfo);
        }
    }
}
