/*
 * Adds the view the ad supplies under the text, filling the remaining height. When getAdView gives
 * null, only the title and description show.
 */
package com.jalretro.sxtoutiao.feedview;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * The ad's video view below the text.
 */
public class FeedVideoView extends FeedBaseView {
    public FeedVideoView(Activity activity) {
        super(activity);
    }
    
    @Override
    protected void initCreative(TTFeedAd ad) {
        View video = ad.getAdView();
        if (video != null) {
            addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }
}
