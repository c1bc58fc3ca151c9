/*
 * Checks that a feed slot shows one ad at a time in a container FrameLayout kept in the layer,
 * picks the view class from the ad's image mode, and serves a batch of three ads in reverse before
 * fetching the next batch. Each shown ad's number is read from its title, which depends on
 * StandInAdNetwork titling ads "Feed ad N of <code id>" and cycling the modes small, large, group,
 * video.
 */
package com.jalretro.sxtoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.jalretro.sxtoutiao.feedview.FeedGroupPicView;
import com.jalretro.sxtoutiao.feedview.FeedLargePicView;
import com.jalretro.sxtoutiao.feedview.FeedSmallPicView;
import com.jalretro.sxtoutiao.feedview.FeedVideoView;

import org.junit.Test;

import java.util.List;

public class FeedTest extends HostTestCase {
    // The stand-in network numbers its feed ads and gives them these image modes in turn.
    private static final Class<?>[] VIEW_FOR_AD = {FeedSmallPicView.class, FeedLargePicView.class,
            FeedGroupPicView.class, FeedVideoView.class};

    @Test
    public void feedShowsOneAdOfTheBatchAtATimeInTheViewOfItsImageMode() {
        Feed feed = new Feed();
        feed.Init("feed1", "945");
        feed.SetBannerSize(300, 200);
        // Position 6 is checked below to give centred gravity.
        feed.SetBannerPos(6);
        feed.Create();
        feed.LoadAds();
        FrameLayout layer = SXPluginSDK.GetFrameLayer();
        // The container stays in the layer across shows; only the single view inside it changes.
        FrameLayout container = (FrameLayout) layer.getChildAt(0);
        assertEquals(List.of("onAdLoaded feed1"), mEvents);

        // A batch of three is shown last first; the next ShowAds after it takes a new batch.
        int first = showAndCheck(feed, container);
        // If the first batch is numbered 1 to 3, first is 3 and the next shows give 2 and 1. The
        // fourth show loads ads 4 to 6 and shows 6, which is first + 3.
        assertEquals(first - 1, showAndCheck(feed, container));
        assertEquals(first - 2, showAndCheck(feed, container));
        assertEquals(first + 3, showAndCheck(feed, container));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(Gravity.CENTER, params.gravity);

        feed.HideAds();
        // HideAds empties the container rather than hiding it.
        assertEquals(0, container.getChildCount());

        feed.Destory();
        assertEquals(0, layer.getChildCount());
        assertFalse(feed.IsCreated());
    }

    /** Shows the next ad and returns its number, after checking its view against its mode. */
    private int showAndCheck(Feed feed, FrameLayout container) {
        feed.ShowAds();
        assertEquals(1, container.getChildCount());
        View view = container.getChildAt(0);
        String title = firstText(view);
        // The title's third word is the number, e.g. "Feed ad 6 of 945" gives 6. The whole title
        // is then compared, so any other format fails the test.
        int number = Integer.parseInt(title.split(" ")[2]);
        assertEquals("Feed ad " + number + " of 945", title);
        // Uses (number - 1) % 4 because numbering starts at 1: ad 6 gives index 1,
        // FeedLargePicView.
        assertEquals(VIEW_FOR_AD[(number - 1) % 4], view.getClass());
        return number;
    }

    /**
     * Depth-first search that returns the first TextView's text, or null. In every feed view that
     * text is the title: the text block comes first, or in the small-picture view the picture
     * ahead of it holds no text.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
