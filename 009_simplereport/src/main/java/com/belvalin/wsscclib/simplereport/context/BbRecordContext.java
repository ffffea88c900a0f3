/*
 * Data context for one report record, tying the record to its definition context and holding its
 * matrix data, extra data and action type. Extra data arrives as a list of stored items and is
 * indexed by item number, and the record's period is resolved against the context's periods.
 */
package com.belvalin.wsscclib.simplereport.context;

import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.wsscclib.simplereport.MatrixData;
import com.belvalin.wsscclib.simplereport.definition.bo.BbBbqb;
import com.belvalin.wsscclib.simplereport.storage.bo.BbExtraData;
import com.belvalin.wsscclib.simplereport.storage.bo.BbRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BbRecordContext {

    private BbContext bbContext;

    private BbRecord record;

    private MatrixData matrixData;
    private Map extraDataMap;
    private String actionType;

    //org data
    private List matrixDataList;
    private List extraDataList;

    public BbContext getBbContext() {
        return bbContext;
    }

    public void setBbContext(BbContext bbContext) {
        this.bbContext = bbContext;
    }

    public BbRecord getRecord() {
        return record;
    }

    public void setRecord(BbRecord record) {
        this.record = record;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public Map getExtraDataMap() {
        return extraDataMap;
    }

    public void setExtraDataMap(Map extraDataMap) {
        this.extraDataMap = extraDataMap;
    }

    public List getMatrixDataList() {
        return matrixDataList;
    }

    public void setMatrixDataList(List matrixDataList) {
        this.matrixDataList = matrixDataList;
    }

    public List getExtraDataList() {
        return extraDataList;
    }

    public void setExtraDataList(List extraDataList) {
        this.extraDataList = extraDataList;
        // Maps each item's itembh to its stored value, with a repeated itembh keeping the last
        // value. An empty list leaves any earlier map untouched.
        if (CollectionUtils.isNotEmpty(extraDataList)) {
            extraDataMap = new HashMap();
            Iterator itr = extraDataList.iterator();
            while (itr.hasNext()) {
                BbExtraData extraData = (BbExtraData) itr.next();
                extraDataMap.put(extraData.getEntityId().getItembh(), extraData.getItemvalue());
            }
        }
    }

    public MatrixData getMatrixData() {
        return matrixData;
    }

    public void setMatrixData(MatrixData matrixData) {
        this.matrixData = matrixData;
    }

    public BbBbqb getBbqb(){
       // Both bbContext and record must be set. This picks the definition's period whose qblx
       // equals the record's qblx, e.g. a record with qblx "Q" selects the period of that type.
       return (BbBbqb) CollectionUtils.find(getBbContext().getBbqbs(),"qblx",getRecord().getQblx());
    }
}
