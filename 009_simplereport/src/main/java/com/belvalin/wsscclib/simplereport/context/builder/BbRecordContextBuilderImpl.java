/*
 * Builds per-record contexts. It loads a stored record with its matrix and extra rows, attaches
 * the cached report structure from the BbContextBuilder, and turns the stored rows into a
 * MatrixData grid. build(Enviroment) reads "recid" and falls back to building the structure from
 * the request when no record is found. It then runs the sub-builder registered for the "action"
 * parameter and stores the result as the "recordcontext" attribute. The only registered action is
 * "save": it creates or fills the record from request parameters and, when cells are posted,
 * rebuilds the grid, the row list and the extra data from the request.
 */
package com.belvalin.wsscclib.simplereport.context.builder;

import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.framework.core5.util.ArrayUtils;
import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.framework.core5.util.MapUtils;
import com.belvalin.wsscclib.simplereport.MatrixData;
import com.belvalin.wsscclib.simplereport.context.BbContextBuilder;
import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.context.BbRecordContextBuilder;
import com.belvalin.wsscclib.simplereport.definition.bo.BbYaxisDefinition;
import com.belvalin.wsscclib.simplereport.storage.bo.BbMatrixData;
import com.belvalin.wsscclib.simplereport.storage.bo.BbMatrixDataId;
import com.belvalin.wsscclib.simplereport.storage.bo.BbRecord;
import com.belvalin.wsscclib.simplereport.storage.service.BbRecordService;
import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 报表记录上下文构造器类.
 * 根据环境提供的参数,构建报表记录上下文
 */
public class BbRecordContextBuilderImpl implements BbRecordContextBuilder {

    
    /**
     * Injected through its setter; build(String) calls it whenever a non-empty record id is given.
     */
    private BbRecordService recordService;
    
    /**
     * Supplies the shared, cached report structure; the cache is reached either by definition id
     * or through the request.
     */
    private BbContextBuilder bbContextBuilder;
    
    /**
     * setter方法
     * @param recordService
     */
    public void setRecordService(BbRecordService recordService) {
        this.recordService = recordService;
    }
    /**
     * setter方法
     * @param bbContextBuilder
     */
    public void setBbContextBuilder(BbContextBuilder bbContextBuilder) {
        this.bbContextBuilder = bbContextBuilder;
    }    

    /**
     * 根据报表记录的ID,构造报表记录的上下文
     * @param recordId 报表记录ID
     * 
     * @return 报表记录上下文
     */
    public BbRecordContext build(String recordId) {
        
        BbRecord record = null;
        
        BbRecordContext recordContext = new BbRecordContext();
        // The assignment inside the condition means the service is called only for a non-empty id.
        // Otherwise the returned context has no record and no BbContext.
        if (StringUtils.isNotEmpty(recordId) 
                && (record = recordService.getBbRecord(recordId)) != null) {
            // The structure is looked up by the record's definition id, so it comes from the
            // builder's cache when it has already been built.
            recordContext.setBbContext(bbContextBuilder.build(record.getBbDefinition().getId()));
            recordContext.setRecord(record);
            recordContext.setMatrixDataList(recordService.getMatrixDatas(record));
            recordContext.setExtraDataList(recordService.getExtraDatas(record));
            
            // Must run after the BbContext and matrixDataList are set, because it reads both.
            buildMatrixDataFromRecord(recordContext);
        }
        return recordContext;
    }
    
    /**
     * 根据环境变量enviroment提供的参数,构建报表记录上下文
     * @param enviroment 环境变量
     * 
     * @return 报表记录上下文
     */
    public BbRecordContext build(Enviroment enviroment) {
        String recordId = enviroment.getParameter("recid");
        
        BbRecordContext recordContext = build(recordId);
        
        // Covers a missing or unknown record: the structure is built from the request's "bbid"
        // parameter instead, and it may still be null.
        if (recordContext.getBbContext() == null)
            recordContext.setBbContext(bbContextBuilder.build(enviroment));
        
        // An action with no registered sub-builder, or a missing action, skips the extra step.
        SubBuilder subBuilder = (SubBuilder)mapSubBuilder.get(enviroment.getParameter("action"));
        if (subBuilder != null) {
            subBuilder.build(recordContext,enviroment);
        }
        
        enviroment.setAttribute("recordcontext",recordContext);
        return recordContext;
    }
    
