/*
 * Serializable channel category: an id, its name and an image.
 */
package com.DrameLio.qidian.bean;

/**
 * 频道类别
 */

public class ChannelType extends BaseSerializable {
    public String bigtype;
    public int id;
    public String img;
}
