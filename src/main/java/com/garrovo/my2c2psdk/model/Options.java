/*
 * Holds the merchant's payment configuration as Gson maps it from JSON, each field filled from the
 * key named in its SerializedName annotation. A flag whose key is absent stays false and a list
 * whose key is absent stays null, so callers of the list getters must allow for null.
 * MerchantPaymentOption reads the allow flags to decide which payment types to list, and
 * getIppBankOptions chooses between the two installment bank lists by installment type.
 */
package com.garrovo.my2c2psdk.model;

import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Options {
    /**
     * allowCCPayment decides whether the credit card entry is listed; the cc brand flags below are
     * separate per-brand switches, each with its own getter.
     */
    @SerializedName("allowCCPayment")
    private boolean mAllowCCPayment;
    @SerializedName("ccVisa")
    private boolean mCCVisa;
    @SerializedName("ccMaster")
    private boolean mCCMaster;
    @SerializedName("ccJCB")
    private boolean mCCJCB;
    @SerializedName("ccAMEX")
    private boolean mCCAMEX;
    @SerializedName("ccDiners")
    private boolean mCCDiners;
    @SerializedName("ccUnionPay")
    private boolean mCCUnionPay;

    @SerializedName("allowIPP")
    private boolean mAllowIPP;
    @SerializedName("allowIPPLoanCard")
    private boolean mAllowIPPLoanCard;

    @SerializedName("allowMPU")
    private boolean mAllowMPU;
    @SerializedName("allowKBZ")
    private boolean mAllowKBZ;

    @SerializedName("allowOthers")
    private boolean mAllowOthers;
    @SerializedName("allowAlipay")
    private boolean mAllowAlipay;
    @SerializedName("allowUPOP")
    private boolean mAllowUPOP;
    @SerializedName("allowMasterPass")
    private boolean mAllowMasterPass;
    @SerializedName("allowSamsungPay")
    private boolean mAllowSamsungPay;
    @SerializedName("allowKCP")
    private boolean mAllowKCP;
    @SerializedName("allowGCash")
    private boolean mAllowGCash;
    @SerializedName("allowCardSafe")
    private boolean mAllowCardSafe;

    @SerializedName("allowBankChannelPayment")
    private boolean mAllowBankChannelPayment;
    @SerializedName("allow123Payment")
    private boolean mAllow123Payment;
    /**
     * The agent, kiosk, bank and BIN lists are returned as the same objects Gson built, so changes
     * made through a getter change this Options.
     */
    @SerializedName("dtAgent123")
    private ArrayList<Agent> mAgentList;
    @SerializedName("allow123KioskPayment")
    private boolean mAllow123KioskPayment;
    @SerializedName("dtAgentKiosk")
    private ArrayList<AgentKiosk> mAgentKioskList;
    @SerializedName("dsAgentBank")
    private ArrayList<Bank> mAgentBankList;
    @SerializedName("bankBinList")
    private ArrayList<BankBin> mBankBinList;

    /**
     * Both installment lists share one element type and are reachable only through
     * getIppBankOptions(InstallmentType), because their no-argument getters are private.
     */
    @SerializedName("ippBankOptions")
    private ArrayList<IppBankOptions> mIppBankOptions;
    @SerializedName("ippLoanBankOptions")
    private ArrayList<IppBankOptions> mIppLoanBankOptions;

    @SerializedName("upiCardLock")
    private boolean mUPICardLock;
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("activeTab")
    private int mActivetab;
    @SerializedName("allowedCardTypeList")
    private ArrayList<String> mAllowedCardTypeList;

    /**
     * Private overloads keep callers going through the installment-type selector below.
     */
    private ArrayList<IppBankOptions> getIppBankOptions() {
        return mIppBankOptions;
    }

    private ArrayList<IppBankOptions> getIppLoanBankOptions() {
        return mIppLoanBankOptions;
    }


    public int getActivetab() {
        return mActivetab;
    }

    public ArrayList<Bank> getAgentBankList() {
        return mAgentBankList;
    }

    public ArrayList<AgentKiosk> getAgentKioskList() {
        return mAgentKioskList;
    }

    public ArrayList<Agent> getAgentList() {
        return mAgentList;
    }

    public ArrayList<String> getAllowedCardTypeList() {
        return mAllowedCardTypeList;
    }

    public ArrayList<BankBin> getBankBinList() {
        return mBankBinList;
    }

    /**
     * LOAN_CARD returns the ippLoanBankOptions list; NORMAL, any other type or null returns
     * ippBankOptions. The null check comes first so a null type does not throw.
     */
    public ArrayList<IppBankOptions> getIppBankOptions(My2c2pSDK.InstallmentType installmentType) {
        if (installmentType!= null && installmentType.equals(My2c2pSDK.InstallmentType.LOAN_CARD)) {
            return getIppLoanBankOptions();
        } else {
            return getIppBankOptions();
        }
    }

    public boolean isAllow123KioskPayment() {
        return mAllow123KioskPayment;
    }

    public boolean isAllow123Payment() {
        return mAllow123Payment;
    }

    public boolean isAllowAlipay() {
        return mAllowAlipay;
    }

    public boolean isAllowBankChannelPayment() {
        return mAllowBankChannelPayment;
    }

    public boolean isAllowCCPayment() {
        return mAllowCCPayment;
    }

    public boolean isAllowCardSafe() {
        return mAllowCardSafe;
    }

    public boolean isAllowGCash() {
        return mAllowGCash;
    }

    public boolean isAllowIPP() {
        return mAllowIPP;
    }

    public boolean isAllowIPPLoanCard() {
        return mAllowIPPLoanCard;
    }

    public boolean isAllowKBZ() {
        return mAllowKBZ;
    }

    public boolean isAllowKCP() {
        return mAllowKCP;
    }

    public boolean isAllowMPU() {
        return mAllowMPU;
    }

    public boolean isAllowMasterPass() {
        return mAllowMasterPass;
    }

    public boolean isAllowOthers() {
        return mAllowOthers;
    }

    public boolean isAllowSamsungPay() {
        return mAllowSamsungPay;
    }

    public boolean isAllowUPOP() {
        return mAllowUPOP;
    }

    public boolean isCCAMEX() {
        return mCCAMEX;
    }

    public boolean isCCDiners() {
        return mCCDiners;
    }

    public boolean isCCJCB() {
        return mCCJCB;
    }

    public boolean isCCMaster() {
        return mCCMaster;
    }

    public boolean isCCUnionPay() {
        return mCCUnionPay;
    }

    public boolean isCCVisa() {
        return mCCVisa;
    }

    public boolean isUPICardLock() {
        return mUPICardLock;
    }
}
