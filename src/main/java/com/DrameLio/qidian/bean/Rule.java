/*
 * Serializable rule entry: an id and its rulelevel text.
 */
package com.DrameLio.qidian.bean;

/**
 规则
 */

public class Rule extends BaseSerializable {
    public String rulelevel;
    public int id;
}
