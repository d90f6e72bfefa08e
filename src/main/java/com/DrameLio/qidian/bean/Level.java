/*
 * Serializable level entry: id, level number and its integral value.
 */
package com.DrameLio.qidian.bean;

/**
 等级
 */

public class Level extends BaseSerializable {
    public int id;
    public int level;
    public int integral;
}
