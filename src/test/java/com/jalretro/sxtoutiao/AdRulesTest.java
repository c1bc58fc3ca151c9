/*
 * Puts all five ad classes through the same Init, SetBannerSize, Create and LoadAds order and
 * checks two shared rules. An empty unit id leaves each class uncreated, with no event and no view
 * added. A network with no fill gives one onAdFailedToLoad per class, in the order the classes
 * were loaded.
 */
package com.jalretro.sxtoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bytedance.sdk.openadsdk.StandInAdNetwork;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Rules every ad class shares, checked on all five. */
public class AdRulesTest extends HostTestCase {
    /**
     * Fresh instances on each call, so the two tests share no ad state.
     */
    private static SXInterfaceADS[] allAds() {
        return new SXInterfaceADS[] {new Banner(), new Feed(), new FullScreenVideo(),
                new Interstitial(), new RewardBasedVideo()};
    }

    private static void createAndLoad(SXInterfaceADS ads, String unitID) {
        // The class's simple name serves as the ad name, which is how the expected event strings
        // tell the classes apart.
        ads.Init(ads.getClass().getSimpleName(), unitID);
        ads.SetBannerSize(320, 50);
        ads.Create();
        ads.LoadAds();
    }

    @Test
    public void emptyUnitIdLeavesEveryClassUncreatedAndItsLoadSilent() {
        for (SXInterfaceADS ads : allAds()) {
            createAndLoad(ads, "");
            assertFalse(ads.getClass().getSimpleName(), ads.IsCreated());
        }
        assertEquals(List.of(), mEvents);
        assertEquals(0, SXPluginSDK.GetFrameLayer().getChildCount());
    }

    @Test
    public void failedLoadReachesOnAdFailedToLoadForEveryClass() {
        // HostTestCase sets sNoFill back to false before each test, so this switch stays within
        // this test.
        StandInAdNetwork.sNoFill = true;
        List<String> expected = new ArrayList<>();
        for (SXInterfaceADS ads : allAds()) {
            createAndLoad(ads, "945");
            expected.add("onAdFailedToLoad " + ads.getClass().getSimpleName());
        }
        assertEquals(expected, mEvents);
    }
}
