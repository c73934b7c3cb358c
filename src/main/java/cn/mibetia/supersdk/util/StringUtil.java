package cn.mibetia.supersdk.util;

/** 字符串工具 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
