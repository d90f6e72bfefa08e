package com.DrameLio.qidian.bean;

/**
 * 搜索界面的消息实体类
 */

public class SearchView extends BaseSerializable {
    /**
     * flag is a visibility value: 1, 2 or 4, as listed.
     */
    public String text;
    public String keyword;
    public int flag;//1-话题创建者可见； 2-文章发布者可见； 4-用户自己可见
}
