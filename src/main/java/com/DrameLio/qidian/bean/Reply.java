package com.DrameLio.qidian.bean;

/**
 一个评论下回复的实体
 */

public class Reply extends BaseSerializable {
    /**
     * One reply under a comment; id and tie_id are Strings here but ints in Answer.
     */
    public String telephone;//手机号
    public int answer_id;//评论者id
    public String id;//微博id
    public String platform;//设备 插入评论
    public String text;//内容
    public String create_time;//时间
    public String tie_id;//微博下对应的评论id
    public int up;//评论点赞数
}
