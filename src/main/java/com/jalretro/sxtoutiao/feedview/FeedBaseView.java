/*
 * Builds one feed ad's view in code: a vertical white box with a title and a description, to which
 * a subclass adds the creative for its image mode. A caller makes the subclass, calls InitFeedAd
 * to set the text and have initCreative add pictures or video, and only then calls
 * RegisterViewForInteraction, which needs the ad that InitFeedAd stored. Pictures download on
 * background threads and are set on the UI thread, so they can appear after the view is already
 * showing.
 */
package com.jalretro.sxtoutiao.feedview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.io.InputStream;
import java.net.URL;

/**
 * One feed ad drawn in code: its title and description, then the creative that each subclass adds
 * for its image mode.
 */
public abstract class FeedBaseView extends LinearLayout {
    protected Activity mActivity;
    protected TTFeedAd mTTFeedAd;
    /**
     * Protected so a subclass can change how the text block is laid out, as FeedSmallPicView does
     * to share a row with its picture.
     */
    protected LinearLayout mTextLayout;
    private TextView mTitle;
    private TextView mDescription;
    
    public FeedBaseView(Activity activity) {
        super(activity);
        mActivity = activity;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        
        mTitle = new TextView(activity);
        mTitle.setTextColor(Color.BLACK);
        mDescription = new TextView(activity);
        mDescription.setTextColor(Color.DKGRAY);
        mTextLayout = new LinearLayout(activity);
        mTextLayout.setOrientation(VERTICAL);
        mTextLayout.addView(mTitle);
        mTextLayout.addView(mDescription);
        // The text block spans the width and takes only the height of its content. Creatives added
        // later with height 0 and weight 1 fill the rest.
        addView(mTextLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    
    public void InitFeedAd(TTFeedAd ad) {
        mTTFeedAd = ad;
        mTitle.setText(ad.getTitle());
        mDescription.setText(ad.getDescription());
        // Runs after the text is set, so initCreative can append below mTextLayout or insert a
        // view ahead of it.
        initCreative(ad);
    }
    
    /** Adds the ad's pictures or video below, or beside, the text. */
    protected abstract void initCreative(TTFeedAd ad);
    
    public void RegisterViewForInteraction() {
        // The whole view serves as both the container and the clickable view, so a tap anywhere on
        // the ad counts as a click. Both callbacks only log.
        mTTFeedAd.registerViewForInteraction(this, this, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                Log.d("SXTouTiao", "Feed onAdClicked: " + ad.getTitle());
            }
            
            @Override
            public void onAdShow(TTFeedAd ad) {
                Log.d("SXTouTiao", "Feed onAdShow: " + ad.getTitle());
            }
        });
    }
    
    /**
     * Makes an image view whose picture is fetched off the UI thread, since a network read there
     * would block the game, and set back on the UI thread.
     */
    protected ImageView createImageView(final String url) {
        final ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.LTGRAY);
        // Each call starts its own thread, so the three pictures of a group view download in
        // parallel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream gives null for data it cannot decode, and setting a null bitmap
                    // leaves only the grey background.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // A bad URL or a failed read is only logged, and the view keeps its grey
                    // background.
                    Log.w("SXTouTiao", "Feed image load failed: " + url, e);
                }
            }
        }).start();
        return imageView;
    }
}
