/*
 * Adds blacklist fetching callbacks, a User list or a failure message, on top of IBlacklistView's
 * blacklisting result callbacks.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.User;

import java.util.List;

public interface IBlackView extends IBlacklistView {
    void getBlackList(List<User> users);

    void getBlackListFail(String msg);
}
