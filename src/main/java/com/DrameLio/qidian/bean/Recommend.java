/*
 * Recommended topic entry with the same fields as Channel except aid and isfollow.
 */
package com.DrameLio.qidian.bean;

/**
 * 主页推荐页面
 */

public class Recommend {
    public String img;
    public String type;
    public String introduction;
    public int follow;
    public int follownum;
    public int id;
    public int bigtype_id;
    public String py;
    public String initials;
}
