/*
 * Response wrapper holding the FindItem rows under list.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.FindItem;

import java.util.List;

/**
 主页推荐页面
 */

public class FindRes {
    public List<FindItem> list;
}
