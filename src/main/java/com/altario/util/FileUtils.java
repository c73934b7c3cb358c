package com.altario.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {
    private static final String TAG = Logger.makeTag("FileUtils");

    /** 文件大小的可读形式, 如 12.5MB */
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, unit == 0 ? "%.0f%s" : "%.1f%s", value, units[unit]);
    }

    public static String readFile(Context context, File file) {
        return readFile(file, "UTF-8").toString();
    }

    /** 按行读取整个文件, 读取失败时返回已读到的内容 */
    public static StringBuilder readFile(File file, String charset) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        } catch (Exception e) {
            Logger.error(TAG, "readFile error: " + file, e);
        }
        return sb;
    }

    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "writeFile error: " + path, e);
            return false;
        }
    }

    /** 递归列出目录下的所有文件, 加入 result 并返回 */
    public static List<File> listFiles(String dirPath, List<File> result) {
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    listFiles(file.getAbsolutePath(), result);
                } else {
                    result.add(file);
                }
            }
        }
        return result;
    }
}
