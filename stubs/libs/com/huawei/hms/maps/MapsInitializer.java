// Stand-in for Huawei HMS Map Kit: nothing to initialise.
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    /**
     * Does nothing here; Map Kit sets up its SDK in this call.
     */
    public static void initialize(Context context) { }
}
