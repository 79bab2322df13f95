/*
 * Holds the settings of one payment request as public mutable fields and carries them between
 * Android components as a Parcelable. The public constructor fills every field with a non-null
 * default except the key it is given, and callers then overwrite fields directly. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: strings, then ints, then
 * doubles, then booleans as bytes, then the typed SubMerchant list. Enum fields travel as their
 * constant names and are rebuilt with valueOf. toString prints field values to standard output,
 * with four of them masked, and returns Object's default string rather than that text.
 */
package com.garrovo.my2c2psdk.cores;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.my2c2psdk.model.SubMerchant;

import app.support.text.helper.InputTextHelper;

import java.util.ArrayList;

public class My2c2pSDK implements Parcelable {

    /**
     * Rebuilds an instance by reading back exactly what writeToParcel wrote, in the same order. A
     * Parcel has no field names, so adding, removing or reordering a read without the matching
     * write shifts every later value into the wrong field.
     */
    protected My2c2pSDK(Parcel in) {
        version = in.readString();
        merchantID = in.readString();
        uniqueTransactionCode = in.readString();
        desc = in.readString();
        currencyCode = in.readString();
        pan = in.readString();
        cardExpireMonth = in.readString();
        cardExpireYear = in.readString();
        storedCardUniqueID = in.readString();
        securityCode = in.readString();
        panCountry = in.readString();
        panBank = in.readString();
        cardHolderName = in.readString();
        cardHolderEmail = in.readString();
        payCategoryID = in.readString();
        userDefined1 = in.readString();
        userDefined2 = in.readString();
        userDefined3 = in.readString();
        userDefined4 = in.readString();
        userDefined5 = in.readString();
        interestType = in.readString();
        invoicePrefix = in.readString();
        chargeNextDate = in.readString();
        promotion = in.readString();
        secretKey = in.readString();
        privateKey = in.readString();
        request3DS = in.readString();
        hashValue = in.readString();
        // Reads the constant name, such as "MASTER_PASS", not the channel code "MPASS";
        // valueOf("MPASS") would throw IllegalArgumentException, and a null string would throw
        // NullPointerException.
        paymentChannel = PaymentChannel.valueOf(in.readString());
        paymentChannelCode = in.readString();
        statementDescriptor = in.readString();
        agentCode = in.readString();
        channelCode = in.readString();
        paymentExpiry = in.readString();
        mobileNo = in.readString();
        customerEmail = in.readString();
        inquiryHashValue = in.readString();
        paymentOption = PaymentOption.valueOf(in.readString());
        productCode = in.readString();
        installmentPeriodFilter = in.readString();
        installmentType = InstallmentType.valueOf(in.readString());
        cardType = CardType.valueOf(in.readString());
        samsungPayServiceId = in.readString();
        samsungPayMerchantName = in.readString();
        subMerchantID = in.readString();
        accountNo = in.readString();
        cardPin = in.readString();
        // The three ints come only after all the strings because writeToParcel writes them in that
        // position.
        installmentPeriod = in.readInt();
        recurringInterval = in.readInt();
        recurringCount = in.readInt();
        amount = in.readDouble();
        recurringAmount = in.readDouble();
        maxAccumulateAmt = in.readDouble();
        // Each boolean was written as 1 or 0, and any nonzero byte reads back as true.
        paymentUI = in.readByte() != 0;
        storeCard = in.readByte() != 0;
        enableStoreCard = in.readByte() != 0;
        ippTransaction = in.readByte() != 0;
        recurring = in.readByte() != 0;
        allowAccumulate = in.readByte() != 0;
        productionMode = in.readByte() != 0;
        tokenizeWithoutAuthorization = in.readByte() != 0;
        useStoredCardOnly = in.readByte() != 0;
        // Fills the list created by the field initializer, which runs before this constructor
        // body, so the target list is never null here.
        in.readTypedList(subMerchantList, SubMerchant.CREATOR);
    }

    /**
     * Each constant carries a one-letter code, for example LOAN_CARD has "L". Parceling uses
     * name() and not this code.
     */
    public enum InstallmentType {
        NORMAL("N"),
        LOAN_CARD("L");

        /**
         * Package-private and not final, so code in this package could change a constant's code at
         * runtime.
         */
        String installmentName;

