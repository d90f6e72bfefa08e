/*
 * Registration payload with telephone, num and password strings.
 */
package com.DrameLio.qidian.bean.res;

public class RegistCodeRes {
    public String telephone;
    public String num;
    public String password;
}
