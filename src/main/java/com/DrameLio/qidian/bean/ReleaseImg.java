/*
 * Image slot holding an id, a URL, and delete and add flags.
 */
package com.DrameLio.qidian.bean;

/**
 * 留言用的图片
 */

public class ReleaseImg {
    public int imgId;
    public String imgUrl;
    public boolean isDel;
    public boolean isAdd;//是否是添加
}
