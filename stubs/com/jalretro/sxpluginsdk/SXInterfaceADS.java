// Stand-in for the SXPlugin SDK host API (no registry serves it): the ad interface that the host
// calls on each plug-in ad class, by name.
package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

public interface SXInterfaceADS {
    void Init(String adsName, String adUnitID);

    void SetOtherParam(JSONObject otherParam);

    void SetBannerSize(int width, int height);

    void SetBannerSize(int bannerTemplate);

    void SetBannerPos(int x, int y);

    void SetBannerPos(int positionCode);

    void ForceUpdatePosition(int x, int y);

    void Create();

    void LoadAds();

    void ShowAds();

    void HideAds();

    void Destory();

    boolean IsCreated();

    boolean AdsIsReady();

    SXInterfaceSDK GetSDKInterface();
}
