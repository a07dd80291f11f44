package com.dalvorio.sehyzzy;

public final class Manifest {

    /**
     * The permission name is APPLICATION_ID followed by ".permission.MIPUSH_RECEIVE", so it must
     * change with the application id.
     */
    public static final class permission {
        /**
         * Permission for receiving Xiaomi push messages.
         */
        public static final java.lang.String MIPUSH_RECEIVE="com.hnlw.sehyzzy.yyh.permission.MIPUSH_RECEIVE";
    }
}
