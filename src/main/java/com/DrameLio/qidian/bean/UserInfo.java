/*
 * Local user record, not Serializable, holding id, phone, icon, name and password.
 */
package com.DrameLio.qidian.bean;

/**
 * 用户实体类
 */

public class UserInfo {
    public String userId;
    public String telephone;
    public String icon;
    public String userName;
    public String password;
}
