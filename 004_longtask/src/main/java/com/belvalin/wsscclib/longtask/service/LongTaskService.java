package com.belvalin.wsscclib.longtask.service;

import com.belvalin.wsscclib.longtask.model.TaskNameValue;
import com.belvalin.wsscclib.longtask.model.bo.LongTask;
import com.belvalin.wsscclib.longtask.model.bo.LongTaskRecord;

import java.util.List;

/**
 * Task writes and parameter/result reads go through stored procedures, and a non-zero outcome is
 * raised as LongTaskException. Parameter names and values are sent and returned as ';'-joined
 * strings paired by position, so neither may contain ';'. Definition lookups by code can be served
 * from the cached full list, and clearCache itself does nothing in the implementation. Eviction of
 * that list is done by LongTaskServiceFlushProvider.
 */
public interface LongTaskService {

    /**
     * 创建长任务记录
     *
     * @param taskType       任务类型
     * @param taskKey        业务关键字
     * @param operatorId     操作人ID
     * @param operatorName   操作人名称
     * @return 任务ID
     */
    long createLongTask(String taskType, String taskKey, String operatorId, String operatorName);

    /**
     * 更新长任务进度
     *
     * @param taskId         任务ID
     * @param completeRate   完成百分比
     */
    void updateLongTask(long taskId, int completeRate);

    /**
     * 完成指定的长任务
     *
     * @param taskId         任务ID
     * @param exitCode       退出代码
     * @param exceptionMsg   异常信息
     */
    void completeLongTask(long taskId, int exitCode, String exceptionMsg);

    /**
     * 添加任务参数字段
     *
     * @param taskId         任务ID
     * @param itemName       名字
     * @param itemValue      值
     */
    void addLongTaskParameter(long taskId, String itemName, String itemValue);

    /**
     * 添加任务结果字段
     *
     * @param taskId         任务ID
     * @param itemName       名字
     * @param itemValue      值
     */
    void addLongTaskResult(long taskId, String itemName, String itemValue);

    /**
     * 统计指定长任务还在执行的记录（实例数）
     *
     * @param taskType       任务类型
     * @param taskKey        业务关键字
     * @param parameters     参数条件（参数名）
     * @param values         参数条件（参数值）
     * @param exactMatch     是否精确匹配参数
     *
     * @return 有多少个对应的长任务实例正在执行中（0表示没有在执行的实例）
     */
    long countRunningLongTask(String taskType, String taskKey, String[] parameters, String[] values, boolean exactMatch);

    /**
     * 获取指定的长任务信息
     *
     * @param taskType       任务类型
     * @param taskKey        业务关键字
     * @return 长任务信息
     */
    LongTaskRecord getLongTaskRecord(String taskType, String taskKey);

    /**
     * 获取指定的长任务信息
     *
     * @param taskId     任务ID
     * @return 长任务信息
     */
    LongTaskRecord getLongTaskRecord(long taskId);

    /**
     * 获取指定的长任务参数字段信息
     *
     * @param taskId     任务ID
     * @return 长任务参数信息
     */
    List<TaskNameValue> getLongTaskRecordParameters(long taskId);

    /**
     * 获取指定的长任务结果信息
     *
     * @param taskId     任务ID
     * @return 长任务结果信息
     */
    List<TaskNameValue> getLongTaskRecordResults(long taskId);

    /**
     * 获取所有的任务字典信息
     *
     * @return 任务字典列表
     */
    List<LongTask> getAllLongTaskDefinitions();

    /**
     * 获取指定的任务字典信息
     *
     * @param taskCode  任务代码
     * @return 任务字典信息
     */
    LongTask getLongTaskDefinition(String taskCode);

    /**
     * （针对字典表）清理缓存
     */
    void clearCache();
}
