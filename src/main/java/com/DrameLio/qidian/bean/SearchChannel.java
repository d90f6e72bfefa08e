/*
 * Serializable search hit with keyword, pinyin, initials, id and a client-side count num.
 */
package com.DrameLio.qidian.bean;

/**
 *搜索界面搜索结果
 */

public class SearchChannel  extends BaseSerializable{
    public int type;//类别
    public String keyword;//搜索商铁
    public String pinyin;
    public String initials;
    public int id;
    public int num;//用户自定义字段
}
