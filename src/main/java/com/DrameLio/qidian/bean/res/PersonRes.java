/*
 * Profile response: the User, a follow flag, counts of posts, topics and followed users, plus the
 * Level list in levelnum.
 */
package com.DrameLio.qidian.bean.res;

import com.DrameLio.qidian.bean.Level;
import com.DrameLio.qidian.bean.User;

import java.util.List;

/**
 * 个人信息页面请求的信息
 */
public class PersonRes {
    public User user;
    public int isfollow;
    public int tienum;//当前qid创建文章数目
    public int followtypenum;//关注的话题数目
    public int followmenum;//创建的话题数目
    public int followusernum;
    public List<Level> levelnum;

}
