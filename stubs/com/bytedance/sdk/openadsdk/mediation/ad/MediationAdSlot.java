/*
 * Stand-in for the ByteDance ad SDK's mediation options of an ad request. Extras are accepted and
 * have no effect here.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    public static class Builder {

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
