package com.DrameLio.qidian.bean.res;

/**
 * 个人文章
 */

public class PersonPostRes {
}
