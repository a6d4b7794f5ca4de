// Stand-in for the Tencent IM SDK (old TIM API) TIMManager; the chat cloud cannot be reached here.
// An in-process store: the logged-in user, each user's profile and blacklist, and the messages
// between two users, all in memory. Callbacks come on the main thread, as the SDK's do.
// The store lives as long as the app process: init from a new Application (a new process, or a new
// test under the host) starts it empty.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_IN_PEER_BLACKLIST = 20007;

    private static final TIMManager INSTANCE = new TIMManager();
    private static Handler mainHandler;

    private Context context;
    private String loginUser = "";
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final Map<String, List<TIMMessage>> messages = new HashMap<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, int sdkAppId) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != this.context) {
            loginUser = "";
            profiles.clear();
            blacklists.clear();
            messages.clear();
        }
        this.context = app;
        return true;
    }

    /** Needs init first, a non-empty identifier and a non-empty signature. */
    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        synchronized (this) {
            if (context == null) {
                fail(callBack, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
                fail(callBack, ERR_INVALID_PARAMETERS, "invalid identifier or userSig");
                return;
            }
            loginUser = identifier;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        synchronized (this) {
            loginUser = "";
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /** The logged-in user's identifier, "" when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    // ---- the store, for the other stand-in classes ----

    synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        return profile != null ? profile : new TIMUserProfile(identifier, "", "");
    }

    synchronized void putProfile(TIMUserProfile profile) {
        profiles.put(profile.getIdentifier(), profile);
    }

    synchronized Set<String> blacklist(String identifier) {
        Set<String> set = blacklists.get(identifier);
        if (set == null) {
            set = new LinkedHashSet<>();
            blacklists.put(identifier, set);
        }
        return set;
    }

    synchronized List<TIMMessage> messages(String a, String b) {
        String key = a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
        List<TIMMessage> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        return list;
    }

    static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    static void fail(final TIMCallBack callBack, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }

    static void fail(final TIMValueCallBack<?> callBack, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }
}
