/*
 * Static file helpers that copy a stream into a file, save a Bitmap as JPEG, sum the bytes under a
 * folder and print a byte count with a unit. Both writers create missing parent folders and print
 * IOExceptions instead of throwing them.
 */
package com.DrameLio.qidian.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

public class FileUtils {

    /**
     * 把输入流写入文件，成功返回true
     */
    public static boolean downloadImage(InputStream inputStream, String filePath) {
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Naming the caller's stream in the try header closes it as well, whether the copy
        // succeeds or fails.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把bitmap存为jpg，返回文件的绝对路径
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        File file = new File(dir, fileName);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path comes back even if compressing or writing failed.
        return file.getAbsolutePath();
    }

    /**
     * 文件夹大小（字节）
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles yields null for a plain file, so a file passed in directly counts as its
            // own length.
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 格式化大小：B、KB、MB、GB
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // 1536 divides once to 1.5 and prints 1.50KB; 500 stays at index 0 and prints 500B with no
        // decimals.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(i == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
