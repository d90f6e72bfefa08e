/*
 * Converts a file or content Uri into a file path.
 */
package com.DrameLio.qidian.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class AppUtils {

    /**
     * Uri转成文件路径：file://直接取路径，content://查MediaStore的DATA列；查不到时为Uri的路径
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // Try-with-resources closes the cursor on every path; a failed query is printed, and
            // the method falls through to uri.getPath().
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (path != null) {
                        return path;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For a file Uri this is the file path; for a content Uri with no DATA value it is only
        // the Uri's path part, not a file on disk.
        return uri.getPath();
    }
}
