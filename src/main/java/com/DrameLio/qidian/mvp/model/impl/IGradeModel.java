/*
 * Fetches one person's profile data and the list of grade rules; the rules call needs no
 * credentials.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Rule;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonRes;

import io.reactivex.Observable;

import java.util.List;

public interface IGradeModel {

    Observable<HttpRes<PersonRes>> getPersonUser(String telephone, String password, String tId);

    Observable<HttpRes<List<Rule>>> getGradeRules();
}
