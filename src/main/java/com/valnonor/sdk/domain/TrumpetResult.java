/*
 * ApiClient.json puts an empty TrumpetResult in ResultCode.datas when the answer lacks one, so its
 * getters can return null but datas itself is never null there.
 */
package com.valnonor.sdk.domain;

/**
 * Status of a sub-account request, and one sub-account as DataBean.
 */
public class TrumpetResult {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String username;
        private String nickname;

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
