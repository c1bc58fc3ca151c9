/*
 * Wraps one interstitial ad from the ad SDK behind the plugin's SXInterfaceADS contract. Init
 * stores the ad name and unit ID and picks up the shared activity and SXADSListener; Create turns
 * the unit ID into a screen-sized AdSlot; LoadAds requests an ad on the UI thread, and the success
 * callback stores it, hooks its show and dismiss events to the listener and sets isLoaded. ShowAds
 * plays the stored ad once. Calls must come in the order Init, Create, LoadAds, ShowAds, and
 * Destory undoes Create.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class Interstitial implements SXInterfaceADS {
    /**
     * Set only by Create when the unit ID is non-empty and cleared by destory; IsCreated returns
     * it.
     */
    private boolean mIsCreated;
    private String mAdsUnitID;
    private String mAdsName;
    /**
     * Null before Create, after an empty unit ID or after Destory, which makes LoadAds return
     * without a request.
     */
    private AdSlot mAdSlot;
    private JSONObject mOtherParm;

    private Activity activity;
    private SXADSListener adListener;

    private TTInteractionAd interstitial;
    /**
     * Becomes true only in the load callback, after the interaction listener is attached;
     * AdsIsReady returns it and show consumes it.
     */
    private boolean isLoaded;

    private void loadAd() {
        // Runs on the calling thread before the request is posted, so AdsIsReady turns false
        // immediately while the new load is pending.
        clear();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdsSDK.SP().loadInteractionAd(mAdSlot, new TTAdNative.InteractionAdListener() {
                    /**
                     * 错误回调
                     *
                     * @param code
                     * @param message
                     */
                    @Override
                    public void onError(int code, String message) {
                        Log.i("SXTouTiao","onAdFailed");
                        if (null != adListener) {
                            adListener.onAdFailedToLoad(mAdsName, "code: " + code + "  message: " + message);
                        }
                    }

                    /**
                     * 广告信息加载成功的回调
                     *
                     * @param ad
                     */
                    @Override
                    public void onInteractionAdLoad(TTInteractionAd ad) {
                        // Callers learn of a successful load only by polling AdsIsReady, because
                        // no loaded event goes to the listener here.
                        interstitial = ad;
                        interstitial.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                            /**
                             * 广告展示
                             */
                            @Override
                            public void onAdShow() {
                                Log.i("SXTouTiao","onAdPresent");
                                if (null != adListener) {
                                    adListener.onAdOpened(mAdsName);
                                }
                            }

                            /**
                             * 广告点击
                             */
                            @Override
                            public void onAdClicked() {
                            }

                            /**
                             * 广告消失回调
                             */
                            @Override
                            public void onAdDismiss() {
                                Log.i("SXTouTiao","onAdDismissed");
                                if (null != adListener) {
                                    adListener.onAdClosed(mAdsName);
                                }
                            }
                        });

                        isLoaded = true;
                    }
                });
            }
        });


    }

    private void show(){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // ShowAds before any successful load, or after Destory, does nothing.
                if (interstitial == null) {
                    return;
                }

                if (isLoaded) {
                    // Cleared before showing, so a second ShowAds on the same ad only logs the
                    // message below until LoadAds delivers a new one.
                    isLoaded = false;
                    interstitial.showInteractionAd(activity);
                } else {
                    Log.d("SXTouTiao", "Interstitial was not ready to be shown.");
                }
            }
        });
    }

    private void destory() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Runs on the UI thread, after any load or show already posted there.
                clear();

                mAdSlot = null;
                mIsCreated = false;
            }
        });
    }

    /**
     * Detaches the listener before dropping the reference so the released ad can no longer send
     * open or close events. isLoaded goes with the ad, so AdsIsReady is false until a new one
     * loads.
     */
    private void clear() {
        if (null != interstitial) {
            interstitial.setAdInteractionListener(null);
        }
        interstitial = null;
        isLoaded = false;
    }

    @Override
    public void Create() {
        // mAdsUnitID comes from Init, so Init must run first or isEmpty has no string to test.
        isLoaded = false;
        if (mAdsUnitID.isEmpty()) {
            return;
        }
        mIsCreated = true;

        //横屏3:2 竖屏2:3
        float width = SXPluginAdsUtils.ScreenWidthPixel();
        float height = SXPluginAdsUtils.ScreenHeightPixel();
        // Orientation 2 takes the landscape branch: a 1080 px tall screen gives a width of 1080 /
        // 2 * 3 = 1620. Otherwise a 1080 px wide screen gives a height of 1620.
        if (SXPluginAdsUtils.Orientation() == 2) {
            width = height / 2.0f * 3.0f;
        } else {
            height = width / 2.0f * 3.0f;
        }
        // The float sizes are truncated to int for the slot.
        mAdSlot = new AdSlot.Builder()
                .setCodeId(mAdsUnitID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize((int)width, (int)height)
                .build();
    }

    @Override
    public void Init(String adsName, String unitID) {
        mAdsName = adsName;
        mAdsUnitID = unitID;
        activity = SXPluginSDK.GetActivity();
        adListener = SXPluginSDK.GetADSListener();

        // Every instance calls TTAdsSDK.Init from its own Init.
        TTAdsSDK.Init();
    }

    @Override
    public void SetOtherParam(JSONObject otherParm) {
        mOtherParm = otherParm;
    }

    @Override
    public void LoadAds() {
        if (mAdSlot == null) {
            return;
        }

        loadAd();
    }

    @Override
    public void ShowAds() {
        show();
    }

    @Override
    public void Destory() {
        destory();
    }

    @Override
    public boolean AdsIsReady() {
        return isLoaded;
    }



    //以下不需要核心关注
    @Override
    public void ForceUpdatePosition(int left, int top) {

    }

    @Override
    public SXInterfaceSDK GetSDKInterface() {
        return null;
    }

    @Override
    public void HideAds() {

    }

    @Override
    public boolean IsCreated() {
        return mIsCreated;
    }

    @Override
    public void SetBannerPos(int type) {

    }

    @Override
    public void SetBannerPos(int left, int top) {

    }

    @Override
    public void SetBannerSize(int width, int height) {

    }

    @Override
    public void SetBannerSize(int type) {

    }
}
