/*
 * Holds the compile-time switch that GameApplication passes to ZQSDK.setLogEnable.
 */
package com.dalvorio.sehyzzy;

public class BuildSetting {
    /* 控制log的显示 */
    public static final boolean logEnable = false;
}
