// Stand-in for the Tencent IM SDK (old TIM API) TIMConversation: the messages between the logged-in user
// and one peer, kept in the in-process store of TIMManager.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }


    /** Fails with 6014 when nobody is logged in, 20007 when the peer has blacklisted the sender. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            String self = manager.getLoginUser();
            if (self.isEmpty()) {
                TIMManager.fail(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (type != TIMConversationType.C2C || peer == null || peer.isEmpty() || msg == null
                    || msg.getElementCount() == 0) {
                TIMManager.fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "invalid parameters");
                return;
            }
            if (manager.blacklist(peer).contains(self)) {
                TIMManager.fail(callBack, TIMManager.ERR_IN_PEER_BLACKLIST, "in peer blacklist");
                return;
            }
            msg.sender = self;
            msg.timestamp = System.currentTimeMillis() / 1000;
            manager.messages(self, peer).add(msg);
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(msg);
            }
        });
    }

    /**
     * Up to count messages sent before lastMsg (or the latest ones when lastMsg is null), newest first,
     * as the SDK gives them.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        TIMManager manager = TIMManager.getInstance();
        final List<TIMMessage> result = new ArrayList<>();
        synchronized (manager) {
            String self = manager.getLoginUser();
            if (self.isEmpty()) {
                TIMManager.fail(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<TIMMessage> all = manager.messages(self, peer);
            int end = lastMsg == null ? all.size() : all.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(all.get(i));
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }
}
