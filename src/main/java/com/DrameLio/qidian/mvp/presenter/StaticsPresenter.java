/*
 * Sends fire-and-forget usage statistics: static calls report time spent, a post view, a point
 * increase and a share through one lazily created StaticsModel. Each call sends only when
 * UserInfoConfig holds a login, and each ignores the response.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.mvp.model.StaticsModel;

public class StaticsPresenter {
    /**
     * Static, so one model is shared by all four statistics calls in the process. instance()
     * creates it on first use.
     */
    private static StaticsModel model;

    private StaticsPresenter(){

    }

    private static StaticsModel instance(){
        if (model == null){
            model = new StaticsModel();
        }
        return model;
    }

    /**
     * 用户停留时间统计
     */
    public static void landTime(String landTime, String quitTime){
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            String userId = userInfo.userId;
            String phone = userInfo.telephone;
            String password = userInfo.password;

            // subscribe() with no arguments starts the request and discards the result. In RxJava
            // 2 an error then goes to the global RxJavaPlugins error handler.
            instance().landTime(phone, password, userId, landTime, quitTime).subscribe();
        }
    }

    /**
     * 浏览贴子统计
     */
    public static void readPost(String postId){
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            String userId = userInfo.userId;
            String phone = userInfo.telephone;
            String password = userInfo.password;

            instance().readPost(phone, password, userId, postId).subscribe();
        }
    }

    /**
     * 增加分值统计
     */
    public static void addPoint(){
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            String userId = userInfo.userId;
            String phone = userInfo.telephone;
            String password = userInfo.password;

            // Here userId comes before phone and password, an order the other three calls do not
            // use, so it has to follow StaticsModel.addPoint's parameter order.
            instance().addPoint(userId, phone, password).subscribe();
        }
    }

    /**
     * 分享统计
     */
    public static void shareUp(){
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            String phone = userInfo.telephone;
            String password = userInfo.password;

            // Only the credentials are sent here, with no userId.
            instance().shareUp(phone, password).subscribe();
        }
    }
}
