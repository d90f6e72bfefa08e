/*
 * App-wide paths and the rules for media URLs: which kind a URL is (from its path), and the URL
 * of its thumbnail.
 */
package com.DrameLio.qidian.config;

import android.os.Environment;

import com.DrameLio.qidian.MyApplication;

import java.io.File;

public class AppConfigs {

    /**
     * 0 普通图片, 1 长图, 2 动图(imagesv), 3 gif, 4 mp4小视频, 5 视频
     */
    public static int getUrlType(String url) {
        if (url == null) {
            return 0;
        }
        String lower = url.toLowerCase();
        if (lower.contains("/video/")) {
            return 5;
        }
        if (lower.endsWith(".mp4")) {
            return 4;
        }
        if (lower.contains("/imagesv/")) {
            return 2;
        }
        if (lower.endsWith(".gif")) {
            return 3;
        }
        if (lower.contains("/imagelp/")) {
            return 1;
        }
        return 0;
    }

    /**
     * 缩略图地址：图片本身
     */
    public static String getThumpImgUrl(String qiNiuUrl) {
        return qiNiuUrl;
    }

    /**
     * 视频首帧截图（七牛 vframe）
     */
    public static String getMp4ThumbImg(String url) {
        return url + "?vframe/jpg/offset/1";
    }

    /**
     * 图片保存目录，以"/"结尾
     */
    public static String getPathSdImg() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qidian");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * glide的图片缓存目录（同GlobalGlideMoudle）
     */
    public static String getCacheImgPath() {
        File cacheDir = MyApplication.instance().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = MyApplication.instance().getCacheDir();
        }
        return cacheDir.getAbsolutePath() + File.separator + "img_cache";
    }
}
