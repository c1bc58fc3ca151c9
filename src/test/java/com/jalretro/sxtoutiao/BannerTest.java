/*
 * Takes one banner through its life on a density-2 screen. Loading adds it to the layer as GONE,
 * and showing makes it visible at bottom centre with its size doubled. A position given as a point
 * sets top-left margins, a reload keeps the size and position already applied, and Destory removes
 * it.
 */
package com.jalretro.sxtoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * xhdpi gives display density 2, the factor behind the doubled sizes below.
 */
@Config(qualifiers = "xhdpi")
public class BannerTest extends HostTestCase {
    @Test
    public void bannerIsLoadedHiddenShownPositionedHiddenAndRemoved() throws Exception {
        Banner banner = new Banner();
        banner.Init("banner1", "901121895");
        banner.SetOtherParam(new JSONObject("{\"TTSizeType\":6}"));
        banner.SetBannerSize(320, 50);
        // Position 1 is checked below to give bottom gravity, centred horizontally.
        banner.SetBannerPos(1);
        banner.Create();
        banner.LoadAds();

        FrameLayout layer = SXPluginSDK.GetFrameLayer();
        // The loaded banner is the layer's only child, and it stays GONE until ShowAds.
        View view = layer.getChildAt(0);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(List.of("onAdLoaded banner1"), mEvents);

        banner.ShowAds();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(View.VISIBLE, view.getVisibility());
        // Scale factor 2 turns 320x50 into 640x100.
        assertEquals(640, params.width);
        assertEquals(100, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(List.of("onAdLoaded banner1", "onAdOpened banner1"), mEvents);

        banner.HideAds();
        assertEquals(View.GONE, view.getVisibility());

        // SetBannerPos(x, y) centres the banner on (x, y) at the next show.
        banner.SetBannerPos(400, 300);
        banner.ShowAds();
        params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Gravity.LEFT | Gravity.TOP, params.gravity);
        // Centring on (400, 300): left is 400 - 640/2 = 80 and top is 300 - 100/2 = 250. The point
        // is used as pixels while the size is scaled.
        assertEquals(80, params.leftMargin);
        assertEquals(250, params.topMargin);

        // Moves the shown banner at once, without another ShowAds: left becomes 500 - 320 = 180.
        banner.ForceUpdatePosition(500, 400);
        assertEquals(180, ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin);

        // A reloaded banner keeps the size and position already applied to the one it replaces.
        banner.LoadAds();
        banner.ShowAds();
        // Fetched again because the reload put a new view at index 0.
        view = layer.getChildAt(0);
        params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(640, params.width);
        assertEquals(180, params.leftMargin);

        banner.Destory();
        assertEquals(0, layer.getChildCount());
        assertFalse(banner.IsCreated());
    }
}
