/*
 * Login response: status fields, a RegistCodeRes payload and a userid string.
 */
package com.DrameLio.qidian.bean.res;

public class LoginRes {
    public int code;
    public boolean state;
    public String message;
    public RegistCodeRes data;
    public String userid;
}
