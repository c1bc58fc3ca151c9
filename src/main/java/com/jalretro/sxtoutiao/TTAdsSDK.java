package com.jalretro.sxtoutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalretro.sxpluginsdk.SXPluginSDK;

/**
 * The one TTAdNative that every ad slot loads through, shared by all ad instances.
 */
public class TTAdsSDK {
    /**
     * This field is static, so it is kept for the life of the class; later Init calls reuse the
     * one made with the first activity.
     */
    private static TTAdNative mTTAdNative;
    
    /**
     * Every ad instance's Init calls this, so only the first call makes the TTAdNative.
     */
    public static void Init() {
        if (mTTAdNative == null) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(SXPluginSDK.GetActivity());
        }
    }
    
    /**
     * Returns null until Init has run.
     */
    public static TTAdNative SP() {
        return mTTAdNative;
    }
}
