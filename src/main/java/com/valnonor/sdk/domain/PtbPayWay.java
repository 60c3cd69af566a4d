package com.valnonor.sdk.domain;

/**
 * The pay channels: z is the status, c the channel of each pay type.
 */
public class PtbPayWay {

    /**
     * z, not a, holds the status here.
     */
    private String z;
    private CBean c;

    public String getZ() {
        return z;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {

        /**
         * 0 when the key is absent, as Gson leaves a missing int field.
         */
        private int wx;
        private int zfb;

        public int getWx() {
            return wx;
        }

        public int getZfb() {
            return zfb;
        }
    }
}
