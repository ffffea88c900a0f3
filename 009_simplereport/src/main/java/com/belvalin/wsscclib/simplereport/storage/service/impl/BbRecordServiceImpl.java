/*
 * Stores reports by delegating to injected DAOs and a data-source factory, all set through setters
 * before first use. Saving a report writes the record first, then its matrix rows and extra-data
 * entries under the record's id. Building a report flags the record as built, clears its stored
 * matrix and extra rows, and runs the configured data source over the report period. It fails on a
 * non-zero return code. Task methods save a task and write one track row per action, and running a
 * task marks it complete before building the report.
 */
package com.belvalin.wsscclib.simplereport.storage.service.impl;

import com.belvalin.framework.core.bo.Sorts;
import com.belvalin.framework.core.exception.BusinessException;
import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.framework.core5.util.DateUtils;
import com.belvalin.framework.core5.util.MapUtils;
import com.belvalin.wsscclib.simplereport.BbConstants;
import com.belvalin.wsscclib.simplereport.bbqb.BbqbUtils;
import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.datasource.DataSourceParameter;
import com.belvalin.wsscclib.simplereport.datasource.DataSourceProviderFactory;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDataSource;
import com.belvalin.wsscclib.simplereport.storage.bo.BbExtraData;
import com.belvalin.wsscclib.simplereport.storage.bo.BbMatrixData;
import com.belvalin.wsscclib.simplereport.storage.bo.BbRecord;
import com.belvalin.wsscclib.simplereport.storage.bo.BbTask;
import com.belvalin.wsscclib.simplereport.storage.bo.BbTaskTrack;
import com.belvalin.wsscclib.simplereport.storage.dao.BbCollectLinkDAO;
import com.belvalin.wsscclib.simplereport.storage.dao.BbExtraDataDAO;
import com.belvalin.wsscclib.simplereport.storage.dao.BbMatrixDataDAO;
import com.belvalin.wsscclib.simplereport.storage.dao.BbRecchangeTrackDAO;
import com.belvalin.wsscclib.simplereport.storage.dao.BbRecordDAO;
import com.belvalin.wsscclib.simplereport.storage.dao.BbTaskDAO;
import com.belvalin.wsscclib.simplereport.storage.dao.BbTaskTrackDAO;
import com.belvalin.wsscclib.simplereport.storage.service.BbRecordService;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BbRecordServiceImpl implements BbRecordService {

    /**
     * Loads, saves and deletes records, and answers the record query by bbid, qblx and year.
     */
    private BbRecordDAO bbRecordDAO;

    private BbMatrixDataDAO bbMatrixDataDAO;

    private BbExtraDataDAO bbExtraDataDAO;

    private BbRecchangeTrackDAO bbRecchangeTrackDAO;

    private BbCollectLinkDAO bbCollectLinkDAO;

    /**
     * Runs a data source by its type and name, and reports the outcome back through the parameter
     * object it is given.
     */
    private DataSourceProviderFactory dataSourceProviderFactory;

    private BbTaskDAO bbTaskDAO;

    private BbTaskTrackDAO bbTaskTrackDAO;

    /**
     * Setters inject collaborators; none is checked for null, so each must be set before a method
     * that uses it is called.
     */
    public void setBbCollectLinkDAO(BbCollectLinkDAO bbCollectLinkDAO) {
        this.bbCollectLinkDAO = bbCollectLinkDAO;
    }

    public void setBbExtraDataDAO(BbExtraDataDAO bbExtraDataDAO) {
        this.bbExtraDataDAO = bbExtraDataDAO;
    }

    public void setBbMatrixDataDAO(BbMatrixDataDAO bbMatrixDataDAO) {
        this.bbMatrixDataDAO = bbMatrixDataDAO;
    }

    public void setBbRecchangeTrackDAO(BbRecchangeTrackDAO bbRecchangeTrackDAO) {
        this.bbRecchangeTrackDAO = bbRecchangeTrackDAO;
    }

    public void setBbRecordDAO(BbRecordDAO bbRecordDAO) {
        this.bbRecordDAO = bbRecordDAO;
    }

    public void setBbTaskDAO(BbTaskDAO bbTaskDAO) {
        this.bbTaskDAO = bbTaskDAO;
    }

    public void setBbTaskTrackDAO(BbTaskTrackDAO bbTaskTrackDAO) {
        this.bbTaskTrackDAO = bbTaskTrackDAO;
    }

    public void setDataSourceProviderFactory(DataSourceProviderFactory dataSourceProviderFactory) {
        this.dataSourceProviderFactory = dataSourceProviderFactory;
    }

    @Override
    public BbRecord getBbRecord(String recordId) {
        return (BbRecord) bbRecordDAO.load(recordId);
    }

    public BbRecord getBbRecordWithLazy(String recordId, String[] propertyNames) {
        return (BbRecord) bbRecordDAO.loadWithLazy(recordId, propertyNames);
    }

    @Override
    public List getExtraDatas(BbRecord bbRecord) {
        // Finds extra-data rows whose composite id holds this record's id; bbRecord must not be
        // null, and row order is left to the DAO.
        return bbExtraDataDAO.findBy(MapUtils.asMap(new String[] { "id.recordId" },
                new Object[] { bbRecord.getId() }));
    }

    @Override
    public List getMatrixDatas(BbRecord bbRecord) {
        // Returns the record's matrix rows sorted on id.hh, the same field that saveReport
        // compares against the real row size.
        return bbMatrixDataDAO.findBy("id.recordId", bbRecord.getId(), new Sorts().add("id.hh", true));
    }

    @Override
    public void saveBbRecord(BbRecord bbRecord) {
        bbRecordDAO.save(bbRecord);
    }

    @Override
    public void saveReport(BbRecordContext bbRecordContext) {
        // The record is saved first; its id is then copied into every kept matrix row and every
        // new extra row.
        bbRecordDAO.save(bbRecordContext.getRecord());
        // A null or empty matrix list or extra-data map is skipped. Stored rows past the matrix's
        // real rows (removed dynamic rows) are deleted.
        if (CollectionUtils.isNotEmpty(bbRecordContext.getMatrixDataList())) {
            Iterator iter = bbRecordContext.getMatrixDataList().iterator();
            while (iter.hasNext()) {
                BbMatrixData matrixData = (BbMatrixData) iter.next();
                // Example: with a real row size of 5, a row with hh 6 is deleted, while a row with
                // hh 5 is kept and saved. The size comes from getMatrixData, not from the list
                // being walked.
                if (matrixData.getId().getHh() > bbRecordContext.getMatrixData().getRealRowSize()) {
                    bbMatrixDataDAO.delete(matrixData);
                    continue;
                }
                // Ties the row to this record before it is saved.
                matrixData.getId().setRecordId(bbRecordContext.getRecord().getId());
                bbMatrixDataDAO.save(matrixData);
            }
        }
        if (MapUtils.isNotEmpty(bbRecordContext.getExtraDataMap())) {
            Iterator iter = bbRecordContext.getExtraDataMap().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry element = (Map.Entry) iter.next();
                // Each map entry becomes one row keyed by record id and entry key; keys and values
                // must be Strings or the cast throws ClassCastException. A row loaded with the record
                // is updated itself, as the session may already hold it.
                BbExtraData extraData = (BbExtraData) CollectionUtils.find(bbRecordContext.getExtraDataList(),
                        "id.itembh", element.getKey());
                if (extraData != null) {
                    extraData.setItemvalue((String) element.getValue());
                } else {
                    extraData = new BbExtraData(bbRecordContext.getRecord().getId(), (String) element.getKey(),
                            (String) element.getValue());
                }
                bbExtraDataDAO.save(extraData);
            }
        }

    }

    @Override
    public void executeBuildReport(BbRecordContext bbRecordContext) {

        // The record is flagged as built and saved before any of its data is touched.
        bbRecordContext.getRecord().setBuilded(true);
        bbRecordDAO.save(bbRecordContext.getRecord());

        // All matrix and extra rows stored for the record are cleared before the data source runs.
        bbMatrixDataDAO.deleteAll(bbRecordContext.getRecord().getId());
        bbExtraDataDAO.deleteAll(bbRecordContext.getRecord().getId());

        // The parameter carries the record's id, qblx and area plus the period bounds, and
        // receives the return code and message from the data source.
        DataSourceParameter dataSourceParameter = new DataSourceParameter();
        dataSourceParameter.setRecordId(bbRecordContext.getRecord().getId());
        dataSourceParameter.setQblx(bbRecordContext.getRecord().getQblx());
        dataSourceParameter.setArea(bbRecordContext.getRecord().getArea());
        // Start and end dates come from the record's bbqh via BbqbUtils. Each is passed through
        // DateUtils.wrapDate with the bbqb's start or end wrap setting.
        dataSourceParameter.setStartDate(DateUtils.wrapDate(
                BbqbUtils.getStartDate(null, bbRecordContext.getRecord().getBbqh()),
                bbRecordContext.getBbqb().getStartWrap()));
        dataSourceParameter.setEndDate(DateUtils.wrapDate(BbqbUtils.getEndDate(null, bbRecordContext.getRecord()
                .getBbqh()), bbRecordContext.getBbqb().getEndWrap()));
        BbDataSource dataSource = bbRecordContext.getBbContext().getDataSource();
        // The data source type and name come from the report definition held in the bb context.
        dataSourceProviderFactory.executeDataSource(dataSource.getDataSourceType(), dataSource.getDataSourceName(),
                dataSourceParameter);
        // Zero means success; any other code throws a BusinessException with the source's message,
        // after the record was saved and its rows deleted in this call.
        if (dataSourceParameter.getReturnCode() != 0) {
            throw new BusinessException(dataSourceParameter.getReturnMsg());
        }
    }

    @Override
    public void deleteTask(BbTask bbTask, boolean cascade) {
        // The task, which refers to the record, is deleted first. With cascade the record is
        // deleted as well; otherwise the record stays.
        bbTaskDAO.delete(bbTask);
        if (cascade)
            bbRecordDAO.delete(bbTask.getBbRecord());
    }

    @Override
    public BbTask getBbTask(long taskId) {
        // Boxes the primitive id into a Long, the key type the task DAO loads by.
        return (BbTask) bbTaskDAO.load(new Long(taskId));
    }

    @Override
    public void saveTask(BbTask bbTask) {
        bbTaskDAO.save(bbTask);
    }

    @Override
    public void saveTaskTrack(BbTaskTrack bbTaskTrack) {
        bbTaskTrackDAO.save(bbTaskTrack);
    }

    @Override
    public void executeCreateTask(BbTask bbTask, BbRecord bbRecord) {

        // The record is stamped and saved before the task, which is then pointed at it.
        bbRecord.setOperatetime(new Date());
        bbRecordDAO.save(bbRecord);

        bbTask.setBbRecord(bbRecord);
        bbTaskDAO.save(bbTask);

        // Each create writes one CREATE track that copies the operator id and name from the task,
        // with a new time and a fixed memo.
        BbTaskTrack bbTaskTrack = new BbTaskTrack();
        bbTaskTrack.setAction(BbConstants.TASK_ACTION_CREATE);
        bbTaskTrack.setBbTask(bbTask);
        bbTaskTrack.setOperatorid(bbTask.getOperatorid());
        bbTaskTrack.setOperatorname(bbTask.getOperatorname());
        bbTaskTrack.setOperatetime(new Date());
        bbTaskTrack.setMemo("创建任务");
        bbTaskTrackDAO.save(bbTaskTrack);
    }

    @Override
    public void executeRunTask(BbTask bbTask, BbRecordContext bbRecordContext) {
        // The task is marked complete and its track saved before the report is built, so a failing
        // build throws after these saves within this call.
        bbTask.setStatus(BbConstants.TASK_STATUS_COMPLETE);
        bbTaskDAO.save(bbTask);

        BbTaskTrack bbTaskTrack = new BbTaskTrack();
        bbTaskTrack.setAction(BbConstants.TASK_ACTION_EXCUTE);
        bbTaskTrack.setBbTask(bbTask);
        bbTaskTrack.setOperatorid(bbTask.getOperatorid());
        bbTaskTrack.setOperatorname(bbTask.getOperatorname());
        bbTaskTrack.setOperatetime(new Date());
        bbTaskTrack.setMemo("执行任务");
        bbTaskTrackDAO.save(bbTaskTrack);

        // Builds the report through the same steps as executeBuildReport, so a non-zero
        // data-source return code throws from here.
        executeBuildReport(bbRecordContext);

    }

    @Override
    public List getRecords(String bbid, String qblx, String year) {
        // Query logic lives in the DAO; the three strings are passed on unchanged.
        return bbRecordDAO.getRecords(bbid, qblx, year);
    }
}
