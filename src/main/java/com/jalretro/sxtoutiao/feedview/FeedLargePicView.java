/*
 * Shows only the first picture of the ad across the full width and the height left under the text.
 * An ad with no pictures makes get(0) throw.
 */
package com.jalretro.sxtoutiao.feedview;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * One large picture below the text.
 */
public class FeedLargePicView extends FeedBaseView {
    public FeedLargePicView(Activity activity) {
        super(activity);
    }
    
    @Override
    protected void initCreative(TTFeedAd ad) {
        addView(createImageView(ad.getImageList().get(0).getImageUrl()),
                new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }
}
