// Stand-in for the Tencent IM SDK (old TIM API) TIMFriendshipManager: the logged-in user's profile and
// blacklist, kept in the in-process store of TIMManager. Needs a logged-in user (else error 6014).
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Keys: TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK and TIM_PROFILE_TYPE_KEY_FACEURL (String values). */
    public void modifySelfProfile(Map<String, Object> profile, final TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            String self = manager.getLoginUser();
            if (self.isEmpty()) {
                TIMManager.fail(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (profile == null || profile.isEmpty()) {
                TIMManager.fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "empty profile");
                return;
            }
            TIMUserProfile old = manager.profile(self);
            String nick = old.getNickName();
            String face = old.getFaceUrl();
            for (Map.Entry<String, Object> entry : profile.entrySet()) {
                String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
                if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK.equals(entry.getKey())) {
                    nick = value;
                } else if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL.equals(entry.getKey())) {
                    face = value;
                } else {
                    // Any key other than nick or face URL fails the whole call with 6017 before
                    // anything is stored, whereas the SDK also accepts other profile keys such as
                    // gender or signature.
                    TIMManager.fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "unknown profile key " + entry.getKey());
                    return;
                }
            }
            manager.putProfile(new TIMUserProfile(self, nick, face));
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    /** The users the logged-in user has blacklisted, in the order added, with their profiles. */
    public void getBlackList(final TIMValueCallBack<List<TIMFriend>> callBack) {
        TIMManager manager = TIMManager.getInstance();
        final List<TIMFriend> friends = new ArrayList<>();
        synchronized (manager) {
            String self = manager.getLoginUser();
            if (self.isEmpty()) {
                TIMManager.fail(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String id : manager.blacklist(self)) {
                friends.add(new TIMFriend(manager.profile(id)));
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(friends);
            }
        });
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        changeBlackList(identifiers, true, callBack);
    }

    public void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        changeBlackList(identifiers, false, callBack);
    }

    /** One result per identifier: code 0, or 6017 for an empty id or the user's own id. */
    private void changeBlackList(List<String> identifiers, boolean add, final TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMManager manager = TIMManager.getInstance();
        final List<TIMFriendResult> results = new ArrayList<>();
        synchronized (manager) {
            String self = manager.getLoginUser();
            if (self.isEmpty()) {
                TIMManager.fail(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (identifiers == null || identifiers.isEmpty()) {
                TIMManager.fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "empty identifier list");
                return;
            }
            for (String id : identifiers) {
                if (id == null || id.isEmpty() || id.equals(self)) {
                    results.add(new TIMFriendResult(id, TIMManager.ERR_INVALID_PARAMETERS, "invalid identifier"));
                    continue;
                }
                if (add) {
                    manager.blacklist(self).add(id);
                } else {
                    manager.blacklist(self).remove(id);
                }
                results.add(new TIMFriendResult(id, 0, ""));
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(results);
            }
        });
    }
}
