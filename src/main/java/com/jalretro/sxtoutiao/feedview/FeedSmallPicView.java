/*
 * Turns the base view into a row: an 80 dp square picture at index 0, ahead of the text, which
 * then takes the remaining width through weight 1. At density 2 (xhdpi) the picture is 160 by 160
 * pixels.
 */
package com.jalretro.sxtoutiao.feedview;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * One small picture beside the text.
 */
public class FeedSmallPicView extends FeedBaseView {
    public FeedSmallPicView(Activity activity) {
        super(activity);
    }
    
    @Override
    protected void initCreative(TTFeedAd ad) {
        setOrientation(HORIZONTAL);
        mTextLayout.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        addView(createImageView(ad.getImageList().get(0).getImageUrl()), 0, new LayoutParams(size, size));
    }
}
