package com.DrameLio.qidian.adapter.bean;

import com.DrameLio.qidian.bean.Channel;

public class PostDetail<T> {
    /**
     * Layout switch; channel is only needed when type is 0.
     */
    public int type;//0-显示tv前的空白 1-显示ll和tab
    public Object obj;//文章
    public Channel channel;//频道 type=0时要
    public int isFollow;//是否关注
}
