/*
 * Post detail contract: post detail callbacks plus answering, liking, following, answer liking,
 * collection and report callbacks it inherits.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.res.PostDetailRes;

public interface IPostDetailView extends IPostAnswerView, ILikeView,IConcernView,ILikeAnsewer,ICollectionView,IReportView {

    void getPostDetail(PostDetailRes data);

    void getPostDetailFail(String msg);


}
