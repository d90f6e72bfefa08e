/*
 * Groups post list, like and follow callbacks without adding any methods.
 */
package com.DrameLio.qidian.mvp.view;

public interface IPostShowView extends IPostListView,ILikeView,IConcernView {

}
