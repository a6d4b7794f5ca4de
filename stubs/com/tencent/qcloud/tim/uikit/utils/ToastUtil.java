// Stand-in for the Tencent chat kit's utils.ToastUtil: Toasts on the context given to TUIKit.init,
// shown from the main thread whatever thread calls.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(final String message, final int duration) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Context context = TUIKit.getAppContext();
                if (context != null) {
                    Toast.makeText(context, message, duration).show();
                }
            }
        });
    }
}
