package com.altario.util;

import java.util.regex.Pattern;

/**
 * 正则工具
 */
public class RegexUtils {

    public static boolean matches(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }

    /** 是否包含字母 */
    public static boolean containsLetter(CharSequence input) {
        return matches("(?s).*[a-zA-Z].*", input);
    }
}
