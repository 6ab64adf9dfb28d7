/*
 * Checks 15- and 18-digit ID numbers and detects Chinese characters in text. Input is trimmed
 * before matching.
 */
package com.talvetor.guahao.common.utils;

import java.util.regex.Pattern;

/**
 * 身份证号校验，文字内容校验
 */
public class IdCardUtils {

    /**
     * One weight for each of the first 17 digits; the weighted sum mod 11 indexes CHECK_CODES to
     * give the expected last character.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    /**
     * Covers the basic CJK unified ideograph range; a single match anywhere is enough for
     * containsChinese.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * @return 是否为合法的 15 位或 18 位身份证号（18 位校验末位）
     */
    public static boolean isValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        idCard = idCard.trim();
        if (ID_15.matcher(idCard).matches()) {
            // The 15-digit form is accepted on its digit pattern alone, with no checksum.
            return true;
        }
        if (!ID_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // toUpperCase lets a lowercase 'x' match 'X'. Example: a weighted sum of 100 → 100 % 11 =
        // 1 → expected '0'.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /**
     * @return 是否包含中文字符
     */
    public static boolean containsChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}
