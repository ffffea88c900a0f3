/*
 * Base for the period kinds. It holds the configured type code, type name, instance code length
 * and named instances, and derives display names from those instances, while subclasses supply the
 * start and end dates.
 */
package com.belvalin.wsscclib.simplereport.bbqb;

import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.wsscclib.dictionary.spec.CodeName;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractBbqbImpl implements AbstractBbqb {
    private String typeCode;
    private String typeName;
    private int codeLength;
    private List<CodeName> instances;

    public List<CodeName> getInstances() {
        return instances;
    }

    public void setInstances(List<CodeName> instances) {
        this.instances = instances;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Splits off one type character and a four-character year, and any rest gets the type
     * character prefixed, so "Q20243" gives {"Q","2024","Q3"}. A code under five characters makes
     * substring throw.
     */
    protected String[] getParts(String code){
        String codeType = code.substring(0,1);
        String year = code.substring(1,5);
        String instance = code.substring(5);
        return StringUtils.isNotEmpty(instance)? new String[]{codeType,year,codeType+instance}:new String[]{codeType,year};
    }

    public String getNameOfInstance(String code){
        String[] parts = getParts(code);
        StringBuffer buffer = new StringBuffer();
        buffer.append(parts[1]).append("\u5e74");
        if(parts.length==2){
        }
        return buffer.toString();
    }

    public String getNameByCode(String code)
    {
       CodeName codeName = (CodeName) CollectionUtils.find(instances,"code",code);
       // When no instance has a matching code, the code is returned with the type name appended,
       // e.g. "3" with type name T gives "3T".
       return codeName!=null? codeName.getName():code+getTypeName();
    }
}
