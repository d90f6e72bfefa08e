/*
 * Generic holder pairing an int type with either a list of items in data or a single item in obj.
 */
package com.DrameLio.qidian.adapter.bean;

import java.util.List;

public class AllChannel<T> {

    /**
     * type : 0
     * data : [{"id":6,"bigtype":"话题"},{"id":1,"bigtype":"综合"},{"id":2,"bigtype":"资讯"},{"id":3,"bigtype":"体育"},{"id":4,"bigtype":"社区"},{"id":5,"bigtype":"娱乐"},{"id":7,"bigtype":"生活"},{"id":8,"bigtype":"恋爱"},{"id":9,"bigtype":"汽车"},{"id":10,"bigtype":"游戏"},{"id":11,"bigtype":"情感"}]
     */

    public int type;
    public List<T> data;
    public T obj;
}
