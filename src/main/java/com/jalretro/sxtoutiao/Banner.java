/*
 * Shows one banner ad inside the shared frame layer that SXPluginSDK supplies, behind the
 * SXInterfaceADS calls. Init stores the activity, parent layout and listener. SetBannerSize fixes
 * the on-screen size and the requested image size, Create builds the ad slot from that image size,
 * and LoadAds fetches a banner whose view is attached hidden under the parent. ShowAds and HideAds
 * only toggle visibility. Positions from SetBannerPos are held in fields and applied by
 * updatePosition at the next show or forced update. Loading, showing, hiding, repositioning and
 * destroying are started on the activity's UI thread through runOnUiThread.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class Banner implements SXInterfaceADS {
    private Activity mUnityPlayerActivity;
    private String mAdsName;
    private String mAdsUnitID;
    
    /**
     * Set only after a successful load, and cleared before each new load and on destroy.
     */
    private TTBannerAd mTTBannerAd;
    /**
     * On-screen size in pixels, replaced as a new object by changeSize. updatePosition edits its
     * margins and gravity in place, and each newly loaded view is added with it.
     */
    private FrameLayout.LayoutParams mlayoutParams;
    /**
     * The banner view attached to mBannerParent. It is null from the start of a reload until that
     * load succeeds.
     */
    private View mAdView;
    private FrameLayout mBannerParent;
    private SXADSListener mListener;
    /**
     * True from a Create with a non-empty unit ID until destroy runs. LoadAds does nothing while
     * it is false.
     */
    private boolean mIsCreated;
    private JSONObject mOtherParm;
    
    /**
     * Set by the position setters and cleared by updatePosition, so a position is applied once per
     * change rather than on every show.
     */
    private boolean mPosDirty;
    private int mPosX;
    private int mPosY;
    /**
     * -1 means centre the banner on mPosX and mPosY. Any other value is a code that
     * SXPluginAdsUtils maps to a gravity.
     */
    private int mPositionCode;
    
    
    private AdSlot mAdSlot;
    /**
     * Image size requested from the ad slot, separate from the on-screen size held in
     * mlayoutParams.
     */
    private int mWidth;
    private int mHeight;
    
    private void create() {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdView();
            }
        });
    }
    
    /**
     * Detaches any previous banner and clears both references before requesting, so show and hide
     * ignore the old ad while the new one loads.
     */
    private void createAdView() {
        if (mAdView != null && mAdView.getParent() != null) {
            mBannerParent.removeView(mAdView);
        }
        mTTBannerAd = null;
        mAdView = null;
        
        // loadBannerAd is called on TTAdsSDK.SP() with the slot built by Create. A request error
        // and a null ad or view both reach the listener as onAdFailedToLoad for mAdsName.
        TTAdsSDK.SP().loadBannerAd(mAdSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (mListener != null) {
                    mListener.onAdFailedToLoad(mAdsName, "TaoTiao Load Error Code:" + errorCode + "  Message: " + errorMessage);
                }
            }
    
            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                if (ad == null || ad.getBannerView() == null) {
                    if (mListener != null) {
                        mListener.onAdFailedToLoad(mAdsName, "onBannerAdLoad ttBannerAd is Null");
                    }
                    return;
                }
                
                // mAdView was nulled when this load began, so it is non-null here only if another
                // load attached a view meanwhile. Removing it keeps one banner in the parent.
                if (mAdView != null && mAdView.getParent() != null) {
                    mBannerParent.removeView(mAdView);
                }
                mTTBannerAd = ad;
                // 30 * 1000 is 30,000 milliseconds, or 30 seconds, passed as the slide interval.
                mTTBannerAd.setSlideIntervalTime(30 * 1000);
                //设置广告互动监听回调
                mTTBannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }
    
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("SXTouTiao", "Banner Calling onAdShow Type: " + type);
                        if (mListener == null) {
                            return;
                        }
                        
                        // Only onAdShow is forwarded, as onAdOpened; clicks are not reported.
                        mListener.onAdOpened(mAdsName);
                    }
                });
                
                // The view is attached hidden. show() only reveals views that are not VISIBLE, so
                // starting as GONE is what lets the first ShowAds work. It takes mlayoutParams, so
                // a reloaded banner keeps the size and position already applied to the old one.
                mAdView = ad.getBannerView();
                mBannerParent.addView(mAdView, mlayoutParams);
                mAdView.setVisibility(View.GONE);
                
                if (mListener != null) {
                    mListener.onAdLoaded(mAdsName);
                }
            }
        });
        
    }
    
    private void show() {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returning on an already visible view makes repeated ShowAds calls do nothing,
                // including the position update below.
                if (mAdView == null || mAdView.getVisibility() == View.VISIBLE) {
                    return;
                }
                
                Log.d("SXTouTiao", "Calling show() on Android");
                mAdView.setVisibility(View.VISIBLE);
                // The pending position is applied only on the switch to VISIBLE. A position set
                // while the banner is showing waits for a forced update or the next hide and show.
                updatePosition();
            }
        });
    }
    
    private void hide() {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView == null || mAdView.getVisibility() == View.GONE) {
                    return;
                }
                
                Log.d("SXTouTiao", "Calling hide() on Android");
                mAdView.setVisibility(View.GONE);
            }
        });
    }
    
    /**
     * Runs on the UI thread because callers post it. With no view it returns before clearing
     * mPosDirty, so a position set before the banner loads is kept until show. Centring example:
     * width 480 and mPosX 500 give leftMargin 500 - round(240.0) = 260, which puts the banner's
     * middle at x 500.
     */
    private void updatePosition() {
        if (null == mAdView) {
            return;
        }
        
        if (!mPosDirty) {
            return;
        }
        mPosDirty = false;
        
        if (mPositionCode == -1) {
            mlayoutParams.leftMargin = mPosX - Math.round(mlayoutParams.width * 0.5f);
            mlayoutParams.topMargin = mPosY - Math.round(mlayoutParams.height * 0.5f);
            mlayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        } else {
            mlayoutParams.leftMargin = 0;
            mlayoutParams.topMargin = 0;
            mlayoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(mPositionCode);
        }
        mAdView.setLayoutParams(mlayoutParams);
    }
    
    /**
     * Applies the position set by ForceUpdatePosition without waiting for a show, but still only
     * once a view is loaded.
     */
    private void forceUpdatePostion() {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePosition();
            }
        });
    }
    
    private void destory() {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null && mAdView.getParent() != null) {
                    mBannerParent.removeView(mAdView);
                }
                mTTBannerAd = null;
                mAdView = null;
                // Clearing the slot and mIsCreated makes LoadAds do nothing until Create builds a
                // new slot.
                mAdSlot = null;
                
                mIsCreated = false;
            }
        });
    }
    
    /**
     * Scales by SXPluginSDK.GetScaleFactor and truncates: 320 by 50 at factor 1.5 gives 480 by 75.
     * The new params start with zero margins and default gravity. An attached view takes the new
     * size only when it is reloaded or when updatePosition sets these params on it.
     */
    private void changeSize(int wid, int hei) {
        int rlyoutWid = (int) (wid * SXPluginSDK.GetScaleFactor());
        int rlyoutHei = (int) (hei * SXPluginSDK.GetScaleFactor());
        mlayoutParams = new FrameLayout.LayoutParams(rlyoutWid, rlyoutHei);
        
    }
    
    /**
     * Fills mWidth and mHeight for codes 0 to 7; for example, code 4 gives 600 by 90. Any other
     * code leaves both unchanged.
     */
    private void getTTSizeType(int sizeCode){
        switch (sizeCode){
            case 0:
                mWidth = 600;mHeight = 300;
                break;
            case 1:
                mWidth = 600;mHeight = 400;
                break;
            case 2:
                mWidth = 600;mHeight = 500;
                break;
            case 3:
                mWidth = 600;mHeight = 260;
                break;
            case 4:
                mWidth = 600;mHeight = 90;
                break;
            case 5:
                mWidth = 600;mHeight = 150;
                break;
            case 6:
                mWidth = 640;mHeight = 100;
                break;
            case 7:
                mWidth = 690;mHeight = 388;
                break;
            default:
                break;
        }
    }
    
    // SXInterfaceADS start
    @Override
    public void Create() {
        // An empty unit ID leaves mIsCreated false, so later LoadAds calls do nothing.
        if (mAdsUnitID.isEmpty()){
            return;
        }
        
        mIsCreated = true;
        // mWidth and mHeight are read at this point, so SetBannerSize must come before Create to
        // affect the requested image size.
        mAdSlot = new AdSlot.Builder()
                .setCodeId(mAdsUnitID) //id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mWidth, mHeight)
                .build();
    }
    
    @Override
    public void Init(String adsName, String AdUnitID) {
        mAdsName = adsName;
        mAdsUnitID = AdUnitID;
        
        mUnityPlayerActivity = SXPluginSDK.GetActivity();
        mBannerParent = SXPluginSDK.GetFrameLayer();
        mListener = SXPluginSDK.GetADSListener();
        
        TTAdsSDK.Init();
    }
    
    @Override
    public void SetOtherParam(JSONObject otherParam) {
        mOtherParm = otherParam;
    }
    
    @Override
    public void SetBannerSize(int width, int height) {
        //设置广告默认值
        mWidth = -1;
        mHeight = -1;
        
        // Both fields were just reset to -1 as an unset marker. A missing TTSizeType, or one
        // outside 0 to 7, therefore falls back to 600 by 500, while TTSizeType 6 gives 640 by 100.
        if (mOtherParm != null && !mOtherParm.isNull("TTSizeType")) {
            getTTSizeType(mOtherParm.optInt("TTSizeType"));
        }
    
        if (mWidth == -1){
            mWidth = 600;
        }
    
        if (mHeight == -1){
            mHeight = 500;
        }
        
        // The on-screen size comes from the caller's width and height, not from the TTSizeType
        // image size.
        changeSize(width, height);
    }
    
    @Override
    public void SetBannerSize(int BannerTemplate) {
        // The template argument is ignored: the image size and the on-screen size both become 640
        // by 100, and the on-screen size is then scaled.
        mWidth = 640;mHeight = 100;
        changeSize(mWidth,mHeight);
    }
    
    @Override
    public void SetBannerPos(int x, int y) {
        // -1 switches updatePosition to centring on x and y.
        mPositionCode = -1;
        mPosX = x;
        mPosY = y;
        mPosDirty = true;
    }
    
    @Override
    public void SetBannerPos(int positionCode) {
        mPositionCode = positionCode;
        mPosDirty = true;
    }
    
    @Override
    public void ForceUpdatePosition(int x, int y) {
        mPositionCode = -1;
        mPosX = x;
        mPosY = y;
        mPosDirty = true;
        
        // Unlike SetBannerPos, this also posts updatePosition at once.
        forceUpdatePostion();
    }
    
    @Override
    public void LoadAds() {
        // The guard keeps create from running with the null slot left by a skipped Create or by
        // destroy.
        if (mIsCreated){
            create();
        }
    }
    
    @Override
    public void ShowAds() {
        show();
    }
    
    @Override
    public void HideAds() {
        hide();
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
        return true;
    }
    
    @Override
    public SXInterfaceSDK GetSDKInterface() {
        return null;
    }
    // SXInterfaceADS end
}
