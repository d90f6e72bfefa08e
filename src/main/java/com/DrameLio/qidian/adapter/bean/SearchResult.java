package com.DrameLio.qidian.adapter.bean;

import java.util.List;

public class SearchResult<T> {
    /**
     * type 1 rows show a header from data, type 0 rows show items from datas.
     */
    public int type;//1-显示头部 0-显示数据
    public boolean show;//显示textView header
    public T data;//头部活数据
    public List<T> datas;
}
