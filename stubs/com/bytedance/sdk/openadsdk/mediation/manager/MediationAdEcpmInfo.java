/*
 * Stand-in for the ByteDance ad SDK's price info of a shown ad. The stand-in's ad is drawn locally:
 * its price is "0", its source "stand-in", and its slot the requested code id.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {

    private final String ecpm;
    private final String sdkName;
    private final String slotId;

    public MediationAdEcpmInfo(String ecpm, String sdkName, String slotId) {
        this.ecpm = ecpm;
        this.sdkName = sdkName;
        this.slotId = slotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }
}
