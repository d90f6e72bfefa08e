/*
 * Combines channel list, post display, like and follow callbacks without adding methods.
 */
package com.DrameLio.qidian.mvp.view;

public interface IFindView extends  IChannelsView,IPostShowView,ILikeView,IConcernView {

}
