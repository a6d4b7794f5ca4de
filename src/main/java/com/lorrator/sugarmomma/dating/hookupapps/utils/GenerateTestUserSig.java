package com.lorrator.sugarmomma.dating.hookupapps.utils;

/**
 * In Tencent's demo this helper signs an IM UserSig locally with the app's secret key.
 * No secret key ships with this app: the UserSig is issued by the server (userInfo.area at login,
 * or HttpUtils.updateSign). This helper therefore cannot sign and returns an empty string.
 */
public class GenerateTestUserSig {

    public static String genTestUserSig(String userId) {
        return "";
    }
}
