/*
 * Checks a rewarded video's events for a completed, a skipped and a failed play, with
 * StandInAdNetwork.sNextRewardVideo choosing how each shown video ends. Each show gives
 * onAdStarted, one onAdRewarded whose result names the ending, then onAdClosed, and a second show
 * without a reload adds nothing.
 */
package com.jalretro.sxtoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.StandInAdNetwork;

import org.junit.Test;

import java.util.List;

public class RewardBasedVideoTest extends HostTestCase {
    @Test
    public void videoIsLoadedShownAndRewardedOncePerLoad() {
        RewardBasedVideo video = new RewardBasedVideo();
        video.Init("rv1", "945");
        video.Create();
        video.LoadAds();
        assertTrue(video.AdsIsReady());

        video.ShowAds();
        assertFalse(video.AdsIsReady());
        video.ShowAds();
        assertEquals(List.of("onAdLoaded rv1", "onAdStarted rv1", "onAdRewarded rv1 complete",
                "onAdClosed rv1"), mEvents);

        // A reload that fails leaves nothing ready from the earlier cached video.
        video.LoadAds();
        StandInAdNetwork.sNoFill = true;
        video.LoadAds();
        assertFalse(video.AdsIsReady());

        video.Destory();
        assertFalse(video.IsCreated());
    }

    @Test
    public void skippedAndFailedVideosReportSkipAndError() {
        RewardBasedVideo video = new RewardBasedVideo();
        video.Init("rv1", "945");
        video.Create();
        // The network reads this switch once per show and sets it back to complete afterwards, so
        // it must be set again before the error case.
        StandInAdNetwork.sNextRewardVideo = StandInAdNetwork.VIDEO_SKIPPED;
        video.LoadAds();
        video.ShowAds();
        StandInAdNetwork.sNextRewardVideo = StandInAdNetwork.VIDEO_ERROR;
        video.LoadAds();
        video.ShowAds();
        assertEquals(List.of("onAdLoaded rv1", "onAdStarted rv1", "onAdRewarded rv1 skip",
                "onAdClosed rv1", "onAdLoaded rv1", "onAdStarted rv1", "onAdRewarded rv1 error",
                "onAdClosed rv1"), mEvents);
    }
}