        InstallmentType(String installmentName) {
            this.installmentName = installmentName;
        }

        public String getInstallmentTypeName() {
            return installmentName;
        }
    }

    /**
     * Pairs each card type with a one-letter code, for example CLOSED_LOOP with "C". Parceling
     * stores name() and not this code.
     */
    public enum CardType {
        OPEN_LOOP("O"),
        CLOSED_LOOP("C");

        String cardTypeName;

        CardType(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }
    }

    /**
     * Every constant has a different one-character code, and a code need not match its name:
     * ALIPAY is "L" while LOAN is "O", and ONE_TWO_THREE is "1".
     */
    public enum PaymentOption {
        ALL("A"),
        FULL("F"),
        INSTALLMENT("I"),
        CREDIT_CARD("C"),
        CREDIT_CARD_INSTALLMENT("B"),
        ONE_TWO_THREE("1"),
        MPU("M"),
        UPOP("U"),
        ALIPAY("L"),
        LOAN("O"),
        SAMSUNG_PAY("S"),
        KCP("K"),
        GCASH("G"),
        KBZ("Z");

        String optionName;

        PaymentOption(String optionName) {
            this.optionName = optionName;
        }

        /**
         * Returns the one-character code, not the enum name; writeToParcel and toString use name()
         * instead.
         */
        public String getOptionName() {
            return optionName;
        }
    }

    /**
     * Most channel names repeat the constant name, but MASTER_PASS maps to "MPASS", ONE_TWO_THREE
     * to "123" and SAMSUNG_PAY to "SSPAY".
     */
    public enum PaymentChannel {
        CREDIT_CARD("CREDIT_CARD"),
        MPU("MPU"),
        ALIPAY("ALIPAY"),
        UPOP("UPOP"),
        MASTER_PASS("MPASS"),
        ONE_TWO_THREE("123"),
        SAMSUNG_PAY("SSPAY"),
        KCP("KCP"),
        GCASH("GCASH"),
        KBZ("KBZ");

        String channelName;

        PaymentChannel(String channelName) {
            this.channelName = channelName;
        }

        /**
         * Returns the channel code, which differs from name() for three constants; only name() is
         * written to a Parcel.
         */
        public String getChannelName() {
            return channelName;
        }
    }

    /**
     * Fixed key strings; the first equals the class's simple name.
     */
    public static final String PARAMS = "My2c2pSDK";
    public static final String PARAMS_BUNDLE = "My2c2pSDKBundle";

    // API Versions
    public static final double
            API_VERSION_8_0 = 8.0,
            API_VERSION_8_2 = 8.2,
            API_VERSION_8_3 = 8.3,
            API_VERSION_8_4 = 8.4,
            API_VERSION_8_5 = 8.5,
            API_VERSION_8_6 = 8.6,
            API_VERSION_9_0 = 9.0,
            API_VERSION_9_1 = 9.1,
            API_VERSION_9_4 = 9.4,
            API_VERSION_DEFAULT = API_VERSION_9_4;

    /**
     * Kept as text; the public constructor stores String.valueOf(9.4), which gives "9.4".
     */
    public String version;

    public String merchantID;

    public String uniqueTransactionCode;

    public String desc;

    /**
     * A double with default 0.0; toString prints it with Double's own formatting, so 0.0 shows as
     * "0.0".
     */
    public double amount;

    public String currencyCode;

    public String pan;

    public String cardExpireMonth;

    public String cardExpireYear;

    public String storedCardUniqueID;

    public String securityCode;

    public String panCountry;

    public String panBank;

    public String cardHolderName;

    public String cardHolderEmail;

    public String payCategoryID;

    public String userDefined1;

    public String userDefined2;

    public String userDefined3;

    public String userDefined4;

    public String userDefined5;

    public boolean storeCard;

    public boolean ippTransaction;

    /**
     * Defaults to -1, as do recurringInterval and recurringCount, while the double amounts default
     * to 0.0.
     */
    public int installmentPeriod;

    public String interestType;

    public boolean recurring;

    public String invoicePrefix;

    public double recurringAmount;

    public boolean allowAccumulate;

    public double maxAccumulateAmt;

    public int recurringInterval;

