/*
 * Reads an asset file as UTF-8 text into one string. readLine drops line breaks, so lines are
 * joined with nothing between them; on an IOException the text read so far, possibly empty, comes
 * back.
 */
package com.DrameLio.qidian.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LoadAssetsUtils {

    /**
     * 读取assets中的文件文字（UTF-8）；读不到时为""
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
