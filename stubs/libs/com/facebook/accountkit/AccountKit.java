// Stand-in for Facebook Account Kit (retired sign-in service): nobody is ever signed in, so logging out does nothing.
package com.facebook.accountkit;

public final class AccountKit {
    public static void logOut() { }
}
