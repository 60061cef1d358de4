/*
 * Parsed login reply. data holds the session token and the user, and the user's id is the only
 * user field kept.
 */
package com.zalnetia.xinshangda.resultModel;

/**
 * The login reply. code is text: NetworkClient.reLogin compares it with "0".
 */
public class NewLoginBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            /**
             * An Integer rather than an int, so a missing id stays null instead of 0, and unboxing
             * it then throws.
             */
            private Integer id;

            public Integer getId() {
                return id;
            }
        }
    }
}
