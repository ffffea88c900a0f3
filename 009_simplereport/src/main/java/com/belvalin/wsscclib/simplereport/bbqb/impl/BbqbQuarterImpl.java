/*
 * Maps quarter instances "1" to "4" onto dates. The start keeps the year of the given date (or of
 * now, when it is null), truncated to the month and moved to the quarter's first month. The end is
 * three months after that start.
 */
package com.belvalin.wsscclib.simplereport.bbqb.impl;

import com.belvalin.framework.core5.util.DateUtils;
import com.belvalin.wsscclib.simplereport.bbqb.AbstractBbqbImpl;

import java.util.Calendar;
import java.util.Date;

public class BbqbQuarterImpl extends AbstractBbqbImpl {
    public Date getEndDate(Date currentDate,String instance){
        currentDate = getStartDate(currentDate,instance);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, 3);
        return calendar.getTime();
    }
    public Date getStartDate(Date currentDate,String instance){
        if (currentDate == null) {
            currentDate = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar = DateUtils.truncate(calendar, Calendar.MONTH);
        // Calendar months count from zero, so instance "3" gives month 6, which is July, and
        // instance "4" gives an end in January of the next year.
        int month = Integer.parseInt(instance)-1;
        calendar.set(Calendar.MONTH, month*3);
        return calendar.getTime();
    }
}
