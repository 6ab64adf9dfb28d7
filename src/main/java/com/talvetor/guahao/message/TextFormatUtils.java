/*
 * Small string helpers: emptiness and URL checks, cents-to-yuan text, and counts shortened with
 * the 万 unit.
 */
package com.talvetor.guahao.message;

import java.util.regex.Pattern;

public class TextFormatUtils {

    public static boolean isEmpty(String s) {
        if (s == null || "".equals(s) || s.length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isUrl(String url) {
        if (url == null || url.equals("")) {
            return false;
        } else {
            // The whole string must match: scheme http, https, ftp or file, then :// and a last
            // character from the narrower class.
            String reg = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
            return Pattern.compile(reg).matcher(url).matches();
        }
    }

    public static String centsToYuan(String string) {
        String value = string;
        try {
            int i = Integer.parseInt(string);
            // Example: 300 gives 3 and 150 gives 1.5; non-numeric or null input is returned
            // unchanged after its stack trace is printed.
            if (i % 100 == 0) {
                return "" + i / 100;
            } else {
                return "" + (float) i / 100.0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String formatCount(int count) {
        if (count < 10000) {
            return count + "";
        } else {
            // Truncates rather than rounds: 12345 gives 1.2万, 19999 gives 1.9万, 10500 gives 1万.
            if ((count / 1000) % 10 == 0) {
                return count / 10000 + "万";
            } else {
                return count / 10000 + "." + (count / 1000) % 10 + "万";
            }
        }
    }

}
