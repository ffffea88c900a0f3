/*
 * Definition context for one report, holding the system, definition, template and data source plus
 * the lists of periods, columns, rows, extra items, relations, groups and masks. Several setters
 * derive lookup data at once: column arrays, expression arrays, period code and name strings, and
 * extra-item maps. These are snapshots of the list passed in and are rebuilt only by calling that
 * setter again. createMatrixData and createExtraData build fresh data from the derived values, and
 * getXaxisTracker creates a single tracker over this context.
 */
package com.belvalin.wsscclib.simplereport.context;

import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.framework.core5.util.MapUtils;
import com.belvalin.wsscclib.simplereport.BBXaxisTracker;
import com.belvalin.wsscclib.simplereport.MatrixData;
import com.belvalin.wsscclib.simplereport.bbqb.BbqbUtils;
import com.belvalin.wsscclib.simplereport.data.BbDataTypeFactory;
import com.belvalin.wsscclib.simplereport.data.BbDataValue;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDataSource;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDefinition;
import com.belvalin.wsscclib.simplereport.definition.bo.BbExtitemDefinition;
import com.belvalin.wsscclib.simplereport.definition.bo.BbSystem;
import com.belvalin.wsscclib.simplereport.definition.bo.BbTemplate;
import com.belvalin.wsscclib.simplereport.definition.bo.BbXaxisDefinition;
import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class BbContext {
    private BbSystem bbSystem; //系统
    private BbDefinition definition; 	//定义
    private BbTemplate template;		//表格

    private BbDataSource dataSource;

    //以下为最常用定义
    private List bbqbs;				//报表期别
    private List xaxisItemList;		    //列
    private List yaxisItemList;		    //行
    private List exItemList;			//扩展项
    private List balanceRelationList;  //平衡关系
    private List computeRelationList;  //计算关系

    private List xaxisGroups;
    private List matrixMaskList;		

    //数组常量，保存一些计算过程数据
    private String[] xaxisTypes;
    /**
     * Each derived column array has one entry per column, in xaxisItemList order, and
     * setXaxisItemList fills them.
     */
    private String[] xaxisPatterns;
    private String[] xaxisDescriptions;
    private Integer[] xaxisSizes;
    /**
     * One expression per relation, in list order, filled by the matching relation setter.
     */
    private String[] balanceExpressions;
    private String[] computeExpressions;
    private boolean[] xaxisEditables;//数据项编辑性质列表
    private BBXaxisTracker xaxisTracker;//横向追踪

    private String bbqbCodes;//保存期别的编码
    private String bbqbNames;//保存期别的名称

    private Map xaxisGroupsMap;
    /**
     * Maps each extra item's bh to a data value made from its type and number pattern;
     * createExtraData copies these values.
     */
    private Map extraDataTemplate;
    /**
     * Maps each extra item's bh to its definition, for getExtraItem.
     */
    private Map extraItemsMap;

    private String[][] matrixMasks;   //与数据矩阵相同大小，显示掩码


    public BbSystem getBbSystem() {
        return bbSystem;
    }

    public void setBbSystem(BbSystem bbSystem) {
        this.bbSystem = bbSystem;
    }

    public BbDefinition getDefinition() {
        return definition;
    }

    public void setDefinition(BbDefinition definition) {
        this.definition = definition;
    }

    public BbTemplate getTemplate() {
        return template;
    }

    public void setTemplate(BbTemplate template) {
        this.template = template;
    }


    public List getBalanceRelationList() {
        return balanceRelationList;
    }

    public void setBalanceRelationList(List balanceRelationList) {
        this.balanceRelationList = balanceRelationList;
        // Recomputed on every call, so the expressions always match the list passed here.
        this.balanceExpressions = (String[]) CollectionUtils.collect(balanceRelationList, "expression", new String[0]);
    }

    public List getComputeRelationList() {
        return computeRelationList;
    }

    public void setComputeRelationList(List computeRelationList) {
        this.computeRelationList = computeRelationList;
        this.computeExpressions = (String[]) CollectionUtils.collect(computeRelationList, "expression", new String[0]);
    }

    public List getXaxisGroups() {
        return xaxisGroups;
    }

    public void setXaxisGroups(List xAxisGroups) {
        this.xaxisGroups = xAxisGroups;
    }

    public List getMatrixMaskList() {
        return matrixMaskList;
    }

    public void setMatrixMaskList(List matrixMaskList) {
        this.matrixMaskList = matrixMaskList;
    }

    public Map getXaxisGroupsMap() {
        return xaxisGroupsMap;
    }

    public void setXaxisGroupsMap(Map xAxisGroupsMap) {
        this.xaxisGroupsMap = xAxisGroupsMap;
    }

    public BbDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(BbDataSource dataSource) {
        this.dataSource = dataSource;
    }


    public List getXaxisItemList() {
        return xaxisItemList;
    }

    public List getExItemList() {
        return exItemList;
    }


    public Collection getYaxisItemList() {
        return yaxisItemList;
    }

    public void setYaxisItemList(List yaxisItemList) {
        this.yaxisItemList = yaxisItemList;
    }

    public List getBbqbs() {
        return bbqbs;
    }

    public void setBbqbs(List bbqbs) {
        this.bbqbs = bbqbs;
        // Both strings come from each period's qblx. Names come from BbqbUtils, so its registry
        // must be filled first. For qblx values "Y" and "Q", the codes are "Y,Q" and the names are
        // each kind's type name plus a fixed suffix, joined by commas.
        String[] qblxs = (String[]) CollectionUtils.collect(bbqbs,"qblx",new String[0]);
        // With no period types, both strings are null rather than empty.
        if(ArrayUtils.isEmpty(qblxs)){
            this.bbqbCodes = null;
            this.bbqbNames = null;
        }else{
            this.bbqbCodes = StringUtils.join(qblxs,",");
            StringBuffer buffer = new StringBuffer();
            for(int i =0;i<qblxs.length;i++){
                if(i>0){
                    buffer.append(",");
                }
                buffer.append(BbqbUtils.getBbqbName(qblxs[i]));
            }
            this.bbqbNames = buffer.toString();
        }
    }

    public int getYaxisSize() {
        // Returns 0 when there are no rows.
        return (CollectionUtils.isNotEmpty(this.getYaxisItemList())) ? this.getYaxisItemList().size() : 0;
    }

    public int getXaxisSize() {
        return (CollectionUtils.isNotEmpty(this.getXaxisItemList())) ? this.getXaxisItemList().size() : 0;
    }

    public BbXaxisDefinition getXaxisItem(int column) {
        // The column is a zero-based index into xaxisItemList, matching the derived arrays.
        return (BbXaxisDefinition) this.getXaxisItemList().get(column);
    }

    public BbExtitemDefinition getExtraItem(String itembh) {
        // setExItemList must have built the map from a non-empty list, because until then the map
        // is null.
        return (BbExtitemDefinition) extraItemsMap.get(itembh);
    }


    public void setExItemList(List exItemList) {
        this.exItemList = exItemList;
        // Rebuilds the extra-item maps at once, so getExtraItem and createExtraData see the new
        // list.
        buildExtraDataItemInfo();
    }

    public void setXaxisItemList(List xaxisItemList) {
        this.xaxisItemList = xaxisItemList;

        // The property paths reach into each column's bbDataItem. All five arrays come out in
        // column order, so index i in each one describes column i.
        this.xaxisTypes = (String[]) CollectionUtils.collect(xaxisItemList, "bbDataItem.datatype", new String[0]);
        this.xaxisPatterns = (String[]) CollectionUtils.collect(xaxisItemList, "bbDataItem.numberPattern", new String[0]);
        this.xaxisDescriptions = (String[]) CollectionUtils.collect(xaxisItemList, "description", new String[0]);
        this.xaxisSizes = (Integer[]) CollectionUtils.collect(xaxisItemList, "bbDataItem.dataSize", new Integer[0]);
        // toPrimitive unboxes the Booleans, and a column whose editable value is null makes it
        // throw.
        this.xaxisEditables = ArrayUtils.toPrimitive((Boolean[]) CollectionUtils.collect(xaxisItemList, "bbDataItem.editable", new Boolean[0]));
    }

    public String[] getXaxisPatterns() {
        return xaxisPatterns;
    }

    public String[] getXaxisDescriptions() {
        return xaxisDescriptions;
    }

    public boolean[] getXaxisEditables() {
        return xaxisEditables;
    }

    public Integer[] getXaxisSizes() {
        return xaxisSizes;
    }

    public String[] getBalanceExpressions() {
        return balanceExpressions;
    }

    public String[] getComputeExpressions() {
        return computeExpressions;
    }

    public String[][] getMatrixMasks() {
        return this.matrixMasks;
    }

    public boolean isMask(int row, int column) {
        // With no masks, every cell is unmasked. Otherwise a cell is masked when its string is
        // non-empty, and row and column must lie inside the mask array.
        return ArrayUtils.isEmpty(matrixMasks) ? false : StringUtils.isNotEmpty(matrixMasks[row][column]);
    }

    public void setMatrixMasks(String[][] matrixMasks) {
        this.matrixMasks = matrixMasks;
    }

    public String[] getXaxisTypes() {
        return xaxisTypes;
    }

    /**
     * 创建matrixData.
     *
     * @return a new matrixData
     */
    public MatrixData createMatrixData() {
        // setXaxisItemList must run first, since this passes the column type and pattern arrays.
        return new MatrixData(getXaxisTypes(), this.getXaxisPatterns());
    }


    public Map getExtraItemsMap(){
        return extraItemsMap;
    }
    public  String getBbqbCodes(){
        return bbqbCodes;
    }

    public  String getBbqbNames(){
        return bbqbNames;
    }

    void buildExtraDataItemInfo() {
        // With an empty list neither map is replaced, so maps built from an earlier non-empty list
        // stay in place.
        if (CollectionUtils.isNotEmpty(this.getExItemList())) {
            extraDataTemplate = new HashMap();
            extraItemsMap = new HashMap();
            Iterator itr = this.getExItemList().iterator();
            while (itr.hasNext()) {
                BbExtitemDefinition extitemDefinition = (BbExtitemDefinition) itr.next();
                // Each template gets the item's data type and number pattern with a null value. A
                // later item with the same bh replaces an earlier one in both maps.
                BbDataValue value = BbDataTypeFactory.newDataValue(extitemDefinition.getBbDataItem().getDatatype(), extitemDefinition.getBbDataItem().getNumberPattern(), null);
                extraDataTemplate.put(extitemDefinition.getBbDataItem().getBh(), value);
                extraItemsMap.put(extitemDefinition.getBbDataItem().getBh(), extitemDefinition);
            }
        }
    }

    public Map createExtraData(Enviroment enviroment) {
        if (MapUtils.isNotEmpty(extraDataTemplate)) {
            Map result = new HashMap();
            Iterator itr = extraDataTemplate.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry entry = (Map.Entry) itr.next();

                String key = (String) entry.getKey();
                BbDataValue valueTemplate = (BbDataValue) entry.getValue();
                // Each key also names an environment parameter: key k copies its template with
                // enviroment.getParameter(k) and stores the copy's string value.
                result.put(key, valueTemplate.copy(enviroment.getParameter(key)).getStringValue());
            }
            return result;
        } else {
            // Returns null, not an empty map, when no extra items were built.
            return null;
        }


    }

    public BBXaxisTracker getXaxisTracker(){
        // Created on the first call and reused after that.
        if (this.xaxisTracker == null){
            xaxisTracker = new BBXaxisTracker(this);
        }
        return xaxisTracker;
    }

    public boolean isShowRowNumber(){
        // The template must be set. Row numbers show only when the template flag is on and there
        // is more than one row, so a single-row report never shows them.
        return this.getTemplate().isSfxsxh() && getYaxisSize()>1;
    }
}
