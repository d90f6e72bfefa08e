/*
 * Serializable hot search word with its id.
 */
package com.DrameLio.qidian.bean;

/**
 搜索界面的热词
 */

public class HotWord extends BaseSerializable {
    public String hotword;
    public int id;
}
