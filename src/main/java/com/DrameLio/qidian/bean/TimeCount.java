package com.DrameLio.qidian.bean;

/**
 * 答题自定义类
 */

public class TimeCount extends BaseSerializable {
    /**
     * Note that startDate and today use different date formats.
     */
    public int thisTime = 0;
    public int isHavePost = 0;//1-已答题 0-未答题
    public String startDate; //yyyy-MM-dd
    public String today;//yyyyMMdd
}
