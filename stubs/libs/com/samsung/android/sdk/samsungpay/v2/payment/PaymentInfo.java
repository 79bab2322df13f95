// Stand-in for Samsung Pay SDK v2: the payment sheet's order details (nothing reads them: the sheet never opens).
package com.samsung.android.sdk.samsungpay.v2.payment;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import java.util.List;

public class PaymentInfo {
    public enum PaymentProtocol { PROTOCOL_3DS }

    public Address getBillingAddress() { return null; }

    public static class Address {
    }

    public static class Amount {
        public static class Builder {
            /**
             * Setters here drop their values and build() returns an empty object, as in the outer
             * Builder; the SDK's builders keep them for the payment sheet.
             */
            public Builder setCurrencyCode(String value) { return this; }
            public Builder setItemTotalPrice(String value) { return this; }
            public Builder setShippingPrice(String value) { return this; }
            public Builder setTax(String value) { return this; }
            public Builder setTotalPrice(String value) { return this; }
            public Amount build() { return new Amount(); }
        }
    }

    public static class Builder {
        public Builder setMerchantId(String value) { return this; }
        public Builder setMerchantName(String value) { return this; }
        public Builder setOrderNumber(String value) { return this; }
        public Builder setPaymentProtocol(PaymentProtocol value) { return this; }
        public Builder setAllowedCardBrands(List<SpaySdk.Brand> value) { return this; }
        public Builder setCardHolderNameEnabled(boolean value) { return this; }
        public Builder setRecurringEnabled(boolean value) { return this; }
        public Builder setAmount(Amount value) { return this; }
        public PaymentInfo build() { return new PaymentInfo(); }
    }
}
