package com.DrameLio.qidian.bean;

/**
 * 文章举报 实体
 */

public class Report {
    /**
     * The "other" option uses id 0; isSelect only tracks the choice in the UI.
     */
    public int id;//若是其他 id=0
    public String report;
    public boolean isSelect = false;//用户自定义
}
