// Stand-in for the TouTiao ad SDK (an ad service no registry serves): its entry point, which here hands out the stand-in ad network.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return StandInAdNetwork::new;
    }
}
