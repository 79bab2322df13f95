// Stand-in for Facebook Account Kit (retired sign-in service): a sign-in result passed in an Intent.
package com.facebook.accountkit;

import android.os.Parcelable;

public interface AccountKitLoginResult extends Parcelable {
}
