/*
 * Gson fills this from the rebate/list answer; both kinds of row share CBean, and the keys a row
 * lacks are left null, or 0 for state.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * Rebate rows: charge days that may be claimed (date, user_amount), or claims already sent
 * (time, uptime, money, state, ext_pt).
 */
public class RatabeListResult {

    private String a;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {

        private String image;
        private String gamename;
        private String date;
        private String time;
        private String uptime;
        private String user_amount;
        private String money;
        /**
         * state is the only int, so a non-numeric state makes Gson fail and ApiClient.form return
         * null for the whole list.
         */
        private int state;
        private String ext_pt;

        public String getImage() {
            return image;
        }

        public String getGamename() {
            return gamename;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getUptime() {
            return uptime;
        }

        public String getUser_amount() {
            return user_amount;
        }

        public String getMoney() {
            return money;
        }

        public int getState() {
            return state;
        }

        public String getExt_pt() {
            return ext_pt;
        }

        /**
         * setDate and setUser_amount change a row in place; they are the only setters, so the
         * other fields stay as the server sent them.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public void setUser_amount(String user_amount) {
            this.user_amount = user_amount;
        }
    }
}
