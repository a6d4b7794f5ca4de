/*
 * Parses the login reply into the session token, the user's profile, client settings and account
 * facts. The profile type is shared with UserDataBean, so the login reply and getUserInfo fill the
 * same class, and a field added there is read from both. Callers walk getData() down to each
 * nested part, and any nested object can be null if its key is missing.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.login;

import com.lorrator.sugarmomma.dating.hookupapps.bean.user.UserDataBean;

/**
 * Reply of getLogin: {code, msg, data:{tokenDto:{token}, userInfo, appClient, account}}.
 */
public class LoginBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TokenDtoBean tokenDto;
        /**
         * Reuses UserDataBean's nested profile type instead of a login-only copy, so the JSON keys
         * of userInfo must match that class's field names.
         */
        private UserDataBean.DataBean.UserInfoBean userInfo;
        private AppClientBean appClient;
        private AccountBean account;

        public TokenDtoBean getTokenDto() {
            return tokenDto;
        }

        public UserDataBean.DataBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public AppClientBean getAppClient() {
            return appClient;
        }

        public AccountBean getAccount() {
            return account;
        }

        public static class TokenDtoBean {
            private String token;

            public String getToken() {
                return token;
            }
        }

        /**
         * gmFlag 1 = admin account; createTime and loginTime in ms.
         */
        public static class AccountBean {
            private int gmFlag;
            /**
             * Millisecond times are held in long: an int tops out at 2,147,483,647 ms, under 25
             * days.
             */
            private long createTime;
            private long loginTime;

            public int getGmFlag() {
                return gmFlag;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getLoginTime() {
                return loginTime;
            }
        }

        /**
         * Client settings. spare17th is the image base URL (no trailing "/"), spare16th "1" means
         * pending-review mode. stateSet holds "name;value[,...]" lines separated by "\r\n".
         */
        public static class AppClientBean {
            /**
             * The only public field, with no getter; read it directly. For example "a;1,2\r\nb;3"
             * splits on "\r\n" into two lines, the first naming a with values 1 and 2.
             */
            public String stateSet;
            private String spare10th;
            private String spare11th;
            private String spare13th;
            private String spare14th;
            private String spare15th;
            /**
             * A String, so "1".equals(getSpare16th()) treats a missing value as not pending
             * instead of throwing.
             */
            private String spare16th;
            /**
             * With no trailing "/", an image key is joined as base + "/" + key.
             */
            private String spare17th;
            private String spare19th;

            public String getSpare10th() {
                return spare10th;
            }

            public String getSpare11th() {
                return spare11th;
            }

            public String getSpare13th() {
                return spare13th;
            }

            public String getSpare14th() {
                return spare14th;
            }

            public String getSpare15th() {
                return spare15th;
            }

            public String getSpare16th() {
                return spare16th;
            }

            public String getSpare17th() {
                return spare17th;
            }

            public String getSpare19th() {
                return spare19th;
            }
        }
    }
}
