package com.valnonor.sdk.domain;

import java.util.List;

/**
 * Charge record page as returned by the server; code stays a String and is compared as text.
 */
public class ChargeRecordResult {

    private String code;
    private String msg;
    /**
     * ttb, discount and djq are left as Object because their JSON type is not fixed here.
     */
    private Object ttb;
    /**
     * Number of pages available, used to stop paging.
     */
    private int total_page;
    private Object discount;
    private Object djq;
    private List<ChargeRecordResult$DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getTtb() {
        return ttb;
    }

    public int getTotal_page() {
        return total_page;
    }

    public Object getDiscount() {
        return discount;
    }

    public Object getDjq() {
        return djq;
    }

    public List<ChargeRecordResult$DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTtb(Object ttb) {
        this.ttb = ttb;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public void setDjq(Object djq) {
        this.djq = djq;
    }

    public void setData(List<ChargeRecordResult$DataBean> data) {
        this.data = data;
    }
}
