package com.valnonor.sdk.domain;

import java.util.List;

/**
 * Reply to the JSON requests (codes, real name, sub-accounts); the fields are the server's keys.
 */
public class ResultCode {
    public int code;
    public String msg;
    public String data;
    public String nrz;
    public String frz;
    /**
     * lmit is the server's key; renaming the field loses its value.
     */
    public String lmit;
    /**
     * Always filled by ApiClient.json, so it is never null there.
     */
    public TrumpetResult datas;
    public List<TrumpetResult.DataBean> mdatas;
}
