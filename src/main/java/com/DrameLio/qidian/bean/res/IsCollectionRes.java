/*
 * Serializable response with code, state and message, plus the collection flag as an int.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.BaseSerializable;

/**
 * 文章是否被收藏
 */

public class IsCollectionRes  extends BaseSerializable {
    public int code;
    public boolean state;
    public String message;
    public int collection;//是否收藏
}
