/*
 * Immutable event that pairs a type code with the search text.
 */
package com.DrameLio.qidian.msg;

/**
 * 搜索文字变化：type 0 时按 info 重新搜索
 */
public class UpdateMsg {
    private int type;
    private String info;

    public UpdateMsg(int type, String info) {
        this.type = type;
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }
}
