/*
 * Serializable wrapper whose list field holds the banner items.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Banner;
import com.DrameLio.qidian.bean.BaseSerializable;

import java.util.List;

/**
 * 轮播图数据
 */

public class BannerRes extends BaseSerializable {
    public List<Banner> list;
}
