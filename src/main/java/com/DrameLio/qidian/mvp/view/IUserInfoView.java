package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.mvp.IBaseView;

/**
 * Callbacks for fetching and for posting user info; neither has a failure callback, and
 * postUserInfo receives null when the post failed.
 */
public interface IUserInfoView extends IBaseView {
    void getUserInfo(User data);

    void postUserInfo(User data);

}
