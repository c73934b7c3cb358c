package com.altario.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.Random;

/**
 * 字符串工具
 */
public class StringUtils {
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";
    private static final String CHARS = LETTERS + "0123456789";
    private static final Random RANDOM = new Random();

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 保留前 start 位和后 end 位, 中间用 * 代替, 如 138****8888
     */
    public static String mask(String str, int start, int end) {
        if (str == null || str.length() <= start + end) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, start));
        for (int i = start; i < str.length() - end; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - end)).toString();
    }

    public static String maskMiddle(String str, int start, int end) {
        return mask(str, start, end);
    }

    public static String maskString(String str, int start, int end) {
        return mask(str, start, end);
    }

    /**
     * 将 text 中第一次出现的 highlight 标为 color 颜色
     */
    public static Spannable highlight(String text, String highlight, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int index = isEmpty(highlight) ? -1 : span.toString().indexOf(highlight);
        if (index >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + highlight.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** 随机字母数字串 */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** 随机一个小写字母 */
    public static String randomLetter() {
        return String.valueOf(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
    }

    /** 复制到剪贴板 */
    public static void copyText(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
