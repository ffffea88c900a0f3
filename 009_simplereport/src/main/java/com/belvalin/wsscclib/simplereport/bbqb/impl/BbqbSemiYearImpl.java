/*
 * Maps half-year instances "1" and "2" onto dates. The start keeps the year of the given date (or
 * of now, when it is null), truncated to the month and moved to the half's first month. The end is
 * six months after that start.
 */
package com.belvalin.wsscclib.simplereport.bbqb.impl;

import com.belvalin.framework.core5.util.DateUtils;
import com.belvalin.wsscclib.simplereport.bbqb.AbstractBbqbImpl;

import java.util.Calendar;
import java.util.Date;

public class BbqbSemiYearImpl extends AbstractBbqbImpl {
    public Date getEndDate(Date currentDate,String instance){
        currentDate = getStartDate(currentDate,instance);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, 6);
        return calendar.getTime();
    }
    public Date getStartDate(Date currentDate,String instance){
        if (currentDate == null) {
            currentDate = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar = DateUtils.truncate(calendar, Calendar.MONTH);
        // Months count from zero, so instance "2" gives month 6 (July) and an end in January of
        // the next year.
        int month = Integer.parseInt(instance)-1;
        calendar.set(Calendar.MONTH, month*6);
        return calendar.getTime();
    }
}
