/*
 * Holds a server response whose payload is a list of groups, each group itself a list of DataBean
 * records. Like the other response beans it is plain mutable state with no checks: getters return
 * fields and setters replace them. The nested lists are therefore shared with whoever set them.
 * The one built-in value is the select flag on each record, which starts as "0".
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class DeductionInfoResult {

    private String code;
    private String msg;
    /**
     * Two levels of nesting: getData().get(i).get(j) reaches record j of group i, and the outer
     * list stays null until setData is called.
     */
    private List<List<DataBean>> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<List<DataBean>> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Start and end times are held as int, so any value beyond Integer.MAX_VALUE cannot be
         * represented in these fields.
         */
        private int start_time;
        private int end_time;
        private String gamename;
        private int gid;
        private int cid;
        private String agent;
        private int status;
        private String coupon_name;
        private String av_time;
        private String av;
        private int id;
        /**
         * pay_money is an int while coupon_money below is a double, so only the coupon amount can
         * carry a fractional part.
         */
        private int pay_money;
        private double coupon_money;
        /**
         * The only field with an initializer: a record whose source omits select keeps "0".
         * Because it is a String, comparisons against it must use equals rather than ==.
         */
        private String select = "0";

        public String getAgent() {
            return agent;
        }

        public String getAv() {
            return av;
        }

        public String getAv_time() {
            return av_time;
        }

        public int getCid() {
            return cid;
        }

        public double getCoupon_money() {
            return coupon_money;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public int getEnd_time() {
            return end_time;
        }

        public String getGamename() {
            return gamename;
        }

        public int getGid() {
            return gid;
        }

        public int getId() {
            return id;
        }

        public int getPay_money() {
            return pay_money;
        }

        public String getSelect() {
            return select;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public void setAv(String av) {
            this.av = av;
        }

        public void setAv_time(String av_time) {
            this.av_time = av_time;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setCoupon_money(double coupon_money) {
            this.coupon_money = coupon_money;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPay_money(int pay_money) {
            this.pay_money = pay_money;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
