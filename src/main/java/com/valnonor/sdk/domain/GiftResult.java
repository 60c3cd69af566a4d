/*
 * Gson fills this page from the gift/list answer; a key missing from the JSON leaves its String
 * field null and its int field 0.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * One page of gifts; getstatus is "1" once the user holds the gift's code.
 */
public class GiftResult {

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

        private String id;
        private String name;
        private String excerpt;
        private String code;
        /**
         * remain_num and card_num are ints, so a non-numeric value makes Gson fail and
         * ApiClient.form give null.
         */
        private int remain_num;
        private int card_num;
        /**
         * This is a String, unlike DealResult's int getstatus, so it is compared as the text "1".
         */
        private String getstatus;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getCode() {
            return code;
        }

        public int getRemain_num() {
            return remain_num;
        }

        public int getCard_num() {
            return card_num;
        }

        public String getGetstatus() {
            return getstatus;
        }

        /**
         * The two setters change the row in place, so anything holding this ListsBean sees the new
         * code and status.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public void setGetstatus(String getstatus) {
            this.getstatus = getstatus;
        }
    }
}
