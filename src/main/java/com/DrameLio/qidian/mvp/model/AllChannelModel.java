/*
 * Wraps channel-directory requests as RxJava Observables for a presenter to subscribe to. Every
 * method takes a service from HttpManager.instance() and passes its arguments through unchanged.
 * Every method also applies the same scheduling: the subscription runs on Schedulers.io() and
 * results are delivered on the Android main thread, so observers such as BaseObserver can update
 * views directly. Type lists and hot channels come from the common service, while following and
 * unfollowing go through the user service.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.ChannelType;
import com.DrameLio.qidian.bean.res.ChannelsRes;
import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IAllChannelModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AllChannelModel implements IAllChannelModel{

    @Override
    public Observable<HttpRes<List<ChannelType>>> bigTypes() {
        return HttpManager.instance().getCommenService().bigTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<ChannelsRes>> getChannels(String telephone, String password, String typeId) {
        return HttpManager.instance().getCommenService().getChannels(telephone,password,typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> myConcernChannel(String telephone, String password, String channelId) {
        return HttpManager.instance().getUserService().myConcernChannel(telephone,password,channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> myUnConcernChannel(String telephone, String password, String channelId) {
        return HttpManager.instance().getUserService().myUnConcernChannel(telephone,password,channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls getAllHot on the common service, whereas FindModel.getHot calls a different endpoint,
     * getHot, with the same arguments.
     */
    @Override
    public Observable<HttpRes<HotChannelRes>> getHot(String telephone, String password) {
        return HttpManager.instance().getCommenService().getAllHot(telephone,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
