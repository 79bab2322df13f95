// Stand-in for Samsung Pay SDK v2: status callback.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public interface StatusListener {
    void onSuccess(int status, Bundle data);
    void onFail(int errorCode, Bundle errorData);
}
