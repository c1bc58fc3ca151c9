/*
 * Puts every picture of the ad in one horizontal row, each with width 0 and weight 1, so three
 * pictures get a third of the width each. The row fills the height left under the text, and an
 * empty image list leaves it empty.
 */
package com.jalretro.sxtoutiao.feedview;

import android.app.Activity;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;

/**
 * The ad's three pictures in a row below the text.
 */
public class FeedGroupPicView extends FeedBaseView {
    public FeedGroupPicView(Activity activity) {
        super(activity);
    }
    
    @Override
    protected void initCreative(TTFeedAd ad) {
        LinearLayout row = new LinearLayout(mActivity);
        for (TTImage image : ad.getImageList()) {
            row.addView(createImageView(image.getImageUrl()),
                    new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }
}
