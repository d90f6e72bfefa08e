// Stand-in for the Weibo SDK (com.sina.weibo.sdk), not the real library.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * A shared link: id, title, description, target URL and thumbnail.
 */
public class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
