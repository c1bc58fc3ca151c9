// Stand-in for the TouTiao ad SDK (an ad service no registry serves): image modes and orientations.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int IMAGE_MODE_SMALL_IMG = 2;
    int IMAGE_MODE_LARGE_IMG = 3;
    int IMAGE_MODE_GROUP_IMG = 4;
    int IMAGE_MODE_VIDEO = 5;

    int VERTICAL = 1;
    int HORIZONTAL = 2;
}
