/*
 * Holds a paged server response: a status code and message, a page count, three loosely typed
 * extra values and a list of DataBean rows. It is a plain mutable bean with no logic of its own:
 * each getter returns the stored field and each setter replaces it. As a result, getData hands out
 * the same list object the bean holds, not a copy.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class ChargeRecordResult {

    private String code;
    private String msg;
    /**
     * Typed as Object, as are discount and djq, so the value the deserializer produced is kept as
     * it came and callers must check its runtime type before casting.
     */
    private Object ttb;
    /**
     * A primitive int, so a response without this key leaves it at 0 rather than null.
     */
    private int total_page;
    private Object discount;
    private Object djq;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    // Field names match the keys of the server's JSON response.
    public static class DataBean {

        private int create_time;
        /**
         * A boxed Double, unlike the primitive create_time, so an absent value stays null and
         * unboxing it into a double would throw.
         */
        private Double b;
        private String c;
        private String paytype;
        private String d;
        private String z;


        public Double getB() {
            return b;
        }

        public String getZ() {
            return z;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getC() {
            return c;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getD() {
            return d;
        }

        public void setB(Double b) {
            this.b = b;
        }

        public void setZ(String z) {
            this.z = z;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setD(String d) {
            this.d = d;
        }
    }
}
