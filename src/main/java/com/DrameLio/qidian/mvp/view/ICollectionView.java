/*
 * Collection callbacks in three success and failure pairs: adding a collection, asking whether
 * something is collected, and cancelling. Failures carry no data.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsCollectionRes;
import com.DrameLio.qidian.mvp.IBaseView;

public interface ICollectionView extends IBaseView {
    void collection(HttpRes data);
    void collectionFail();
    void isCollection(IsCollectionRes data);
    void isCollectionFail();
    void cancleCollection(HttpRes data);
    void cancleCollectionFail();
}
