/*
 * Row of the find list; type defaults to 0, and Gson maps the JSON keys "0", "1" and "2" to up to
 * three Channel entries.
 */
package com.DrameLio.qidian.bean;

import com.google.gson.annotations.SerializedName;

/**
 频道列表选择
 */

public class FindItem extends BaseSerializable {
    public int type = 0;//头布局
    public String bigtype;
    public int bigtype_id;

    @SerializedName("0")
    public Channel val0;
    @SerializedName("1")
    public Channel val1;
    @SerializedName("2")
    public Channel val2;
}
