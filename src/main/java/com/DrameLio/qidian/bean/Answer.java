/*
 * Serializable record for one comment on an article: ids, text, like and reply counts, times,
 * author profile fields and two User references, answeruser and touser.
 */
package com.DrameLio.qidian.bean;

import java.io.Serializable;

/**
 针对一篇文章的评论
 */

public class Answer implements Serializable {
    /**
     * A fixed id stops Java serialization from deriving one from the class shape, so adding fields
     * does not by itself change it.
     */
    private static final long serialVersionUID = 1L;

    public int answer_id;
    public int id;
    public int aid;
    public String text;
    
    public String platform;//设备
    public String telephone;
    public String names;
    public int up;//点赞数
    public String create_time;//点赞时间
    public String update_time;
    public String num;
    public User answeruser;
    public int count;//自定义变量 回复数
    public User touser;
    public int tie_id;
    public String uid;
    public String headportrait;
    public String py;
    public String introduce;
    public String sex;
    public String birthday;
    public String area;
    public String city;
    public String province;
    public String initials;
    
}
