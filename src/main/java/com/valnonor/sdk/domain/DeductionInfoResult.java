package com.valnonor.sdk.domain;

import java.util.List;

/**
 * Deduction info reply; data is a list of groups, each group a list of entries.
 */
public class DeductionInfoResult {

    private String code;
    private String msg;
    /**
     * Nested lists mirror a JSON array of arrays.
     */
    private List<List<DeductionInfoResult$DataBean>> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<DeductionInfoResult$DataBean>> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<List<DeductionInfoResult$DataBean>> data) {
        this.data = data;
    }


}
