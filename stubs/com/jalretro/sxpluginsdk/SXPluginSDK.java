// Stand-in for the SXPlugin SDK host (no registry serves it): holds what the Unity host hands in,
// its activity and its listener, and the frame layer laid over the activity for banners and feeds.
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SXPluginSDK {
    private static Activity mActivity;
    private static SXADSListener mListener;
    private static FrameLayout mFrameLayer;

    /**
     * The host's call: hands in its activity and listener, and lays the frame layer full size over
     * the activity's content, once for that activity.
     */
    public static void Init(Activity activity, SXADSListener listener) {
        mActivity = activity;
        mListener = listener;
        mFrameLayer = new FrameLayout(activity);
        activity.addContentView(mFrameLayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static Activity GetActivity() {
        return mActivity;
    }

    public static FrameLayout GetFrameLayer() {
        return mFrameLayer;
    }

    public static SXADSListener GetADSListener() {
        return mListener;
    }

    /** The display density, which turns the host's sizes into pixels. */
    public static float GetScaleFactor() {
        return mActivity.getResources().getDisplayMetrics().density;
    }
}
