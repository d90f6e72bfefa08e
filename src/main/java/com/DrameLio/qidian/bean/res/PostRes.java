/*
 * Paged article response: a page number and the Post list.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Post;

import java.util.List;

/**
 * 内容请求返回
 */

public class PostRes {
    public int page;//用net.1，加载更多的表增加一页
    public List<Post> list;
}
