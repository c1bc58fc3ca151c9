/*
 * Wraps one rewarded video ad from the ad SDK behind the plugin's SXInterfaceADS contract. Init
 * stores the name and unit ID and fetches the shared activity and SXADSListener; Create builds an
 * AdSlot with a fixed size and the current orientation. LoadAds requests a video on the UI thread:
 * the load callback stores the ad and maps its playback events to the listener, and the cache
 * callback sets mIsReady and reports onAdLoaded. ShowAds plays a cached video once, and outcomes
 * reach the listener through onAdRewarded as "complete", "skip" or "error".
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class RewardBasedVideo implements SXInterfaceADS {

    private boolean mIsCreated;
    /**
     * True only between onRewardVideoCached and the next show, load or destroy; AdsIsReady returns
     * it.
     */
    private boolean mIsReady;
    private String mAdsUnitID;
    private String mAdsName;
    private AdSlot mAdSlot;
    private JSONObject mOtherParm;

    private Activity activity;
    /**
     * Set as soon as the ad object arrives, which can be before its video is cached.
     */
    private TTRewardVideoAd mRewardVideoAd;
    private SXADSListener adListener;

    private void loadAd() {
        // Cleared here on the calling thread, so AdsIsReady reports false until the new video is
        // cached, even when this load fails.
        mRewardVideoAd = null;
        mIsReady = false;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request is posted to the UI thread, and both callbacks below arrive through
                // this listener.
                TTAdsSDK.SP().loadRewardVideoAd(mAdSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (null != adListener) {
                            adListener.onAdFailedToLoad(mAdsName, "code: " + code + " message: " + message);
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // Storing the ad does not make it showable; show also requires mIsReady,
                        // which waits for onRewardVideoCached.
                        mRewardVideoAd = ad;
                        mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            /**
                             * 广告开始播放
                             */
                            @Override
                            public void onAdShow() {
                                if (null != adListener) {
                                    // The SDK's show event is reported as onAdStarted here, not as
                                    // onAdOpened.
                                    adListener.onAdStarted(mAdsName);
                                }
                            }
                            /**
                             * 广告下载栏点击
                             */
                            @Override
                            public void onAdVideoBarClick() {

                            }

                            /**
                             * 广告关闭回调
                             */
                            @Override
                            public void onAdClose() {
                                if (null != adListener) {
                                    adListener.onAdClosed(mAdsName);
                                }
                            }


                            /**
                             * 视频播放完成回调
                             */
                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onVideoError() {
                                if (null != adListener) {
                                    // A playback error is reported through the reward callback
                                    // with the status "error".
                                    adListener.onAdRewarded(mAdsName, "error", 0.0f);
                                }
                            }

                            /**
                             * 视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                             */
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                Log.d("SXTouTiao", "Calling onRewardVerify() rewardVerify: " + rewardVerify);
                                if (null != adListener) {
                                    // A verified reward becomes "complete" and a rejected one
                                    // becomes "skip". The amount passed is 0.0f in every case, and
                                    // the SDK's rewardAmount and rewardName are not forwarded.
                                    if (rewardVerify) {
                                        adListener.onAdRewarded(mAdsName, "complete", 0.0f);
                                    } else {
                                        adListener.onAdRewarded(mAdsName, "skip", 0.0f);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onRewardVideoCached() {
                        // This is the only place onAdLoaded is sent, so the listener hears of a
                        // load only once the video is cached.
                        mIsReady = true;
                        if (null != adListener) {
                            adListener.onAdLoaded(mAdsName);
                        }
                    }
                });
            }
        });
    }

    private void show(){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Returns when no ad has arrived yet or after Destory.
                if (mRewardVideoAd == null) {
                    return;
                }
                // Returns when the ad exists but is not cached yet or has already been shown.
                if (!mIsReady) {
                    return;
                }
                // Cleared before playing, so each cached video plays at most once per LoadAds.
                mIsReady = false;
                mRewardVideoAd.showRewardVideoAd(activity);
            }
        });
    }

    private void destory() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Runs on the UI thread. Afterwards LoadAds returns early until Create builds a
                // new slot.
                mRewardVideoAd = null;
                mIsReady = false;
                mAdSlot = null;
                mIsCreated = false;
            }
        });
    }

    @Override
    public void Create() {
        // Needs Init first for mAdsUnitID. An empty ID leaves mIsCreated false and no slot, so
        // LoadAds does nothing.
        if (mAdsUnitID.isEmpty()) {
            return;
        }
        mIsCreated = true;

        // The image size is fixed at 1080 x 1920 whatever the screen. Only the orientation follows
        // SXPluginAdsUtils.Orientation().
        mAdSlot = new AdSlot.Builder()
                .setCodeId(mAdsUnitID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920) //竖版高清
                .setUserID("") //用户的ID，以便服务器端校验，可选
                .setOrientation(SXPluginAdsUtils.Orientation())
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
        return mIsReady;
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
