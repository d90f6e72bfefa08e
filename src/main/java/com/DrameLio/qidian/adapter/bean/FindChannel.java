package com.DrameLio.qidian.adapter.bean;

import java.util.List;

/**
 * type decides where the payload is: 0 means obj, 1 means data.
 */
public class FindChannel<T> {
    /**
     * type : 0
     * obj : {"id":"","img":"","type":"0","introduction":"","attention":"0"}
     * data : [{"id":"","img":"","type":"0","introduction":"","attention":"0"}]
     */

    public int type;//0-数据在obj中 1-数据在data中
    public List<T> data;
    public T obj;
}
