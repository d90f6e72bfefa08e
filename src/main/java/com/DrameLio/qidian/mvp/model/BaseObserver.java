/*
 * Turns the server's HttpRes envelope into two outcomes for subclasses: onSuccess with the
 * unwrapped data, or onFailure with an HttpExceptionRes. Server-reported failures from onNext and
 * stream errors both pass through onError, which normalizes them with formatError, so subclasses
 * only ever see one error type.
 */
package com.DrameLio.qidian.mvp.model;

import android.util.Log;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * 自定义一个观察者 BaseObserver
 *
 * @param <T> 传入一个泛型参数
 */
public abstract class BaseObserver<T> implements Observer<HttpRes<T>> {

    /**
     * 开始请求
     */
    @Override
    public void onSubscribe(Disposable d) {
        // Hands the Disposable to the subclass so it can keep it and cancel the request.
        onPre(d);
    }

    /**
     * 当state为false或返回为空时不走 onSuccess，而是封装成 HttpExceptionRes 交给 onError
     *
     * @param t 接收HttpRes的值
     */
    @Override
    public void onNext(HttpRes<T> t) {
        if (t != null) {
            if (t.state) {
                // When state is true, onSuccess can receive null, so implementations must handle a
                // missing payload.
                if(t.data == null){
                    onSuccess(null);
                }else{
                    onSuccess(t.data);
                }
            } else {
                //用接口返回的code和message封装成HttpExceptionRes
                onError(new HttpExceptionRes(t.code,t.message));
            }
        } else {
            onError(new HttpExceptionRes(-1023, "返回数据空"));
        }
    }

    /**
     * 将异常统一转换为 HttpExceptionRes 后交给 onFailure
     */
    @Override
    public void onError(Throwable e) {
        onFailure(formatError(e));
    }

    /**
     * 错误检测：HTTP错误取其状态码，HttpExceptionRes原样返回，其他统一为-1024
     */
    public HttpExceptionRes formatError(Throwable e) {
        // The full stack trace is passed to LogUtils.e before the error is mapped.
        LogUtils.e("http_throwable", Log.getStackTraceString(e));
        HttpExceptionRes ex;
        // Example: a 404 response arrives as an HttpException and becomes HttpExceptionRes(404,
        // ...). A rejected state from onNext is already an HttpExceptionRes, so it keeps the
        // server's code and message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new HttpExceptionRes(httpException.code(), "网络请求出错");
        } else if (e instanceof HttpExceptionRes) {
            ex = (HttpExceptionRes) e;
        } else {
            ex = new HttpExceptionRes(-1024, "请稍后重试");
        }
        return ex;
    }

    @Override
    public void onComplete() {

    }

    /**
     * 当请求成功，返回结果
     *
     * @param t 接收T泛型参数，是用户自己规定的参数
     */
    public abstract void onSuccess(T t);

    /**
     * 当请求失败时调用，捕获异常，传异常给用户
     */
    public abstract void onFailure(HttpExceptionRes t);

    /**
     * 开始请求，此时Disposable即 RxJava的API
     */
    public abstract void onPre(Disposable d);
}
