// Stand-in for Facebook Account Kit (retired sign-in service): sign-in settings, kept as set.
package com.facebook.accountkit.ui;

import com.facebook.accountkit.PhoneNumber;

public class AccountKitConfiguration {
    /**
     * Has no build(), unlike Account Kit's builder, so these settings are never read.
     */
    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;
        private String defaultCountryCode;
        private PhoneNumber initialPhoneNumber;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfigurationBuilder setDefaultCountryCode(String code) { defaultCountryCode = code; return this; }

        public AccountKitConfigurationBuilder setInitialPhoneNumber(PhoneNumber number) { initialPhoneNumber = number; return this; }
    }
}
