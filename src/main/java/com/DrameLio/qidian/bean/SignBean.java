/*
 * Sign-in day record; Gson fills date from the JSON key "DAYOFMONTH (date)".
 */
package com.DrameLio.qidian.bean;

import com.google.gson.annotations.SerializedName;

public class SignBean extends BaseSerializable {
    @SerializedName("DAYOFMONTH (date)")
    public int date;
    public boolean isSign = false;
}
