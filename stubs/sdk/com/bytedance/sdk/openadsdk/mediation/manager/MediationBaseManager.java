// Stand-in for the Pangle/GroMore ad SDK's mediation manager: reports the shown ad's eCPM.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
