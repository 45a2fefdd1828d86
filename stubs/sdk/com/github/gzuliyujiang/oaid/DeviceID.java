// Stand-in for the OAID library com.github.gzuliyujiang:Android_CN_OAID (DeviceID, its asynchronous
// lookup), which the registry does not serve. The lookup answers "not supported", as on the many
// phones without an OAID provider.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID not supported"));
    }
}
