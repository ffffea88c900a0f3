/*
 * Declares the storage operations for reports: loading and saving a record with its matrix and
 * extra-data rows, building a report's data from its configured data source, and the lifecycle of
 * tasks tied to a record along with their track entries. A task is created with its record, run to
 * build the report, and may be deleted with or without that record.
 */
package com.belvalin.wsscclib.simplereport.storage.service;

import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.storage.bo.BbRecord;
import com.belvalin.wsscclib.simplereport.storage.bo.BbTask;
import com.belvalin.wsscclib.simplereport.storage.bo.BbTaskTrack;

import java.util.List;

public interface BbRecordService {

    public BbRecord getBbRecord(String recordId);

    public BbRecord getBbRecordWithLazy(String recordId, String[] propertyNames);

    public List getExtraDatas(BbRecord bbRecord);

    public List getMatrixDatas(BbRecord bbRecord);

    public void saveBbRecord(BbRecord bbRecord);

    public void saveReport(BbRecordContext bbRecordContext);

    public void executeBuildReport(BbRecordContext bbRecordContext);

    public void deleteTask(BbTask bbTask, boolean cascade);

    public BbTask getBbTask(long taskId);

    public void saveTask(BbTask bbTask);

    public void saveTaskTrack(BbTaskTrack bbTaskTrack);

    public void executeCreateTask(BbTask bbTask, BbRecord bbRecord);

    public void executeRunTask(BbTask bbTask, BbRecordContext bbRecordContext);

    public List getRecords(String bbid, String qblx, String year);

}
