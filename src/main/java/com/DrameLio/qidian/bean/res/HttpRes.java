/*
 * Generic response: the BaseRes code, message and state plus a typed data payload.
 */
package com.DrameLio.qidian.bean.res;

/**
 基本请求返回
 */

public class HttpRes<T> extends BaseRes{
    private static final long serialVersionUID = 7741678577120161730L;

    public T data;
}
