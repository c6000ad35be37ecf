/*
 * Reads the current display height in pixels from the context's resources.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;

public final class DensityUtils {

    /**
     * 屏幕高度(像素)
     */
    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
