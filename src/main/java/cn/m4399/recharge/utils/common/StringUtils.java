/*
 * Checks whether a URL contains a keyword, case-sensitively and anywhere in it.
 */
package cn.m4399.recharge.utils.common;

public class StringUtils {
    public static boolean hasKeyword(String url, String keyword) {
        return url.contains(keyword);
    }
}
