/*
 * Checks whether a string has exactly 11 digits starting with 1; a null string returns false.
 */
package com.dorlador.app.Util;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class MatcherUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 是否为 11 位手机号
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
