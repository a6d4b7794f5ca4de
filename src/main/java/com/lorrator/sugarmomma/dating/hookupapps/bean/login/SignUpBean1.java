/*
 * Parses the email sign-up reply into the returned timestamp and the new session token, reached
 * through getData().getTokenDto().getToken().
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.login;

/**
 * Reply of getemailRegister: {code, msg, data:{date (ms), tokenDto:{token}}}.
 */
public class SignUpBean1 {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Milliseconds, hence long rather than int.
         */
        private long date;
        private TokenDtoBean tokenDto;

        public long getDate() {
            return date;
        }

        public TokenDtoBean getTokenDto() {
            return tokenDto;
        }

        public static class TokenDtoBean {
            private String token;

            public String getToken() {
                return token;
            }
        }
    }
}
