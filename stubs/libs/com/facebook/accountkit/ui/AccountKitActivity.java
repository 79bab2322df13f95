// Stand-in for Facebook Account Kit (retired sign-in service): holds the response kinds; the sign-in screen itself is gone.
package com.facebook.accountkit.ui;

public class AccountKitActivity {
    /**
     * Account Kit also has AUTHORIZATION_CODE.
     */
    public enum ResponseType { TOKEN }
}
