/*
 * Stand-in for the ByteDance ad SDK's mediation privacy settings, which the app overrides. The
 * stand-in shows no personalised ads, so it never asks.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {

    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
