/*
 * Gson fills this from the coupon/list answer, with field names matching the JSON keys; it has
 * getters only, apart from ListsBean.setGetstatus.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * One page of coupons; getstatus is 1 once the user has claimed the coupon.
 */
public class DealResult {

    private int now_page;
    private int total_page;
    private List<ListsBean> lists;

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private int cid;
        private String coupon_money;
        /**
         * pay_money is an int while coupon_money is a String, so a non-numeric pay_money makes
         * Gson fail and ApiClient.form return null.
         */
        private int pay_money;
        private String time;
        private int getstatus;

        public int getCid() {
            return cid;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public int getPay_money() {
            return pay_money;
        }

        public String getTime() {
            return time;
        }

        public int getGetstatus() {
            return getstatus;
        }

        /**
         * Changes the row in place, so anything holding this ListsBean sees the new status.
         */
        public void setGetstatus(int getstatus) {
            this.getstatus = getstatus;
        }
    }
}
