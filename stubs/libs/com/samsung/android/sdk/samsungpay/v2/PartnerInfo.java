// Stand-in for Samsung Pay SDK v2: the partner's service id and data.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public class PartnerInfo {
    /**
     * Both arguments are dropped here.
     */
    public PartnerInfo(String serviceId, Bundle data) { }
}
