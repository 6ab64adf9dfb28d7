/*
 * Converts between comma-separated text and a list of strings. split trims each item and drops
 * empty ones; join skips null and empty items. For items without commas or edge spaces,
 * split(join(list)) gives the same items back.
 */
package com.talvetor.guahao.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 逗号分隔的字符串与列表互转（图片地址等）
 */
public class StringListUtils {

    public static List<String> split(String text) {
        ArrayList<String> list = new ArrayList<String>();
        if (text == null) {
            return list;
        }
        // "a, ,b" → [a, b]; null or "" gives an empty list.
        for (String item : text.split(",")) {
            item = item.trim();
            if (item.length() > 0) {
                list.add(item);
            }
        }
        return list;
    }

    public static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                if (item == null || item.length() == 0) {
                    continue;
                }
                // A comma goes only between appended items, so skipped entries leave no leading or
                // doubled commas.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }
}
