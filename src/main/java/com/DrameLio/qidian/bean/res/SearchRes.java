/*
 * Response wrapper whose list field holds one Search object, not a list.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Search;

/**
 * 搜索界面搜索结果
 */

public class SearchRes {
    public Search list;
}
