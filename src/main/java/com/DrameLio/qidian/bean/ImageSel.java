/*
 * Holds one local picture for a picker: its file path and whether the user has selected it.
 */
package com.DrameLio.qidian.bean;

/**
 * 选择图片：本地路径和是否选中
 */

public class ImageSel {
    private String path;
    private boolean isSelect;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
