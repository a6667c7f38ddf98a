/*
 * Holds the screen size in pixels, read by ini; until ini runs both are 0, and so are any sizes
 * derived from them.
 */
package com.baselib.myconfig;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ConfigScreen {
    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;

    /** Reads the screen size in pixels. */
    public static void ini(Activity mActivity) {
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        SCREENWIDTH = metrics.widthPixels;
        SCREENHEIGHT = metrics.heightPixels;
    }
}
