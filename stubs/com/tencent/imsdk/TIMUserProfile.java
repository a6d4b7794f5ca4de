// Stand-in for the Tencent IM SDK (old TIM API) TIMUserProfile: a user's nick and face URL as kept by
// the in-process store of TIMManager.
package com.tencent.imsdk;

public class TIMUserProfile {

    /** Keys of TIMFriendshipManager.modifySelfProfile (the cloud's profile tags). */
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TYPE_KEY_FACEURL = "Tag_Profile_IM_Image";

    private final String identifier;
    private final String nickName;
    private final String faceUrl;

    TIMUserProfile(String identifier, String nickName, String faceUrl) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
