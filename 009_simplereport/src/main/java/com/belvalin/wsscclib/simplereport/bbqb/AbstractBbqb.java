/*
 * Contract for one kind of report period: its type code, name and instance code length, its named
 * instances, and the start and end dates that one instance of it covers.
 */
package com.belvalin.wsscclib.simplereport.bbqb;

import com.belvalin.wsscclib.dictionary.spec.CodeName;

import java.util.Date;
import java.util.List;

public interface AbstractBbqb {
    public String getTypeCode();
    public String getTypeName();
    public int getCodeLength();
    public List<CodeName> getInstances();
    public String getNameByCode(String code);
    public String getNameOfInstance(String instance);
    public Date getStartDate(Date currentDate,String instance);
    public Date getEndDate(Date currentDate,String instance);

}