    /**
     * 根据上下文 recordContext 提供的报表记录的matrixDataList内容,构造 recordContext 的 matrixData
     * @param recordContext 
     */
    public static void buildMatrixDataFromRecord(BbRecordContext recordContext) {
            MatrixData matrixData = recordContext.getBbContext().createMatrixData();
            // xh is the 1-based position of the current y-axis item and is matched against the
            // "xh" property of stored rows.
            int xh = 1;
            for (Iterator iter = recordContext.getBbContext().getYaxisItemList().iterator();iter.hasNext();) {
                BbYaxisDefinition element = (BbYaxisDefinition)iter.next();
                MatrixData.DynaRowData rowData = matrixData.newRow();
                List rows = (List)CollectionUtils.select(recordContext.getMatrixDataList(),"xh",new Integer(xh),new ArrayList());
                // A dynamic item turns each stored row into a sub-row named with its stored y-axis
                // name. A static item uses only the first stored row and takes the definition's
                // name. With no stored rows, either kind gets one empty sub-row named after the
                // item.
                if (element.isDynamic()) {
                    if (CollectionUtils.isNotEmpty(rows)) {
                        for (int i = 0; i < rows.size(); i++ ) {
                            BbMatrixData bbMatrixData = (BbMatrixData)rows.get(i);
                            rowData.addRow(bbMatrixData.getYaxisname(), bbMatrixData.getValues(recordContext.getBbContext().getXaxisSize()));
                        }
                    } else {
                        rowData.addRow(element.getName(),null);
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(rows)) {
                        BbMatrixData bbMatrixData = (BbMatrixData)rows.get(0);
                        rowData.addRow(element.getName(), bbMatrixData.getValues(recordContext.getBbContext().getXaxisSize()));
                    } else {
                        rowData.addRow(element.getName(),null);
                    }
                }
                matrixData.addRowData(rowData);
                xh ++;
            }
            // Masks are applied only after every row has been added, so they line up with the full
            // grid.
            matrixData.mask(recordContext.getBbContext().getMatrixMasks());
            recordContext.setMatrixData(matrixData);
    }

    /**
     * 根据上下文 recordContext 及环境变量提供的参数,生成报表数据matrixData
     * @param recordContext 上下文
     * @param enviroment 环境变量
     * 
     * @return 报表数据文件matrixData
     */
    public static MatrixData buildMatrixDataFromEnviroment(BbRecordContext recordContext, Enviroment enviroment) {
        MatrixData matrixData = recordContext.getBbContext().createMatrixData();
        // These act as parallel arrays: entry i of rowName and row, together with the i-th chunk
        // of matrixcell, describe one sub-row.
        String[] rowNames = enviroment.getParameterValues("rowName");
        String[] rowIndexs = enviroment.getParameterValues("row");
        String[] datas = enviroment.getParameterValues("matrixcell");
        String[][] matrixDatas = null;
        if (ArrayUtils.isEmpty(datas)) {
            // With no posted cells, a blank grid sized to the y axis is used instead.
            matrixDatas = new String[recordContext.getBbContext().getYaxisSize()][recordContext.getBbContext().getXaxisSize()];
        } else {
            // Splits the flat cell list into rows of x-axis length; for example, 6 cells with 3
            // columns give 2 rows.
            matrixDatas = (String[][])ArrayUtils.toMatrix(datas,recordContext.getBbContext().getXaxisSize());
        }
        MatrixData.DynaRowData rowData = matrixData.newRow(); 
        // Requires at least one "row" parameter, since the first index is read before the loop.
        String oldIndex = rowIndexs[0];
        for (int i = 0; i < rowIndexs.length; i++) {
            // Consecutive entries with the same row index are grouped into one DynaRowData, and a
            // change starts a new one. For example, row=[1,1,2] gives a first logical row with two
            // sub-rows and a second with one.
            if (!rowIndexs[i].equals(oldIndex)) {
                matrixData.addRowData(rowData);
                rowData = matrixData.newRow();
            }
            rowData.addRow(rowNames[i],matrixDatas[i]);
            oldIndex = rowIndexs[i];
        }
        // Adds the last group, which the loop never adds itself.
        matrixData.addRowData(rowData);
        matrixData.mask(recordContext.getBbContext().getMatrixMasks());
        return matrixData;
    }

