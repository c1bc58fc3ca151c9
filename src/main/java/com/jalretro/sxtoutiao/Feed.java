/*
 * Shows native feed ads, each built into its own view, inside a container FrameLayout attached to
 * the shared frame layer from SXPluginSDK. Init makes zero-size layout params. SetBannerSize
 * scales the size into both the slot's image size and the container, and Create builds a slot that
 * asks for three ads and attaches the container on the UI thread. LoadAds stores the fetched list.
 * Each ShowAds takes the last ad from that list, builds a view class chosen by the ad's image
 * mode, and starts a new fetch once the list runs out. HideAds drops the shown view but keeps the
 * remaining ads.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.jalretro.sxtoutiao.feedview.FeedBaseView;
import com.jalretro.sxtoutiao.feedview.FeedGroupPicView;
import com.jalretro.sxtoutiao.feedview.FeedLargePicView;
import com.jalretro.sxtoutiao.feedview.FeedSmallPicView;
import com.jalretro.sxtoutiao.feedview.FeedVideoView;

import java.util.List;

import org.json.JSONObject;

public class Feed implements SXInterfaceADS {
    private Activity mUnityPlayerActivity;
    private String mAdsName;
    private String mAdsUnitID;
    
    private AdSlot mAdSlot;
    /**
     * Layout of the container. Init creates it at 0 by 0, SetBannerSize fills in width and height,
     * and updatePosition edits margins and gravity.
     */
    private FrameLayout.LayoutParams mlayoutParams;
    /**
     * Holds at most the one feed view being shown. It is created by Create and nulled by destroy.
     */
    private FrameLayout mFrameLayout;
    private FrameLayout mBannerParent;
    private SXADSListener mListener;
    private boolean mIsCreated;
    private JSONObject mOtherParm;
    
    private boolean mPosDirty;
    private int mPosX;
    private int mPosY;
    private int mPositionCode;
    
    /**
     * Ads not yet shown, taken from the end. It is null when no ads are held or a new fetch is
     * pending.
     */
    private List<TTFeedAd> mAdLists;
    private FeedBaseView mFeedView;
    private int mWidth;
    private int mHeight;
    
    /**
     * Runs after Create has made mFrameLayout, and adds it to the parent with the current size.
     */
    private void create() {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerParent.addView(mFrameLayout);
                mFrameLayout.setLayoutParams(mlayoutParams);
            }
        });
    }
    
    /**
     * Not posted to the UI thread, because the callback only stores the list and notifies the
     * listener. A request error and an empty or null list both report onAdFailedToLoad.
     */
    private void load() {
        TTAdsSDK.SP().loadFeedAd(mAdSlot, new TTAdNative.FeedAdListener() {
    
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (mListener != null) {
                    mListener.onAdFailedToLoad(mAdsName, "FeedAdLoaded: ad is null!");
                }
            }
    
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    mAdLists = ads;
                    if (mListener != null) {
                        mListener.onAdLoaded(mAdsName);
                    }
                } else {
                    // Set to null rather than left empty, so createView returns false and show
                    // does nothing.
                    mAdLists = null;
                    if (mListener != null) {
                        mListener.onAdFailedToLoad(mAdsName, "FeedAdLoaded: ad is null!");
                    }
                }
            }
        });
    
    }
    
    private void show() {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // no view exists for unsupported image modes
                if (!createView() || mFeedView == null) {
                    return;
                }
    
                // The view is attached to the container first, then RegisterViewForInteraction
                // runs on it, and then any pending position is applied to the container.
                mFrameLayout.addView(mFeedView);
                mFeedView.RegisterViewForInteraction();
                updatePosition();
            }
        });
    }
    
    private void hide() {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ads still in mAdLists are kept, so the next ShowAds takes the next stored
                // ad.
                if (mFrameLayout != null) {
                    mFrameLayout.removeAllViews();
                }
                mFeedView = null;
            }
        });
    }
    
    private void forceUpdatePostion() {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePosition();
            }
        });
    }
    
    /**
     * Returns false only when no ads are held. Otherwise it returns true even when mFeedView stays
     * null, and the removed ad is used up either way.
     */
    private boolean createView() {
        if (mAdLists == null) {
            return false;
        }
    
        // Takes from the end, so the three ads Create asks for are shown last-first over three
        // ShowAds calls.
        TTFeedAd feedAd = mAdLists.remove(mAdLists.size() - 1);
        
        // Clearing the container first keeps one feed view in it, even when ShowAds is called
        // twice without HideAds.
        if (mFrameLayout != null) {
            mFrameLayout.removeAllViews();
        }
        mFeedView = null;
    
        switch (feedAd.getImageMode()) {
            case TTAdConstant.IMAGE_MODE_SMALL_IMG:
                mFeedView = new FeedSmallPicView(mUnityPlayerActivity);
                break;
            case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                mFeedView = new FeedLargePicView(mUnityPlayerActivity);
                break;
            case TTAdConstant.IMAGE_MODE_GROUP_IMG:
                mFeedView = new FeedGroupPicView(mUnityPlayerActivity);
                break;
            case TTAdConstant.IMAGE_MODE_VIDEO:
                mFeedView = new FeedVideoView(mUnityPlayerActivity);
                break;
            default:
                break;
        }
    
        // Once the last ad is taken, the list is nulled and a new fetch starts, so a ShowAds
        // before that fetch returns does nothing. The ad already taken is still shown by this
        // call.
        if (mAdLists.isEmpty()) {
            mAdLists = null;
            load();
        }
    
        if (mFeedView != null) {
            mFeedView.InitFeedAd(feedAd);
        }
        
        return true;
    }
    
    /**
     * Uses the same centring as the banner. After SetBannerSize(int) at scale factor 1 the width
     * is 439, so leftMargin is mPosX - round(219.5) = mPosX - 220. Returns early after destroy,
     * when mFrameLayout is null.
     */
    private void updatePosition() {
        if (null == mFrameLayout) {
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
        mFrameLayout.setLayoutParams(mlayoutParams);
    }
    
    /**
     * Runs on the UI thread like the other view changes, and takes the container out of the parent
     * layout. Resetting mIsCreated keeps LoadAds from calling load() with a null slot.
     */
    private void destory() {
        mUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFrameLayout != null) {
                    mFrameLayout.removeAllViews();
                    mBannerParent.removeView(mFrameLayout);
                }
                mFrameLayout = null;
    
                mFeedView = null;
                mAdLists = null;
                mAdSlot = null;
                mIsCreated = false;
            }
        });
    }
    
    // SXInterfaceADS start
    @Override
    public void Create() {
        if (mAdsUnitID.isEmpty()){
            return;
        }
        mIsCreated = true;
    
        // mWidth and mHeight are read here, so SetBannerSize must come first. setAdCount(3) asks
        // for three ads per fetch.
        mAdSlot = new AdSlot.Builder()
                .setCodeId(mAdsUnitID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mWidth, mHeight)
                .setAdCount(3)
                .build();
    
        // Created here rather than in Init, so a Create after destroy gets a fresh container.
        mFrameLayout = new FrameLayout(mUnityPlayerActivity);
    
        create();
    }
    
    @Override
    public void Init(String adsName, String adUnitID) {
        mAdsName = adsName;
        mAdsUnitID = adUnitID;
    
        mUnityPlayerActivity = SXPluginSDK.GetActivity();
        mBannerParent = SXPluginSDK.GetFrameLayer();
        mListener = SXPluginSDK.GetADSListener();
    
        // Stays at zero size until SetBannerSize writes into this object, which is why
        // SetBannerSize must follow Init.
        mlayoutParams = new FrameLayout.LayoutParams(0, 0);
    
        TTAdsSDK.Init();
    }
    
    @Override
    public void SetOtherParam(JSONObject otherParam) {
        mOtherParm = otherParam;
    }
    
    @Override
    public void SetBannerSize(int width, int height) {
        // Scaled by the plugin factor and truncated; for example, 300 at factor 1.5 gives 450. The
        // same numbers serve as the slot's image size and the container size.
        mWidth = (int)(width * SXPluginSDK.GetScaleFactor());
        mHeight = (int) (height * SXPluginSDK.GetScaleFactor());
        
        mlayoutParams.width = mWidth;
        mlayoutParams.height = mHeight;
    }
    
    @Override
    public void SetBannerSize(int BannerTemplate) {
        // The template value is ignored, and a fixed 439 by 366 is scaled like any other size.
        SetBannerSize(439,366);
    }
    
    @Override
    public void SetBannerPos(int x, int y) {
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
        
        // Unlike SetBannerPos, this applies the new centre at once, without waiting for a show.
        forceUpdatePostion();
    }
    
    @Override
    public void LoadAds() {
        if (mIsCreated){
            // Skipped until Create has built the slot.
            load();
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
