/*
 * Stand-in for the ByteDance ad SDK's mediation manager of a loaded ad: tells which source showed
 * it (see MediationAdEcpmInfo).
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {

    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
