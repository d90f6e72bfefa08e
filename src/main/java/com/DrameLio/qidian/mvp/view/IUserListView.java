/*
 * User list callbacks combined with the person follow callbacks from IConcernPeopleView.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.User;

import java.util.List;

public interface IUserListView extends IConcernPeopleView {
    void getUsersSuccess(List<User> data);

    void getUsersFail(String msg);

}
