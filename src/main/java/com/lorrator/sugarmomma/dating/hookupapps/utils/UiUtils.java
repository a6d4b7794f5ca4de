package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrator.sugarmomma.dating.hookupapps.R;

/**
 * Short messages: a transient popup anchored on a view, and a toast. Both may be called from any
 * thread; the work is posted to the main thread.
 */
public class UiUtils {

    private static final long POPUP_DURATION_MS = 2000;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows msg in a small popup just below the anchor view for about two seconds. When the anchor
     * is not attached to a window (or is null) the message is shown as a toast instead. Nothing is
     * shown once the activity is finishing.
     */
    public static void PopWindowsPop(final Activity activity, final View anchor, final String msg) {
        if (activity == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (anchor == null || anchor.getWindowToken() == null) {
                    showToast(activity, msg);
                    return;
                }
                View popView = LayoutInflater.from(activity).inflate(R.layout.popup_message, null);
                TextView tv = popView.findViewById(R.id.popup_message_text);
                tv.setText(msg);
                final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
                pop.setBackgroundDrawable(new ColorDrawable());
                pop.setOutsideTouchable(true);
                try {
                    pop.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL);
                } catch (RuntimeException e) {
                    showToast(activity, msg);
                    return;
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pop.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                            try {
                                pop.dismiss();
                            } catch (RuntimeException ignored) {
                            }
                        }
                    }
                }, POPUP_DURATION_MS);
            }
        });
    }

    public static void showToast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                        msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