    /**
     * 根据上下文 recordContext的matrixData,生成报表数据matrixDataList
     * @param recordContext 上下文
     * 
     * @return 报表数据文件matrixDataList
     */
    public static List buildMatrixDataListFromMatrixData(BbRecordContext recordContext) {
        MatrixData matrixData = recordContext.getMatrixData();
        // Returns null when there is no grid or it has no logical rows.
        if (matrixData == null || matrixData.getLogicRowSize() == 0) return null;

        // Reuses the loaded list so that existing stored rows are updated in place, matched by
        // their line number.
        List matrixDataList = recordContext.getMatrixDataList();
        if (CollectionUtils.isEmpty(matrixDataList)) {
            matrixDataList = new ArrayList();
        }
        
        // count is a running 1-based line number across all sub-rows, matched against id.hh. For
        // example, logical rows with two and then one sub-row give hh 1,2,3 and xh 1,1,2.
        int count = 1;
        for (int i = 0; i < matrixData.getLogicRowSize(); i++) {
            MatrixData.DynaRowData rowData = matrixData.getRowDatas().get(i);
            
            for (int j = 0; j < rowData.getNames().length; j++ ) {
                BbMatrixData bbMatrixData = (BbMatrixData)CollectionUtils.find(matrixDataList,"id.hh", new Integer(count));
                if (bbMatrixData == null) {
                    // New entries take the record id, so a record must already be set on the
                    // context.
                    bbMatrixData = new BbMatrixData();
                    bbMatrixData.setId(new BbMatrixDataId(recordContext.getRecord().getId(),count));
                    bbMatrixData.setXh(i+1);
                    bbMatrixData.setYaxisname(rowData.getNames()[j]);
                    bbMatrixData.setValues(rowData.getStringValues()[j]);
                    matrixDataList.add(bbMatrixData);
                } else {
                    bbMatrixData.setXh(i+1);
                    bbMatrixData.setYaxisname(rowData.getNames()[j]);
                    bbMatrixData.setValues(rowData.getStringValues()[j]);
                }
                count ++;
            }
        }
        return matrixDataList;
    }

    /**
     * 根据上下文 recordContext 及环境变量提供的参数,生成报表数据extraDataMap
     * @param recordContext 上下文
     * @param enviroment 环境变量
     * 
     * @return 报表数据文件extraDataMap
     */
    public static Map buildExtraDataFromEnviroment(BbRecordContext recordContext, Enviroment enviroment) {
        return recordContext.getBbContext().createExtraData(enviroment);
    }

    /**
     * Maps the "save" action to its sub-builder.
     */
    private static Map mapSubBuilder = MapUtils.asMap(new String[]{"save"}, new SubBuilder[]{
        new SubBuilder() {
            public void build(BbRecordContext recordContext, Enviroment enviroment) {
                // The record is built first, because buildMatrixDataListFromMatrixData reads the
                // record id.
                buildRecord(recordContext, enviroment);
                
                // Grid, row list and extra data are rebuilt only when cells are posted; otherwise
                // only the record fields are updated.
                if (enviroment.getParameter("matrixcell") != null) {
                    recordContext.setMatrixData(buildMatrixDataFromEnviroment(recordContext,enviroment));
                    // Relies on the grid set just before it.
                    recordContext.setMatrixDataList(buildMatrixDataListFromMatrixData(recordContext));
                    recordContext.setExtraDataMap(buildExtraDataFromEnviroment(recordContext,enviroment));
                }
            }
            
            public void buildRecord(BbRecordContext recordContext,Enviroment enviroment) {
                // A new record is created only when none was loaded. Its definition, filling unit
                // and save date are set only in this branch.
                if (recordContext.getRecord() == null ) {
                    recordContext.setRecord(new BbRecord());
                    recordContext.getRecord().setBbDefinition(recordContext.getBbContext().getDefinition());
                    //优先从BusinessContext中取填报单位,没有时取表定义的填报单位
                    String tbwd = (String)BusinessContextUtils.getContext().get("simplereport.tbwd");
                    if(tbwd!=null){
                        recordContext.getRecord().setTbdw(tbwd);    
                    }else{
                        recordContext.getRecord().setTbdw(recordContext.getBbContext().getDefinition().getTbdw());
                    }
                    recordContext.getRecord().setBcrq(BusinessContextUtils.getEnvironment().getCurrentDate());
                }
                // Copies request parameters onto the record, which may overwrite the defaults set
                // above.
                enviroment.populate(recordContext.getRecord());
                if (StringUtils.isEmpty(recordContext.getRecord().getYear()) && StringUtils.isNotEmpty(recordContext.getRecord().getBbqh())) {
                    // The year is taken from characters 1 through 4 of bbqh, so bbqh must be at
                    // least five characters long here or substring throws.
                    recordContext.getRecord().setYear(recordContext.getRecord().getBbqh().substring(1,5));
                }
                // The current operator is filled in only when populate left the operator id null.
                if (recordContext.getRecord().getOperatorid() == null) {
                    recordContext.getRecord().setOperatorid(BusinessContextUtils.getUserContext().getOperatorId());
                    recordContext.getRecord().setOperatorname(BusinessContextUtils.getUserContext().getOperatorName());
                }
            }
            
        }
        });
    /**
     * Each action-specific step implements this interface and receives both the context and the
     * request environment.
     */
    private interface SubBuilder {
        public void build(BbRecordContext recordContext,Enviroment enviroment);
    }
}
