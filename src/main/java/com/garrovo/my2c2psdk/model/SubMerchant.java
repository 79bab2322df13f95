package com.garrovo.my2c2psdk.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.utils.ValidationUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable sub-merchant entry. Holds the amount twice: as a currency-formatted string under JSON
 * key "amt" and as a raw double under "amount".
 */
public final class SubMerchant implements Parcelable {
    public static final Parcelable.Creator<SubMerchant> CREATOR = new Parcelable.Creator<SubMerchant>() {
        @Override
        public SubMerchant createFromParcel(Parcel source) {
            return new SubMerchant(source);
        }

        @Override
        public SubMerchant[] newArray(int size) {
            return new SubMerchant[size];
        }
    };
    @SerializedName("merchantID")
    private String merchantID;
    @SerializedName("uniqueTransactionCode")
    private String uniqueTransactionCode;
    @SerializedName("desc")
    private String desc;
    @SerializedName("amt")
    private String amount;
    @SerializedName("amount")
    private double amountDouble;

    private SubMerchant() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side, or
     * adding a field to only one, shifts every later value.
     */
    protected SubMerchant(Parcel source) {
        merchantID = source.readString();
        uniqueTransactionCode = source.readString();
        desc = source.readString();
        amount = source.readString();
        amountDouble = source.readDouble();
    }

    private SubMerchant(SubMerchantBuilder builder) {
        merchantID = builder.getMerchantID();
        uniqueTransactionCode = builder.getUniqueTransactionCode();
        // The string form depends on the currency code, so it is fixed at build time. Changing the
        // currency afterwards cannot update it.
        amount = ValidationUtils.formatAmount(builder.currencyCode, builder.getAmount());
        amountDouble = builder.getAmount();
        desc = builder.getDescription();
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sub-merchant's purchasing amount, formatted for the currency.
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Sub-merchant's description.
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Sub-merchant identifier.
     */
    public String getMerchantID() {
        return merchantID;
    }

    /**
     * Sub-merchant's unique transaction number.
     * Max length: 20 characters
     */
    public String getUniqueTransactionCode() {
        return uniqueTransactionCode;
    }

    /**
     * Methods for writing data to Parcel
     *
     * @param dest  the parcel that will contain this object
     * @param flags additional flags about how the object should be written
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: four strings, then the double.
        dest.writeString(merchantID);
        dest.writeString(uniqueTransactionCode);
        dest.writeString(desc);
        dest.writeString(amount);
        dest.writeDouble(amountDouble);
    }

    /**
     * Collects sub-merchant fields. The Context is only used to look up localized validation
     * messages.
     */
    public static final class SubMerchantBuilder {

        private Context context;

        private double amount;
        private String currencyCode;
        private String desc;
        private String merchantID;
        private String uniqueTransactionCode;

        private SubMerchantBuilder() {
        }

        public SubMerchantBuilder(Context context) {
            this.context = context;
        }

        /**
         * Creates a {@link SubMerchant} with the arguments supplied to this
         * builder. Validation errors are printed as stack traces.
         *
         * @return the built {@link SubMerchant}, or null if validation fails
         */
        public SubMerchant build() {
            // Invalid input yields null instead of an exception, so callers must check the result.
            if (validation()) {
                return new SubMerchant(this);
            } else {
                return null;
            }
        }

        public double getAmount() {
            return amount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDescription() {
            return desc;
        }

        public String getMerchantID() {
            return merchantID;
        }

        public String getUniqueTransactionCode() {
            return uniqueTransactionCode;
        }

        /**
         * Sub-merchant's purchasing amount. eg. 100.00, 100
         *
         * @param amount Amount
         * @return the {@link SubMerchantBuilder} object associated with this builder.
         */
        public SubMerchantBuilder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Currency code.
         *
         * @param currencyCode Currency Code
         * @return the {@link SubMerchantBuilder} object associated with this builder.
         */
        public SubMerchantBuilder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /**
         * Sub-merchant's description.
         *
         * @param desc Description
         * @return the {@link SubMerchantBuilder} object associated with this builder.
         */
        public SubMerchantBuilder setDescription(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * Sub-merchant identifier.
         *
         * @param merchantID Merchant ID
         * @return the {@link SubMerchantBuilder} object associated with this builder.
         */
        public SubMerchantBuilder setMerchantID(String merchantID) {
            this.merchantID = merchantID;
            return this;
        }

        /**
         * Sub-merchant's unique transaction number.
         * Max length: 20 characters
         *
         * @param uniqueTransactionCode Unique Transaction Code
         * @return the {@link SubMerchantBuilder} object associated with this builder.
         */
        public SubMerchantBuilder setUniqueTransactionCode(String uniqueTransactionCode) {
            this.uniqueTransactionCode = uniqueTransactionCode;
            return this;
        }

        /**
         * Checks the supplied values; prints the first error found and returns false if any is invalid.
         */
        private boolean validation() {
            // Checks run in a fixed order and only the first failure is reported. Context is
            // checked first because every later message is read through it.
            String message = null;

            if (context == null) {
                message = "Context is null";
            } else if (ValidationUtils.isEmpty(getMerchantID())) {
                message = context.getString(R.string.my2c2pSDK_empty_merchantID);
            } else if (ValidationUtils.isEmpty(getUniqueTransactionCode())) {
                message = context.getString(R.string.my2c2pSDK_empty_uniqueTransactionCode);
            } else if (ValidationUtils.isNotEmpty(getUniqueTransactionCode()) && getUniqueTransactionCode().length() > 20) {
                message = context.getString(R.string.my2c2pSDK_invalid_unique_transaction_code_length_20);
            } else if (ValidationUtils.isNotEmpty(getUniqueTransactionCode()) && !getUniqueTransactionCode().matches("^[a-zA-Z_0-9]+(?: [a-zA-Z_0-9 ]+)?$")) {
                message = context.getString(R.string.my2c2pSDK_invalid_unique_transaction_code_special);
            } else if (ValidationUtils.isEmpty(amount)) {
                message = context.getString(R.string.my2c2pSDK_empty_amount);
            } else if (amount <= 0) {
                message = context.getString(R.string.my2c2pSDK_invalid_amount);
            } else if (ValidationUtils.isEmpty(getDescription())) {
                message = context.getString(R.string.my2c2pSDK_empty_description);
            } else if (ValidationUtils.isEmpty(currencyCode)) {
                message = context.getString(R.string.my2c2pSDK_empty_currencyCode);
            }

            if (message == null) {
                return true;
            } else {
                try {
                    // The exception is thrown and caught at once so the message is printed with a
                    // stack trace. It never reaches the caller, who only sees false.
                    throw new IllegalStateException(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }
}
