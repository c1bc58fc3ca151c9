// Stand-in for the SXPlugin SDK host API (no registry serves it): the events the host hears back.
package com.jalretro.sxpluginsdk;

public interface SXADSListener {
    void onAdLoaded(String adsName);

    void onAdFailedToLoad(String adsName, String error);

    void onAdOpened(String adsName);

    void onAdClosed(String adsName);

    void onAdStarted(String adsName);

    void onAdRewarded(String adsName, String result, float amount);
}
