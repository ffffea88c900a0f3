/*
 * Registry of period kinds keyed by type code that reads composite period codes, where each
 * segment is one type character followed by that kind's codeLength characters. The code-reading
 * methods handle the first segment and recurse on the rest, so setBbqbList must have filled the
 * shared static map before any of them run.
 */
package com.belvalin.wsscclib.simplereport.bbqb;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BbqbUtils {
    private static Map<String,AbstractBbqb> bbqbMap;

    /**
     * Each call replaces the map for all callers, and a repeated type code keeps the later kind.
     */
    public  void setBbqbList(List<AbstractBbqb> bbqbList){
        bbqbMap = new HashMap<String, AbstractBbqb>();
        for(AbstractBbqb bbqb : bbqbList){
            bbqbMap.put(bbqb.getTypeCode(),bbqb);
        }
    }

    public static String getBbqhName(String code){
        if(StringUtils.isEmpty(code)){
            return null;
        }
        String typeCode = code.substring(0,1);
        AbstractBbqb bbqb = getBbqb(typeCode);
        // With year length 4 and quarter length 1, "Y2024Q3" yields instance "2024" here and
        // recurses on "Q3". An unregistered type code gives a null kind, and this line throws.
        String instance = code.substring(1,bbqb.getCodeLength()+1);
        String result = bbqb.getNameByCode(instance);
        code = code.substring(bbqb.getCodeLength()+1);
        if( code.length() > 0){
            result = result+getBbqhName(code);
        }
        return result;
    }

    public static Date getStartDate(Date date,String code){
        String typeCode = code.substring(0,1);
        AbstractBbqb bbqb = getBbqb(typeCode);
        String instance = code.substring(1,bbqb.getCodeLength()+1);
        date = bbqb.getStartDate(date,instance);
        code = code.substring(bbqb.getCodeLength()+1);
        return  code.length() > 0?getStartDate(date,code):date;
    }

    public static Date getEndDate(Date date,String code){
        String typeCode = code.substring(0,1);
        AbstractBbqb bbqb = getBbqb(typeCode);
        String instance = code.substring(1,bbqb.getCodeLength()+1);
        code = code.substring(bbqb.getCodeLength()+1);

        if(code.length() > 0){
            // Only the last segment yields an end date, while earlier segments narrow to their
            // start. So "Y2024Q3" feeds the start of 2024 into the quarter's end, which is October
            // 1 of that year.
            date = bbqb.getStartDate(date,instance);
        }else{
            date = bbqb.getEndDate(date,instance);
        }


        return  code.length() > 0?getEndDate(date,code):date;
    }

    public static String getBbqbName(String typeCode) {
        return getBbqb(typeCode).getTypeName() + "\u62a5";
    }

    protected static AbstractBbqb getBbqb(String typeCode){
       return bbqbMap.get(typeCode);
    }
}
