// Stand-in for the TouTiao ad SDK (an ad service no registry serves): one loaded feed (native) ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTFeedAd {
    String getTitle();

    String getDescription();

    int getImageMode();

    List<TTImage> getImageList();

    /** The video view, for IMAGE_MODE_VIDEO; null for the picture modes. */
    View getAdView();

    void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }
}
