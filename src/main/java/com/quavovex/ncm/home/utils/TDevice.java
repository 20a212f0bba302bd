/*
 * Converts dp to pixels with the system display density, unrounded: at density 2.0, 10 dp gives
 * 20.0.
 */
package com.quavovex.ncm.home.utils;

import android.content.res.Resources;

public class TDevice {

    public static float dp2px(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