    public int recurringCount;

    public String chargeNextDate;

    public String promotion;

    public String hashValue;

    /**
     * Defaults to "Y" in the public constructor, unlike the other strings, which start empty.
     */
    public String request3DS;

    // Default value = CREDIT_CARD
    public PaymentChannel paymentChannel;

    public String paymentChannelCode;

    // Default value = empty
    public String statementDescriptor;

    /**
     * The only field set from a constructor argument. It is written to the Parcel, but toString
     * does not print it.
     */
    public String privateKey;

    public String secretKey;

    public boolean enableStoreCard;

    public boolean productionMode;

    public boolean paymentUI;

    public String agentCode;

    public String channelCode;

    public String paymentExpiry;

    public String mobileNo;

    public String customerEmail;

    public boolean tokenizeWithoutAuthorization;

    public String inquiryHashValue;

    public PaymentOption paymentOption;

    public String productCode;

    public String installmentPeriodFilter;

    public InstallmentType installmentType;

    public CardType cardType;

    public boolean useStoredCardOnly;

    public String samsungPayServiceId;

    public String samsungPayMerchantName;

    public String subMerchantID;

    /**
     * The initializer is needed by the Parcel constructor, which reads into this list instead of
     * creating one. The public constructor also replaces it with a new empty list.
     */
    public ArrayList<SubMerchant> subMerchantList = new ArrayList<>();

    public String accountNo;

    public String cardPin;

