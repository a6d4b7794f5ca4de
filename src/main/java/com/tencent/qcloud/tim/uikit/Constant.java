/*
 * Holds app-wide settings and user session values as public static fields that any code can read
 * or reassign. There are no methods, so nothing guards or validates a write, and every value
 * returns to the initializer shown here only when the process restarts. The fields declared final,
 * such as LOGOUT, PWD and USERID, are fixed strings. All the others are mutable shared state.
 */
package com.tencent.qcloud.tim.uikit;

public class Constant {
    /**
     * Of these switches, SHOW_UPGRADE_DIALOG and the four APPCLIENT_IS_SHOW flags start true and
     * the rest start false.
     */
    public static boolean IS_SET_VIP=false;
    public static boolean SHOW_LOCATION=false;
    public static boolean SHOW_UPGRADE_DIALOG=true;
    public static boolean IS_REPLY_MESSAGE=false;
    public static boolean APPCLIENT_IS_SHOW_ROLE = true;
    public static boolean APPCLIENT_IS_SHOW_ABOUT_MATCH = true;
    public static boolean APPCLIENT_IS_SHOW_ABOUT_ME = true;
    public static boolean APPCLIENT_IS_SHOW_READ_STATUS = true;
    public static String CHAT_ICON_NAME = "apptype99_he1_cougar";
    /**
     * Country, state and city selections start as empty strings rather than null, so callers can
     * compare them without a null check.
     */
    public static String COUNTRY_ID_SEL = "";

    public static String BaseUrl = "http://www.app-server.example/";

    public static String appType = "99";
    public static String appSearchType = "111";
    public static String clientNum = "99001001005";
    public static String GENDER = "0";
    public static String SEARCH_GENDER = "0";
    public static String ISSUGAR = "0";
    /**
     * The age bounds are stored as strings ("18" and "99"), so numeric comparisons must parse them
     * first.
     */
    public static String LOW_AGE = "18";
    public static String BIG_AGE = "99";

    public static int memberLevel=0;
    public static int visitorSize=0;
    public static int upvoteSize=0;
    public static int seeTime=25;
    public static int questionRecord=0;

    public static String COUNTRY_NAME_SEL = "";

    public static int MAX_SCORE=330;
    /**
     * Unlike the surrounding fields, toast is final, so this message cannot be reassigned at
     * runtime.
     */
    public static final String toast = "You can select multiple ones";

    public static String STATES_ID_SEL = "";

    public static String CITY_ID_SEL = "";

    public static String STATES_NAME_SEL = "";

    public static String CITY_NAME_SEL = "";

    public static long checkTime = 1622945086000L;


    public static String loginEmail = "";

    public static String TOKEN = "token";

    public static String USER_ID = "";

    public static String QI_NIU_TOKEN = "qi_niu_token";

    public static String regsterImavatar = "image";

    /**
     * nickName, userLocation, userSex, userAge and imgpath have no initializer, so they start
     * null, unlike USER_NAME, which starts as "".
     */
    public static String nickName;
    public static int GM_FLAG = 0;
    public static String userLocation;
    public static String userSex;
    public static String userAge;
    public static String USER_NAME = "";
    public static long ACCOUNT_CREATETIME=0;
    public static long ACCOUNT_LOGINTIME=0;
    public static boolean APPCLIENT_FEMALE_CAN_REPLY=false;
    public static boolean APPCLIENT_MALE_CAN_REPLY=false;
    /**
     * Both genders' send counts and the people count default to 2 until something overwrites them.
     */
    public static int APPCLIENT_FEMALE_SEND_COUNT=2;
    public static int APPCLIENT_MALE_SEND_COUNT=2;
    public static int APPCLIENT_SEND_PEOPLE_NUM=2;
    public static final String LOGOUT = "logout";
    public static final String PWD = "password";
    public static final String ACCOUNT = "account";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String ROOM = "room";

    public static int USER_INFO_SCORE =0;

    /**
     * The spare values are kept as strings such as "0" and "1", not as ints or booleans, so
     * readers must compare or parse text.
     */
    public static String APPCLIENT_SPARE10TH = "";
    public static String APPCLIENT_SPARE11TH = "";
    public static String APPCLIENT_SPARE13TH = "0";
    public static String APPCLIENT_SPARE14TH = "0";
    public static String APPCLIENT_SPARE15TH = "1";
    public static String APPCLIENT_SPARE19TH = "0";
    public static int USERINFO_MEMBERLEVEL = 0;
    public static String imgbaseurl = "";
    public static String imgpath;

    public static final String USERID = "userid";
    public static final String IS_PENDING = "is_pending";
    public static final String CHAT_INFO = "chatInfo";
    public static final String ICON_URL = "icon_url";
    public static final String USERINFO = "userInfo";
}
