// Stand-in for Huawei HMS Core base: reports the HMS stand-ins as available.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() { return INSTANCE; }

    /**
     * Always SUCCESS, unlike the real device check.
     */
    public int isHuaweiMobileServicesAvailable(Context context) { return ConnectionResult.SUCCESS; }
}
