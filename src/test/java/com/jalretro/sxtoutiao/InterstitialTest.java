/*
 * Checks that an interstitial is ready straight after LoadAds and not once shown, and that a
 * second show without a reload adds nothing to the single opened and closed pair. No onAdLoaded is
 * expected for this class.
 */
package com.jalretro.sxtoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class InterstitialTest extends HostTestCase {
    @Test
    public void interstitialIsReadyOnceLoadedAndShownOncePerLoad() {
        Interstitial interstitial = new Interstitial();
        interstitial.Init("inter1", "945");
        interstitial.Create();
        interstitial.LoadAds();
        assertTrue(interstitial.AdsIsReady());

        interstitial.ShowAds();
        assertFalse(interstitial.AdsIsReady());
        interstitial.ShowAds();
        assertEquals(List.of("onAdOpened inter1", "onAdClosed inter1"), mEvents);

        interstitial.Destory();
        assertFalse(interstitial.IsCreated());
    }
}
