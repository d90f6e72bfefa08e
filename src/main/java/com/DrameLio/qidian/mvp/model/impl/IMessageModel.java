package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Message;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for notice and remind message lists, each paged by page.
 */
public interface IMessageModel {

    Observable<HttpRes<List<Message>>> getNotice(String telephone, String password, int page);

    Observable<HttpRes<List<Message>>> getRemind(String telephone, String password, int page);

}
