/*
 * Loads and shows one full-screen video ad at a time through the SXInterfaceADS calls. Init stores
 * the activity and listener. Create builds a slot whose orientation follows the app or an override
 * in the other params, and LoadAds drops any held ad and requests a new one. When the ad arrives,
 * its interaction listener forwards show and close events and isLoaded turns true, which
 * AdsIsReady reports. ShowAds plays the ad once and clears the flag. The size, position and hide
 * calls have no effect for this ad type.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class FullScreenVideo implements SXInterfaceADS {
    private Activity activity;
    private String mAdsName;
    private String mAdsUnitID;
    
    private AdSlot mAdSlot;
    private SXADSListener adListener;
    /**
     * True only from a load's success until the next show, load or destroy; read by AdsIsReady and
     * by show.
     */
    private boolean isLoaded;
    private boolean mIsCreated;
    
    private JSONObject mOtherParm;
    /**
     * The last loaded ad, kept after it is shown until the next load or destroy clears it.
     */
    private TTFullScreenVideoAd mTTFullVideoAd;
    
    private void loadAd() {
        // clear runs on the calling thread before the request is posted, so a ready ad is dropped
        // at once.
        clear();
        
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Also reset here so that AdsIsReady reads false while the request is pending.
                isLoaded = false;
    
                TTAdsSDK.SP().loadFullScreenVideoAd(mAdSlot,
                        new TTAdNative.FullScreenVideoAdListener() {
                            
                            @Override
                            public void onError(int code, String message) {
                                Log.i("SXTouTiao", "FullScreenVideo onError");
                                if (adListener != null) {
                                    adListener.onAdFailedToLoad(mAdsName, "code: "+code + "  message: "+message);
                                }
                            }
                
                            //返回广告数据
                            @Override
                            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                                // The interaction listener is set before isLoaded turns true, so
                                // any ad AdsIsReady reports already has its events wired to
                                // adListener.
                                mTTFullVideoAd = ad;
                                //设置全屏广告互动监听回调
                                mTTFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                    // Only show and close reach adListener. Bar clicks,
                                    // completion, skips and caching are only logged.
                                    @Override
                                    public void onAdShow() {
                                        Log.i("SXTouTiao", "FullScreenVideo onAdShow");
                                        if (adListener != null) {
                                            adListener.onAdOpened(mAdsName);
                                        }
                                    }
    
                                    @Override
                                    public void onAdVideoBarClick() {
                                        Log.i("SXTouTiao", "FullScreenVideo onAdVideoBarClick");
                                    }
    
                                    @Override
                                    public void onAdClose() {
                                        Log.i("SXTouTiao", "FullScreenVideo onAdClose");
                                        if (adListener != null) {
                                            adListener.onAdClosed(mAdsName);
                                        }
                                    }
    
                                    @Override
                                    public void onVideoComplete() {
                                        Log.i("SXTouTiao", "FullScreenVideo onVideoComplete");
                                    }
    
                                    @Override
                                    public void onSkippedVideo() {
                                        Log.i("SXTouTiao", "FullScreenVideo onSkippedVideo");
                                    }
                                });
                                isLoaded = true;
                                Log.i("SXTouTiao", "FullScreenVideo onFullScreenVideoAdLoad");
                            }
                
                            //视频缓存到本地的回调
                            @Override
                            public void onFullScreenVideoCached() {
                                Log.i("SXTouTiao", "FullScreenVideo onFullScreenVideoCached");
                            }
                        });
            }
        });
    }
    
    /**
     * isLoaded is cleared before showing, so each loaded ad is shown at most once.
     */
    private void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns when nothing has loaded or when a new load or destroy has cleared the
                // ad.
                if (mTTFullVideoAd == null) {
                    return;
                }
    
                //在获取到广告后展示
                if (isLoaded) {
                    isLoaded = false;
                    mTTFullVideoAd.showFullScreenVideoAd(activity);
                } else {
                    Log.i("SXTouTiao", "FullScreenVideo was not ready to be shown.");
                }
            }
        });
    }
    
    private void destory() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread, so IsCreated stays true until this runs.
                clear();                
                isLoaded = false;
                mAdSlot = null;
                mIsCreated = false;
            }
        });
    }
    
    /**
     * Detaches the interaction listener so a dropped ad no longer sends events to this instance.
     */
    private void clear() {
        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.setFullScreenVideoAdInteractionListener(null);
        }
        mTTFullVideoAd = null;
    }
    
    // SXInterfaceADS start
    @Override
    public void Create() {
        // Cleared before the unit ID check, so even an instance that cannot load reports not
        // ready.
        isLoaded = false;
        if (mAdsUnitID.isEmpty()){
            return;
        }
        
        mIsCreated = true;
    
        int orientation = TTAdConstant.VERTICAL;
        // Vertical unless SXPluginAdsUtils.Orientation() returns 2.
        if (SXPluginAdsUtils.Orientation() == 2) {
            orientation = TTAdConstant.HORIZONTAL;
        }
    
        // A TTAdConstant entry in the other params replaces this with its raw int, so
        // SetOtherParam must come before Create.
        if (mOtherParm != null && !mOtherParm.isNull("TTAdConstant")) {
            orientation = mOtherParm.optInt("TTAdConstant");
        }
    
        // 1080 by 1920 is requested whatever the orientation.
        mAdSlot = new AdSlot.Builder()
                .setCodeId(mAdsUnitID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
    }
    
    @Override
    public void Init(String adsName, String adUnitID) {
        mAdsName = adsName;
        mAdsUnitID = adUnitID;
        
        activity = SXPluginSDK.GetActivity();
        adListener = SXPluginSDK.GetADSListener();
        
        TTAdsSDK.Init();
    }
    
    @Override
    public void SetOtherParam(JSONObject otherParam) {
        mOtherParm = otherParam;
    }
    
    @Override
    public void SetBannerSize(int width, int height) {
    }
    
    @Override
    public void SetBannerSize(int BannerTemplate) {
    }
    
    @Override
    public void SetBannerPos(int x, int y) {
    }
    
    @Override
    public void SetBannerPos(int positionCode) {
    }
    
    @Override
    public void ForceUpdatePosition(int x, int y) {
    }
    
    @Override
    public void LoadAds() {
        // mAdSlot is null before a successful Create and after destroy, so loads only run between
        // the two.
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
    public void HideAds() {
    }
    
    @Override
    public void Destory() {
        destory();
    }
    
    @Override
    public boolean IsCreated() {
        return mIsCreated;
    }
    
    @Override
    public boolean AdsIsReady() {
        return isLoaded;
    }
    
    @Override
    public SXInterfaceSDK GetSDKInterface() {
        return null;
    }
    // SXInterfaceADS end
}
