/*
 * Hot word callbacks: success receives a List of HotWord, failure receives a message string.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.HotWord;
import com.DrameLio.qidian.mvp.IBaseView;

import java.util.List;

public interface ISearchMainView extends IBaseView {
    void getHotWord(List<HotWord> data);
    void getHotWordFail(String msg);
}
