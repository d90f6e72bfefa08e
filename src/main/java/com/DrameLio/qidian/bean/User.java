package com.DrameLio.qidian.bean;

/**
 * 用户信息类
 */

public class User extends BaseSerializable {
    /**
     * id and uuid are different ids; uuid is the one cached locally.
     */
    public String id;//用户在本APP中的ID
    public String user_id;
    public String names;//用户昵称
    public int sex;//0-男 1-女
    public String birthday;//生日
    public String create_time;//日期 yyyy-MM-dd
    public String update_time;
    public String num;//留言
    public String headportrait;//头像
    public String introduce;//简介
    public String base64;
    public String ubase64;//图像
    public int follow;//关注人数 用户自定义
    public String province;//省
    public String city;//市
    public String area;//区
    public String qid;//用户qid号
    public int level;//用户等级
    public int isfollow;//当前用户是否被请求者关注
    public String uuid;//用户自己的id 存于缓存xml
    /**
     * A float here, while Level.integral is an int.
     */
    public float integral;//积分
    /**
     * Both arrays arrive as single Strings and must be parsed by the caller.
     */
    public String getfollowuser;//关注人id数组
    public String getfollowuserheard;//关注人头像数组
}
