// Stand-in for the Meizu push SDK's (com.meizu.flyme.internet:push-internal) MzSystemUtils.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Answers as a phone without Flyme's push service: not a watch, no cloud app installed. */
public final class MzSystemUtils {
    private MzSystemUtils() {
    }

    public static boolean isWatch() {
        return false;
    }

    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMzPushServicePackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean compareVersion(String version, String target) {
        return version.compareTo(target) >= 0;
    }
}
