/*
 * Gson builds this tree from the user/main answer: a is the status string, and c holds the
 * account, the news list and the other settings. Keys the classes don't declare are ignored, and a
 * missing object or list is left null, so each level needs a null check before use.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * The user center's data: the account (uinfo), the news and the other settings.
 */
public class MainfragmentResult {

    private String a;
    /**
     * Left null when the answer has no c key.
     */
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {

        private UinfoBean uinfo;
        private List<NewsBean> news;
        private OtherBean other;

        public UinfoBean getUinfo() {
            return uinfo;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public OtherBean getOther() {
            return other;
        }

        /**
         * mobile and id_card are "1" when a phone is bound and the name is verified; phone is the
         * masked number, phone2 the whole one.
         */
        public static class UinfoBean {

            /**
             * djq and money are kept as text, so no number format in the answer can make Gson fail
             * on them.
             */
            private String djq;
            private String money;
            private String avatar;
            private String mobile;
            private String phone;
            private String phone2;
            private String id_card;

            public String getDjq() {
                return djq;
            }

            public String getMoney() {
                return money;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPhone() {
                return phone;
            }

            public String getPhone2() {
                return phone2;
            }

            public String getId_card() {
                return id_card;
            }

            /**
             * The three setters change the account in place, so anything holding this UinfoBean
             * sees a new binding without another user/main request.
             */
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPhone2(String phone2) {
                this.phone2 = phone2;
            }
        }

        public static class NewsBean {

            private String post_title;
            private String post_date;
            private String openurl;

            public String getPost_title() {
                return post_title;
            }

            public String getPost_date() {
                return post_date;
            }

            public String getOpenurl() {
                return openurl;
            }
        }

        public static class OtherBean {

            /**
             * This is an int, so a missing key reads as 0, and a non-numeric value makes the whole
             * answer unreadable, which ApiClient.form turns into null.
             */
            private int last_new_id;
            private String url_gold_center;
            private String url_save_card;

            public int getLast_new_id() {
                return last_new_id;
            }

            public String getUrl_gold_center() {
                return url_gold_center;
            }

            public String getUrl_save_card() {
                return url_save_card;
            }
        }
    }
}
