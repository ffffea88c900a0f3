// Stand-in for the maker's library com.belvalin.framework (core5.util): date helpers over commons-lang's DateUtils.
package com.belvalin.framework.core5.util;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

public class DateUtils extends org.apache.commons.lang.time.DateUtils {

    public static String format(Date date, String pattern) {
        return date == null ? null : DateFormatUtils.format(date, pattern);
    }

    /**
     * The date moved by the terms of expr, applied in order: each term is a field letter (Y year, M month,
     * D day, H hour, m minute, s second), a sign and a number, e.g. "D+1" or "M-1,D+1"; terms are
     * separated by ',' or blanks.
     */
    public static Date wrapDate(Date date, String expr) {
        if (date == null || StringUtils.isBlank(expr)) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        for (String term : StringUtils.split(expr, ", ")) {
            if (term.length() < 3 || (term.charAt(1) != '+' && term.charAt(1) != '-')) {
                throw new IllegalArgumentException("Bad date term " + term + " in " + expr);
            }
            int amount = Integer.parseInt(term.substring(2).trim());
            calendar.add(field(term.charAt(0), expr), term.charAt(1) == '-' ? -amount : amount);
        }
        return calendar.getTime();
    }

    private static int field(char letter, String expr) {
        switch (letter) {
        case 'Y': case 'y': return Calendar.YEAR;
        case 'M': return Calendar.MONTH;
        case 'D': case 'd': return Calendar.DAY_OF_MONTH;
        case 'H': case 'h': return Calendar.HOUR_OF_DAY;
        case 'm': return Calendar.MINUTE;
        case 's': case 'S': return Calendar.SECOND;
        default: throw new IllegalArgumentException("Bad date field " + letter + " in " + expr);
        }
    }
}