    /**
     * Gives every other field a non-null default: empty strings, 0.0 or -1 for numbers, false for
     * flags, and fixed enum constants. The enums must stay non-null because writeToParcel and
     * toString call name() on them. privateKey is stored as passed and may be null, since
     * Parcel.writeString accepts null.
     */
    public My2c2pSDK(String privateKey) {
        version = String.valueOf(API_VERSION_DEFAULT);
        merchantID = "";
        uniqueTransactionCode = "";
        desc = "";
        amount = 0.00;

        currencyCode = "";
        pan = "";
        cardExpireMonth = "";
        cardExpireYear = "";
        storedCardUniqueID = "";
        securityCode = "";
        panCountry = "";
        panBank = "";
        cardHolderName = "";
        cardHolderEmail = "";
        payCategoryID = "";
        userDefined1 = "";
        userDefined2 = "";
        userDefined3 = "";
        userDefined4 = "";
        userDefined5 = "";

        storeCard = false;
        ippTransaction = false;
        installmentPeriod = -1;
        interestType = "";

        recurring = false;
        invoicePrefix = "";
        recurringAmount = 0.00;
        allowAccumulate = false;
        maxAccumulateAmt = 0.00;
        recurringInterval = -1;
        recurringCount = -1;
        chargeNextDate = "";
        promotion = "";
        hashValue = "";
        request3DS = "Y";
        // Starts on CREDIT_CARD; writeToParcel stores the name "CREDIT_CARD" and valueOf restores
        // the same constant.
        paymentChannel = PaymentChannel.CREDIT_CARD;
        paymentChannelCode = "";
        statementDescriptor = "";

        this.privateKey = privateKey;
        secretKey = "";

        enableStoreCard = false;

        productionMode = false;

        paymentUI = false;

        agentCode = "";
        channelCode = "";
        paymentExpiry = "";
        mobileNo = "";
        customerEmail = "";
        tokenizeWithoutAuthorization = false;
        inquiryHashValue = "";

        // ALL has code "A"; NORMAL and OPEN_LOOP below have codes "N" and "O".
        paymentOption = PaymentOption.ALL;
        productCode = "";
        installmentPeriodFilter = "";
        installmentType = InstallmentType.NORMAL;
        cardType = CardType.OPEN_LOOP;
        useStoredCardOnly = false;

        samsungPayServiceId = "";
        samsungPayMerchantName = "";
        subMerchantID = "";
        // Replaces the list made by the field initializer with another empty one.
        subMerchantList = new ArrayList<>();
        accountNo = "";
        cardPin = "";
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Hides sensitive values in debug output; null and empty values are printed as they are.
    private static String mask(String value) {
        // Any non-empty value becomes exactly "****", whatever its length, so a 3-character and a
        // 16-character value print the same; null and "" pass through unchanged.
        return value == null || value.isEmpty() ? value : "****";
    }

    /**
     * Prints as a side effect, so each call writes all these lines to System.out. It throws
     * NullPointerException if cardType, installmentType, paymentChannel or paymentOption has been
     * set to null. hashValue, privateKey and customerEmail are not printed.
     */
    @Override
    public String toString() {
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("version : "), version, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("merchantID : "), merchantID, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("subMerchantID : "), subMerchantID, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("uniqueTransactionCode : "), uniqueTransactionCode, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("desc : "), desc, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("currencyCode : "), currencyCode, System.out);
        // pan, securityCode, secretKey and cardPin go through mask before printing; the other
        // strings are printed as stored.
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("pan : "), mask(pan), System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("cardExpireMonth : "), cardExpireMonth, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("cardExpireYear : "), cardExpireYear, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("storedCardUniqueID : "), storedCardUniqueID, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("securityCode : "), mask(securityCode), System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("panCountry : "), panCountry, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("panBank : "), panBank, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("cardHolderName : "), cardHolderName, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("cardHolderEmail : "), cardHolderEmail, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("payCategoryID : "), payCategoryID, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("userDefined1 : "), userDefined1, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("userDefined2 : "), userDefined2, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("userDefined3 : "), userDefined3, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("userDefined4 : "), userDefined4, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("userDefined5 : "), userDefined5, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("chargeNextDate : "), chargeNextDate, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("promotion : "), promotion, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("secretKey : "), mask(secretKey), System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("request3DS : "), request3DS, System.out);
        // Numbers, booleans and enum names are joined to the label and printed with println;
        // string fields go through InputTextHelper.appendAndPrint instead.
        System.out.println(InputTextHelper.startLine("amount : ") + amount);
        // Prints the constant name, such as "OPEN_LOOP", not its code "O".
        System.out.println(InputTextHelper.startLine("cardType : ") + cardType.name());
        System.out.println(InputTextHelper.startLine("useStoredCardOnly : ") + useStoredCardOnly);
        System.out.println(InputTextHelper.startLine("recurring : ") + recurring);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("invoicePrefix : "), invoicePrefix, System.out);
        System.out.println(InputTextHelper.startLine("recurringInterval : ") + recurringInterval);
        System.out.println(InputTextHelper.startLine("recurringCount : ") + recurringCount);
        System.out.println(InputTextHelper.startLine("recurringAmount : ") + recurringAmount);
        System.out.println(InputTextHelper.startLine("allowAccumulate : ") + allowAccumulate);
        System.out.println(InputTextHelper.startLine("maxAccumulateAmt : ") + maxAccumulateAmt);
        System.out.println(InputTextHelper.startLine("ippTransaction : ") + ippTransaction);
        System.out.println(InputTextHelper.startLine("installmentPeriod : ") + installmentPeriod);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("interestType : "), interestType, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("productCode : "), productCode, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("installmentPeriodFilter : "), installmentPeriodFilter, System.out);
        System.out.println(InputTextHelper.startLine("installmentType : ") + installmentType.name());
        System.out.println(InputTextHelper.startLine("paymentUI : ") + paymentUI);
        System.out.println(InputTextHelper.startLine("storeCard : ") + storeCard);
        System.out.println(InputTextHelper.startLine("enableStoreCard : ") + enableStoreCard);
        System.out.println(InputTextHelper.startLine("productionMode : ") + productionMode);
        System.out.println(InputTextHelper.startLine("paymentChannel : ") + paymentChannel.name());
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("statementDescriptor : "), statementDescriptor, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("agentCode : "), agentCode, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("channelCode : "), channelCode, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("paymentExpiry : "), paymentExpiry, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("mobileNo : "), mobileNo, System.out);
        System.out.println(InputTextHelper.startLine("tokenizeWithoutAuthorization : ") + tokenizeWithoutAuthorization);
        System.out.println(InputTextHelper.startLine("paymentOption : ") + paymentOption.name());
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("samsungPayServiceId : "), samsungPayServiceId, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("samsungPayMerchantName : "), samsungPayMerchantName, System.out);
        // Prints only how many sub-merchants there are, or "null" if the field was set to null;
        // entries are not printed.
        System.out.println(InputTextHelper.startLine("subMerchantList : ") + (subMerchantList != null ? subMerchantList.size() : "null"));
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("accountNo : "), accountNo, System.out);
        InputTextHelper.appendAndPrint(InputTextHelper.startLine("cardPin : "), mask(cardPin), System.out);

        // Returns Object's class-name-and-hash string, not the lines printed above.
        return super.toString();
    }

    /**
     * Defines the Parcel layout that the Parcel constructor reads back, so the two must change
     * together. The flags argument is not checked.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(merchantID);
        dest.writeString(uniqueTransactionCode);
        dest.writeString(desc);
        dest.writeString(currencyCode);
        dest.writeString(pan);
        dest.writeString(cardExpireMonth);
        dest.writeString(cardExpireYear);
        dest.writeString(storedCardUniqueID);
        dest.writeString(securityCode);
        dest.writeString(panCountry);
        dest.writeString(panBank);
        dest.writeString(cardHolderName);
        dest.writeString(cardHolderEmail);
        dest.writeString(payCategoryID);
        dest.writeString(userDefined1);
        dest.writeString(userDefined2);
        dest.writeString(userDefined3);
        dest.writeString(userDefined4);
        dest.writeString(userDefined5);
        dest.writeString(interestType);
        dest.writeString(invoicePrefix);
        dest.writeString(chargeNextDate);
        dest.writeString(promotion);
        dest.writeString(secretKey);
        dest.writeString(privateKey);
        dest.writeString(request3DS);
        dest.writeString(hashValue);
        // Writes the enum constant name; a null paymentChannel throws NullPointerException here.
        // The same applies to the three other enum fields below.
        dest.writeString(paymentChannel.name());
        dest.writeString(paymentChannelCode);
        dest.writeString(statementDescriptor);
        dest.writeString(agentCode);
        dest.writeString(channelCode);
        dest.writeString(paymentExpiry);
        dest.writeString(mobileNo);
        dest.writeString(customerEmail);
        dest.writeString(inquiryHashValue);
        dest.writeString(paymentOption.name());
        dest.writeString(productCode);
        dest.writeString(installmentPeriodFilter);
        dest.writeString(installmentType.name());
        dest.writeString(cardType.name());
        dest.writeString(samsungPayServiceId);
        dest.writeString(samsungPayMerchantName);
        dest.writeString(subMerchantID);
        dest.writeString(accountNo);
        dest.writeString(cardPin);
        // The ints and then the doubles follow all strings, matching the reads in the Parcel
        // constructor.
        dest.writeInt(installmentPeriod);
        dest.writeInt(recurringInterval);
        dest.writeInt(recurringCount);
        dest.writeDouble(amount);
        dest.writeDouble(recurringAmount);
        dest.writeDouble(maxAccumulateAmt);
        // Each flag is packed into one byte as 1 or 0, in the same nine-flag order the Parcel
        // constructor reads.
        dest.writeByte((byte) (paymentUI ? 1 : 0));
        dest.writeByte((byte) (storeCard ? 1 : 0));
        dest.writeByte((byte) (enableStoreCard ? 1 : 0));
        dest.writeByte((byte) (ippTransaction ? 1 : 0));
        dest.writeByte((byte) (recurring ? 1 : 0));
        dest.writeByte((byte) (allowAccumulate ? 1 : 0));
        dest.writeByte((byte) (productionMode ? 1 : 0));
        dest.writeByte((byte) (tokenizeWithoutAuthorization ? 1 : 0));
        dest.writeByte((byte) (useStoredCardOnly ? 1 : 0));
        // Each element is written by SubMerchant's own Parcelable code, and readTypedList with
        // SubMerchant.CREATOR reads it back.
        dest.writeTypedList(subMerchantList);
    }

    /**
     * Declared with a raw Creator, so both methods return Object types. Android calls
     * createFromParcel to rebuild an instance and newArray to allocate arrays of this type.
     */
    public static final Parcelable.Creator<My2c2pSDK> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which reads the fields in
            // writeToParcel's order.
            return new My2c2pSDK(source);
        }

        @Override
        public Object[] newArray(int size) {
            // Every slot starts null; only the array is allocated here.
            return new My2c2pSDK[size];
        }
    };
}
