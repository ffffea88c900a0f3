package com.belvalin.wsscclib.longtask.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.longtask.model.bo.LongTaskRecord;

/**
 * long task record dao
 *
 */
public interface LongTaskRecordDAO extends AbstractHibernateDao<LongTaskRecord> {
    /**
     * 获取任务类型和key对应的最新一条未失败记录
     *
     * @param taskType 任务类型
     * @param taskKey 任务key
     */
    LongTaskRecord getRecordBy(String taskType, String taskKey);

    /**
     * Call flush before clear; clear detaches loaded records and drops changes not yet flushed.
     */
    void flush();

    void clear();
}
