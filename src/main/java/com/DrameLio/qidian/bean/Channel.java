/*
 * Topic record with id, image, description and follow counts; unlike Banner or User, it is not
 * Serializable.
 */
package com.DrameLio.qidian.bean;

/**
 话题类实体
 */

public class Channel {
    public String img;
    public String type;
    public String introduction;
    public int follow;
    public int id;
    public int bigtype_id;
    public int aid;
    public String py;
    public String initials;
    public int isfollow;//已关注人数 用户自定义字段
    public int follownum;
    
}
