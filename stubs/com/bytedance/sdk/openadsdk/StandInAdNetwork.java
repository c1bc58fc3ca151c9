// Stand-in for the TouTiao ad SDK (an ad service no registry serves): the ad network. It answers
// each load on the calling thread with an ad built from the slot, and plays a shown ad's events
// straight away.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInAdNetwork implements TTAdNative {
    public static final int VIDEO_COMPLETE = 0;
    public static final int VIDEO_SKIPPED = 1;
    public static final int VIDEO_ERROR = 2;

    /** Only tests set these: no fill makes every load fail; the next rewarded video ends so. */
    public static boolean sNoFill;
    public static int sNextRewardVideo = VIDEO_COMPLETE;

    private static final int[] FEED_MODES = {TTAdConstant.IMAGE_MODE_SMALL_IMG,
            TTAdConstant.IMAGE_MODE_LARGE_IMG, TTAdConstant.IMAGE_MODE_GROUP_IMG,
            TTAdConstant.IMAGE_MODE_VIDEO};
    private static final String PICTURE_URL =
            StandInAdNetwork.class.getResource("placeholder.png").toString();

    private final Context mContext;
    private int mFeedCount;

    public StandInAdNetwork(Context context) {
        mContext = context;
    }

    /** Returns the error to answer with, or null when the slot is filled. */
    private static String noFill(AdSlot adSlot) {
        if (adSlot == null) {
            return "no ad slot";
        }
        return sNoFill ? "no fill for " + adSlot.getCodeId() : null;
    }

    @Override
    public void loadBannerAd(AdSlot adSlot, BannerAdListener listener) {
        String error = noFill(adSlot);
        if (error != null) {
            listener.onError(-1, error);
            return;
        }
        listener.onBannerAdLoad(new BannerView(mContext));
    }

    /** A solid banner that tells its listener it is shown whenever it is made visible. */
    private static class BannerView extends View implements TTBannerAd {
        private AdInteractionListener mListener;

        BannerView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(255, 140, 0));
        }

        @Override
        public void setVisibility(int visibility) {
            boolean shows = visibility == VISIBLE && getVisibility() != VISIBLE;
            super.setVisibility(visibility);
            if (shows && mListener != null) {
                mListener.onAdShow(this, 1);
            }
        }

        @Override
        public View getBannerView() {
            return this;
        }

        /**
         * Empty here, so the banner never rotates, whereas the SDK's banner switches to a new ad
         * at this interval.
         */
        @Override
        public void setSlideIntervalTime(int intervalMillis) {
        }

        @Override
        public void setBannerInteractionListener(AdInteractionListener listener) {
            mListener = listener;
        }
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        String error = noFill(adSlot);
        if (error != null) {
            listener.onError(-1, error);
            return;
        }
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(feedAd(adSlot.getCodeId(), FEED_MODES[mFeedCount++ % FEED_MODES.length]));
        }
        listener.onFeedAdLoad(ads);
    }

    private TTFeedAd feedAd(String codeId, int imageMode) {
        // Titles and descriptions are built from a running count and the code id, where the SDK's
        // ads carry the advertiser's own text. The count starts at 1 and is kept per network
        // object.
        int number = mFeedCount;
        int pictures = imageMode == TTAdConstant.IMAGE_MODE_GROUP_IMG ? 3 : 1;
        List<TTImage> images = imageMode == TTAdConstant.IMAGE_MODE_VIDEO ? new ArrayList<>()
                : Collections.nCopies(pictures, new TTImage(PICTURE_URL));
        View video = imageMode == TTAdConstant.IMAGE_MODE_VIDEO ? new View(mContext) : null;
        if (video != null) {
            video.setBackgroundColor(Color.rgb(0, 90, 200));
        }
        return new TTFeedAd() {
            @Override
            public String getTitle() {
                return "Feed ad " + number + " of " + codeId;
            }

            @Override
            public String getDescription() {
                return "Stand-in feed ad for code id " + codeId;
            }

            @Override
            public int getImageMode() {
                return imageMode;
            }

            @Override
            public List<TTImage> getImageList() {
                return images;
            }

            @Override
            public View getAdView() {
                return video;
            }

            // Reports onAdShow as soon as the view is registered and ignores the container,
            // whereas the SDK reports a show only once the ad view is actually seen on screen.
            @Override
            public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
                if (listener == null) {
                    return;
                }
                TTFeedAd ad = this;
                clickView.setOnClickListener(v -> listener.onAdClicked(v, ad));
                listener.onAdShow(ad);
            }
        };
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        String error = noFill(adSlot);
        if (error != null) {
            listener.onError(-1, error);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd() {
            private FullScreenVideoAdInteractionListener mListener;

            @Override
            public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
                mListener = listener;
            }

            @Override
            public void showFullScreenVideoAd(Activity activity) {
                if (mListener != null) {
                    mListener.onAdShow();
                    mListener.onVideoComplete();
                    mListener.onAdClose();
                }
            }
        });
        listener.onFullScreenVideoCached();
    }

    @Override
    public void loadInteractionAd(AdSlot adSlot, InteractionAdListener listener) {
        String error = noFill(adSlot);
        if (error != null) {
            listener.onError(-1, error);
            return;
        }
        listener.onInteractionAdLoad(new TTInteractionAd() {
            private AdInteractionListener mListener;

            @Override
            public void setAdInteractionListener(AdInteractionListener listener) {
                mListener = listener;
            }

            @Override
            public void showInteractionAd(Activity activity) {
                if (mListener != null) {
                    mListener.onAdShow();
                    mListener.onAdDismiss();
                }
            }
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String error = noFill(adSlot);
        if (error != null) {
            listener.onError(-1, error);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd() {
            private RewardAdInteractionListener mListener;

            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                mListener = listener;
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
                int end = sNextRewardVideo;
                sNextRewardVideo = VIDEO_COMPLETE;
                if (mListener == null) {
                    return;
                }
                mListener.onAdShow();
                if (end == VIDEO_ERROR) {
                    mListener.onVideoError();
                } else {
                    if (end == VIDEO_COMPLETE) {
                        mListener.onVideoComplete();
                    }
                    mListener.onRewardVerify(end == VIDEO_COMPLETE, 10, "coins");
                }
                mListener.onAdClose();
            }
        });
        listener.onRewardVideoCached();
    }
}
