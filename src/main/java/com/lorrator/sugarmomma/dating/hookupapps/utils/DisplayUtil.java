/*
 * Converts dp to pixels by display density and reads the screen width in pixels.
 */
package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.content.Context;

/**
 * dp / pixel conversions and screen size.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive results: 10 dp at density 2.75 gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
