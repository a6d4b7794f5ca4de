package com.lorrator.sugarmomma.dating.hookupapps.model;

import java.util.List;

/**
 * Reply of getOtherUserInfo: {code, msg, data:{userInfo, photos, upvoteState}}; upvoteState is not
 * 0 when the caller already likes this user.
 */
public class PersonalData {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfo userInfo;
        private List<Photos> photos;
        private int upvoteState;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public List<Photos> getPhotos() {
            return photos;
        }

        public int getUpvoteState() {
            return upvoteState;
        }
    }
}
