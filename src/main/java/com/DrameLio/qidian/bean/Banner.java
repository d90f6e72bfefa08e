package com.DrameLio.qidian.bean;

/**
 * 主页轮播实体
 */

public class Banner extends BaseSerializable {
    /**
     * Banner entries come from BannerRes.list; url is the page opened on tap.
     */
    public String channel_id;//类型
    public String image;//图片地址
    public String url;//点击后跳转的url
    public int id;//唯一标识
    public int type;
}
