/*
 * Gson fills this page from the message/list answer; here a is an int, unlike the String status of
 * the other replies.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * One page of messages; allnum is the number of pages, nowpage the one sent.
 */
public class MessageListResult {

    private int a;
    private List<CBean> c;
    private int allnum;
    private int nowpage;

    public int getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    /**
     * With allnum 3, nowpage 3 is the last page; a missing key reads as 0.
     */
    public int getAllnum() {
        return allnum;
    }

    public int getNowpage() {
        return nowpage;
    }

    public static class CBean {

        private String title;
        private String addtime;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }
    }
}
