/*
 * Maps a year instance such as "2024" to the start of that year and an end one year later, the
 * start of 2025. The date argument is ignored: the start comes from the current time truncated to
 * the year, with the year replaced.
 */
package com.belvalin.wsscclib.simplereport.bbqb.impl;

import com.belvalin.framework.core5.util.DateUtils;
import com.belvalin.wsscclib.simplereport.bbqb.AbstractBbqbImpl;

import java.util.Calendar;
import java.util.Date;

public class BbqbYearImpl extends AbstractBbqbImpl {
    public Date getEndDate(Date currentDate,String instance){
        currentDate = getStartDate(currentDate,instance);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.YEAR, 1);
        return calendar.getTime();
    }
    public Date getStartDate(Date currentDate,String instance){
        Calendar calendar = Calendar.getInstance();
        calendar = DateUtils.truncate(calendar, Calendar.YEAR);
        calendar.set(Calendar.YEAR, Integer.parseInt(instance));
        return calendar.getTime();
    }
}
