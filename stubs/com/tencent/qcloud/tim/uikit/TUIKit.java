// Stand-in for the Tencent chat kit's TUIKit entry (com.tencent.qcloud.tim.uikit.TUIKit); the chat cloud
// cannot be reached here. It hands on to the in-process IM stand-in (com.tencent.imsdk.TIMManager).
// The Application calls init(context, sdkAppID) once before any login; a new Application (a new
// process) starts with no event listeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {

    private static final String MODULE = "TUIKit";

    private static Context appContext;
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();

    public static void init(Context context, int sdkAppID) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext) {
            listeners.clear();
        }
        appContext = app;
        TIMManager.getInstance().init(appContext, sdkAppID);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Needs init, a non-empty userId and a non-empty userSig; outcome on the main thread. */
    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(MODULE, code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }
}
