package com.tencent.qcloud.tim.uikit;

import com.lorrator.sugarmomma.dating.hookupapps.activity.PersonalDataActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.setting.FeedBackActivity;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's IM helpers: the blacklist of the logged-in IM user (TIMFriendshipManager) and the
 * screens the chat kit opens for a user's profile and for a report. The IM SDK calls back on the
 * main thread, so the listeners run there.
 */
public class IMHelper {

    public interface IMlistListener {
        void result(boolean ok, String msg);
    }

    public interface BlackListListener {
        /**
         * list is never null (empty on error).
         */
        void result(boolean ok, String msg, List<TIMFriend> list);
    }

    public static void addUsersToBlacklist(String imId, final IMlistListener listener) {
        TIMFriendshipManager.getInstance().addBlackList(Collections.singletonList(imId), resultCallBack(listener));
    }

    public static void delUsersFromBlacklist(String imId, final IMlistListener listener) {
        TIMFriendshipManager.getInstance().deleteBlackList(Collections.singletonList(imId), resultCallBack(listener));
    }

    public static void getBlacklist(final BlackListListener listener) {
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                listener.result(false, desc, new ArrayList<TIMFriend>());
            }

            @Override
            public void onSuccess(List<TIMFriend> friends) {
                listener.result(true, "", friends == null ? new ArrayList<TIMFriend>() : friends);
            }
        });
    }

    /**
     * Screen showing a user's profile (int extra "VISITOR_ID").
     */
    public static Class<?> getUserInfoClass() {
        return PersonalDataActivity.class;
    }

    /**
     * Screen reporting a user (extras "type" = "1", "targetId").
     */
    public static Class<?> getReportClass() {
        return FeedBackActivity.class;
    }

    /**
     * ok only when every identifier was changed; msg is then "" or else the first failure.
     */
    private static TIMValueCallBack<List<TIMFriendResult>> resultCallBack(final IMlistListener listener) {
        return new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                listener.result(false, desc);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                if (results != null) {
                    for (TIMFriendResult result : results) {
                        if (result.getResultCode() != 0) {
                            listener.result(false, result.getResultInfo());
                            return;
                        }
                    }
                }
                listener.result(true, "");
            }
        };
    }
}
