/*
 * Wraps android.util.Log: LogD and LogE write only while BaseConfig.isLog is true, whereas YLogD
 * always writes a debug line.
 */
package com.lorrator.sugarmomma.dating.hookupapps.base;

import android.util.Log;

public class BaseLog {
    public static void LogD(String TAG, String msg) {
        if (BaseConfig.isLog) {
            Log.d(TAG, msg);
        }
    }

    public static void LogE(String TAG, String msg) {
        if (BaseConfig.isLog) {
            Log.e(TAG, msg);
        }
    }

    public static void YLogD(String TAG, String msg) {
        Log.d(TAG, msg);
    }
}
