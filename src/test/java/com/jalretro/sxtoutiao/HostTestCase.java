/*
 * Base class for the ad tests. Before each test it resets StandInAdNetwork's static switches,
 * builds a fresh activity and hands it to SXPluginSDK with a listener that records each event as
 * "<event> <ad name>". Subclasses check mEvents to see which callbacks fired and in what order.
 */
package com.jalretro.sxtoutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.StandInAdNetwork;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part: hands an activity and a listener that records every event to SXPluginSDK.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestCase {
    /**
     * A new list for each test, since JUnit makes a new instance for every test method.
     */
    protected final List<String> mEvents = new ArrayList<>();
    protected Activity mActivity;

    @Before
    public void setUpHost() {
        // The switches are static, so without this reset a test that turns on no fill would make
        // loads fail in the tests after it.
        StandInAdNetwork.sNoFill = false;
        StandInAdNetwork.sNextRewardVideo = StandInAdNetwork.VIDEO_COMPLETE;
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        SXPluginSDK.Init(mActivity, new SXADSListener() {
            @Override
            public void onAdLoaded(String adsName) {
                mEvents.add("onAdLoaded " + adsName);
            }

            @Override
            public void onAdFailedToLoad(String adsName, String error) {
                // The error text is dropped, so tests compare only which ad failed.
                mEvents.add("onAdFailedToLoad " + adsName);
            }

            @Override
            public void onAdOpened(String adsName) {
                mEvents.add("onAdOpened " + adsName);
            }

            @Override
            public void onAdClosed(String adsName) {
                mEvents.add("onAdClosed " + adsName);
            }

            @Override
            public void onAdStarted(String adsName) {
                mEvents.add("onAdStarted " + adsName);
            }

            @Override
            public void onAdRewarded(String adsName, String result, float amount) {
                // The amount is dropped, but the result string, such as complete, skip or error,
                // is kept for the tests to compare.
                mEvents.add("onAdRewarded " + adsName + " " + result);
            }
        });
    }
}
