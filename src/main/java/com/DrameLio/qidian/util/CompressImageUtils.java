/*
 * Decodes an image file with downsampling so that it comes out at roughly 480x800 or less.
 */
package com.DrameLio.qidian.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CompressImageUtils {

    private static final float MAX_WIDTH = 480f;
    private static final float MAX_HEIGHT = 800f;

    /**
     * 按比例缩小读取图片（不超过480x800左右）
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the width and height into options, without decoding pixels.
        BitmapFactory.decodeFile(srcPath, options);
        int scale = 1;
        if (options.outWidth > options.outHeight && options.outWidth > MAX_WIDTH) {
            // A 1920x1080 landscape image gives 1920 / 480 = 4, so it decodes at about 480x270;
            // square images keep scale 1. The decoder may round inSampleSize down to a power of
            // two.
            scale = (int) (options.outWidth / MAX_WIDTH);
        } else if (options.outWidth < options.outHeight && options.outHeight > MAX_HEIGHT) {
            scale = (int) (options.outHeight / MAX_HEIGHT);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(scale, 1);
        return BitmapFactory.decodeFile(srcPath, options);
    }
}
