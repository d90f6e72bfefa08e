/*
 * Person screen contract combining follow, cache clearing, blacklist and report callbacks with
 * person data callbacks.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.res.PersonRes;

public interface IPersonView extends IConcernPeopleView, IClearCacheView, IBlacklistView, IReportView {
    void getPersonUser(PersonRes data);

    void getPersonUserFail(String msg);

}
