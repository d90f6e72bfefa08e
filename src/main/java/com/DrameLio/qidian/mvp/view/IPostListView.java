/*
 * Post list callbacks: showPostList receives the Post list, showPostListError receives a message
 * string.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.mvp.IBaseView;

import java.util.List;

public interface IPostListView extends IBaseView {
    void showPostList(List<Post> posts);

    void showPostListError(String msg);
}
