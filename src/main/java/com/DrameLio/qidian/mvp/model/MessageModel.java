/*
 * Fetches two message lists from the common service, notices and reminders, each paged by an
 * int page passed through unchanged. Both return HttpRes<List<Message>>, subscribed on
 * Schedulers.io() and observed on the Android main thread, so one Message-based consumer can
 * handle either list.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.Message;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IMessageModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageModel implements IMessageModel{

    @Override
    public Observable<HttpRes<List<Message>>> getNotice(String telephone, String password, int page) {
        return HttpManager.instance().getCommenService().getNotice(telephone,password,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same signature and payload as getNotice; only the endpoint differs.
     */
    @Override
    public Observable<HttpRes<List<Message>>> getRemind(String telephone, String password, int page) {
        return HttpManager.instance().getCommenService().getRemind(telephone,password,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
