package com.DrameLio.qidian.bean.res;

import java.io.Serializable;

/**
 基础数据被包含
 */

public class BaseRes implements Serializable {
    /**
     * Callers should check that code is 0 before using any payload.
     */
    public int code;//错误代码 0代表成功 其余代表失败
    public String message;//错误内容
    public boolean state;
}
