/*
 * Plain holder of four public string fields, each null until assigned.
 */
package com.dalvorio.sdk;

public class DataItemData {
    public String id;
    public String name;
    public String action;
    public String configID;
}
