package com.google.android.gms.ads;

import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's banner sizes, in dp; a smart banner spans the width.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
