/*
 * Checks that a full-screen video is ready only between a load and its show, and that a second
 * ShowAds without a reload adds no events. Exactly one onAdOpened and onAdClosed pair is expected,
 * and no onAdLoaded is recorded for this class.
 */
package com.jalretro.sxtoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class FullScreenVideoTest extends HostTestCase {
    @Test
    public void videoIsReadyOnceLoadedAndShownOncePerLoad() throws Exception {
        FullScreenVideo video = new FullScreenVideo();
        video.Init("fsv1", "945");
        video.SetOtherParam(new JSONObject("{\"TTAdConstant\":2}"));
        video.Create();
        assertFalse(video.AdsIsReady());
        video.LoadAds();
        assertTrue(video.AdsIsReady());

        video.ShowAds();
        assertFalse(video.AdsIsReady());
        video.ShowAds();
        assertEquals(List.of("onAdOpened fsv1", "onAdClosed fsv1"), mEvents);

        video.Destory();
        assertFalse(video.IsCreated());
    }
}
