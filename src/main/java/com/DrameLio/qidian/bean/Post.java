/*
 * Article record, not Serializable, carrying the text, the author's profile fields and counters;
 * some counts are ints, such as answernum and upnum.
 */
package com.DrameLio.qidian.bean;

/**
 文章
 */

public class Post {
    public int id;
    public int aid;
    public int uid;
    public String abase64;
    public String ubase64;
    public String version;
    public String text;//文章
    public String create_time;
    public String birthday;
    public String update_time;
    public String num;
    /**
     * Held as a String, unlike the int follow fields in Channel, so parse it before doing
     * arithmetic.
     */
    public String follow;//已关注人数
    public String headportrait;
    public String platform;//设备 插入评论
    public String names;
    public String acreate_time;
    public String photo;//图像
    public String telephone;
    public int sex;
    public int examine;
    public String introduce;
    public String province;
    public String city;
    public String area;
    public int answernum;//回答的数目
    public int up;//关注
    public String py;
    public String initials;
    public int type_id;
    public int upnum;//点赞
}
