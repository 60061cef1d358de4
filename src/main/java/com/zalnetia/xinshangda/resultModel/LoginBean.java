/*
 * Parsed login reply that holds the server message and, in data, the token and the loginGo flag.
 */
package com.zalnetia.xinshangda.resultModel;

public class LoginBean {
    private int code;
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private Boolean loginGo;

        public String getToken() {
            return token;
        }

        /**
         * A Boolean, so it is null when the reply omits it, and unboxing it then throws.
         */
        public Boolean getLoginGo() {
            return loginGo;
        }
    }
}
