package com.valnonor.sdk.domain;

// Field names match the keys of the server's JSON response.
public class ChargeRecordResult$DataBean {

    /**
     * Held as an int, so a seconds-based timestamp fits until 2038.
     */
    private int create_time;
    /**
     * Boxed Double so an absent value stays null rather than 0.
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
