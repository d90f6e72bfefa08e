/*
 * Serializable saved draft: text content, a colour string and a list of attached paths.
 */
package com.DrameLio.qidian.bean;

import java.util.List;

/**
 草稿
 */

public class Draft extends BaseSerializable {
    public int id;
    public String uuid;
    public String name;
    public String color;
    public String content;
    public List<String> paths;
}
