/*
 * Reads sex and age from an ID number after trimming it. Only 15- and 18-character lengths are
 * read; any other length, or non-numeric fields, gives the unknown gender value or an age of 0.
 */
package com.talvetor.guahao.common.utils;

import com.talvetor.guahao.common.enums.Gender;

import java.util.Calendar;

/**
 * 从身份证号取性别、年龄
 */
public class GenderUtils {

    /**
     * @return Gender 的值：1 男，2 女，3 未知
     */
    public static int getGenderByIdCard(String idCard) {
        if (idCard == null) {
            return Gender.UNKNOWN.getValue();
        }
        idCard = idCard.trim();
        char c;
        if (idCard.length() == 18) {
            // The sex digit is the 17th character of an 18-digit number and the 15th of a 15-digit
            // one; odd means male and even means female.
            c = idCard.charAt(16);
        } else if (idCard.length() == 15) {
            c = idCard.charAt(14);
        } else {
            return Gender.UNKNOWN.getValue();
        }
        // A non-digit there, such as a letter, gives UNKNOWN instead of a wrong parity.
        if (!Character.isDigit(c)) {
            return Gender.UNKNOWN.getValue();
        }
        return (c - '0') % 2 == 1 ? Gender.MALE.getValue() : Gender.FEMALE.getValue();
    }

    /**
     * @return 周岁年龄，号码不合法时返回 0
     */
    public static int getAgeFromCardNo(String idCard) {
        if (idCard == null) {
            return 0;
        }
        idCard = idCard.trim();
        int year;
        int month;
        int day;
        try {
            if (idCard.length() == 18) {
                year = Integer.parseInt(idCard.substring(6, 10));
                month = Integer.parseInt(idCard.substring(10, 12));
                day = Integer.parseInt(idCard.substring(12, 14));
            } else if (idCard.length() == 15) {
                // The 15-digit form stores a two-digit year, read here as 19xx: "85" → 1985.
                year = 1900 + Integer.parseInt(idCard.substring(6, 8));
                month = Integer.parseInt(idCard.substring(8, 10));
                day = Integer.parseInt(idCard.substring(10, 12));
            } else {
                return 0;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // One year is subtracted when this year's birthday has not yet come: born in month 6 on
        // day 10, and today is month 6 day 9 → the year difference minus 1.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        // A birth year after the current year would give a negative age, so it is clamped to 0.
        return age < 0 ? 0 : age;
    }
}
