// Stand-in for the OAID library com.github.gzuliyujiang:Android_CN_OAID (DeviceIdentifier), which
// the registry does not serve. Only the members the app calls; every lookup answers "not supported"
// (an empty id), as on the many phones without an OAID provider.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static String getOAID(Context context) {
        return "";
    }

    public static String getIMEI(Context context) {
        return "";
    }

    public static String getAndroidID(Context context) {
        return "";
    }

    public static String getGUID(Context context) {
        return "";
    }
}
