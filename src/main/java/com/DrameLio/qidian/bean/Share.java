/*
 * Carries one share request between screens as a Parcelable: the texts, a link, an image, and the
 * two codes for content type and platform. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them.
 */
package com.DrameLio.qidian.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享内容，放在 "share_flag" 里传给分享页
 * platform: 0 微信好友, 1 朋友圈, 2 QQ, 3 QQ空间, 4 微博; type: 0 图片, 1 网页
 */

public class Share implements Parcelable {
    private String title;
    private String text;
    private String url;
    private String img;
    private int type;
    private int platform;

    public Share() {
    }

    /**
     * A new field must be read here at the same position where it is written, or every later field
     * shifts and reads the wrong value.
     */
    protected Share(Parcel in) {
        title = in.readString();
        text = in.readString();
        url = in.readString();
        img = in.readString();
        type = in.readInt();
        platform = in.readInt();
    }

    /**
     * Parcelable needs this public static CREATOR field; Android finds it by name to rebuild a
     * Share from a Parcel.
     */
    public static final Creator<Share> CREATOR = new Creator<Share>() {
        @Override
        public Share createFromParcel(Parcel in) {
            return new Share(in);
        }

        @Override
        public Share[] newArray(int size) {
            return new Share[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeString(img);
        dest.writeInt(type);
        dest.writeInt(platform);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The name stays as it is, because callers use getPlatfom.
     */
    public int getPlatfom() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
