/*
 * Static entry point for long tasks: a LongTaskService and three PageQuery objects live in static
 * fields that instance setters fill, so some instance must receive its setters before any static
 * method is used, or those methods hit a null field. Most static methods pass their arguments
 * straight to the service. The callback overload of createLongTask creates the task synchronously,
 * then runs the callback on its own thread. It completes the task with result 0 on success, the
 * exception's code for a LongTaskException, or -99 for any other Exception.
 */
package com.belvalin.wsscclib.longtask;

import com.belvalin.wsscclib.longtask.exception.LongTaskException;
import com.belvalin.wsscclib.longtask.model.TaskNameValue;
import com.belvalin.wsscclib.longtask.model.bo.LongTask;
import com.belvalin.wsscclib.longtask.model.bo.LongTaskRecord;
import com.belvalin.wsscclib.longtask.query.LongTaskAndRecordFilters;
import com.belvalin.wsscclib.longtask.query.LongTaskFilters;
import com.belvalin.wsscclib.longtask.query.LongTaskRecordFilters;
import com.belvalin.wsscclib.longtask.service.LongTaskService;
import com.belvalin.wsscclib.pagequery.PageQuery;

import java.util.List;

/**
 * 长任务入口
 */
public class LongTaskUtils {
    /**
     * These fields are static, so every instance shares them. The last setter call on any instance
     * replaces the value for all callers.
     */
    private static LongTaskService longTaskService;
    private static PageQuery<LongTaskFilters> longTaskQuery;
    private static PageQuery<LongTaskRecordFilters> longTaskRecordQuery;
    private static PageQuery<LongTaskAndRecordFilters> longTaskAndRecordQuery;

    /**
     * This is an instance method that writes static state. It lets a container inject into one
     * instance while the rest of the code calls the static methods.
     */
    public void setLongTaskService(LongTaskService longTaskService) {
        LongTaskUtils.longTaskService = longTaskService;
    }

    public void setLongTaskQuery(PageQuery<LongTaskFilters> longTaskQuery) {
        LongTaskUtils.longTaskQuery = longTaskQuery;
    }

    public void setLongTaskRecordQuery(
            PageQuery<LongTaskRecordFilters> longTaskRecordQuery) {
        LongTaskUtils.longTaskRecordQuery = longTaskRecordQuery;
    }

    public void setLongTaskAndRecordQuery(
            PageQuery<LongTaskAndRecordFilters> longTaskAndRecordQuery) {
        LongTaskUtils.longTaskAndRecordQuery = longTaskAndRecordQuery;
    }

    /**
     * 启动长任务时生成任务ID返回调用方
     *
     * @param taskType 任务类型，即代码
     * @param taskKey 任务key，即业务主键
     * @param operatorId 操作人
     * @param operatorName 操作人名称
     * @return 长任务ID
     */
    public static long createLongTask(String taskType, String taskKey,
                                      String operatorId, String operatorName) {
        // There is no null check here. If setLongTaskService was never called, this throws a
        // NullPointerException.
        return longTaskService.createLongTask(taskType, taskKey, operatorId,
                operatorName);
    }

    /**
     * Returns the task id as soon as the worker thread is started, so the caller does not wait for
     * the callback to finish.
     */
    public static long createLongTask(String taskType, String taskKey,
                                      String operatorId, String operatorName,final LongTaskCallBack callBack) {
        // The id is created on the calling thread, so a callback failure never hides it from the
        // caller. It is final so the anonymous Runnable can capture it.
        final long taskId = createLongTask(taskType, taskKey,operatorId,operatorName);
        //具体任务执行时需要使用新建线程执行
        new Thread(new Runnable() {
            public void run() {
                try{
                    callBack.executeTask(taskId);
                    // Reached only when executeTask returns normally. If this completion call
                    // itself throws, the catches below complete the task again, with that
                    // exception's code or -99.
                    completeLongTask(taskId);
                } catch (LongTaskException e) {
                    completeLongTask(taskId, e.getErrorCode(),
                            e.getErrorMessage());
                } catch (Exception e) {
                    // -99 matches the "unknown" code documented on LongTaskException. getMessage
                    // may be null, for example for a bare NullPointerException, which gives a null
                    // failed reason. Errors are not Exceptions, so they are not caught here.
                    completeLongTask(taskId, -99, e.getMessage());
                }
            }
        }).start();

        // The callback may still be running when this returns.
        return taskId;
    }

    /**
     * 更新长任务进度
     *
     * @param taskId 长任务ID
     * @param completeRate 完成百分比
     */
    public static void updateLongTask(long taskId, int completeRate) {
        // completeRate is passed on unchecked. Nothing here limits it to 0..100.
        longTaskService.updateLongTask(taskId, completeRate);
    }

    /**
     * 完成长任务
     *
     * @param taskId 长任务ID
     * @param taskResult 任务结果
     * @param failedReason 错误信息
     */
    public static void completeLongTask(long taskId, int taskResult,
                                        String failedReason) {
        longTaskService.completeLongTask(taskId, taskResult, failedReason);
    }

    /**
     * 完成长任务，结果为0
     *
     * @param taskId 长任务ID
     */
    public static void completeLongTask(long taskId) {
        // Result 0 with no reason is the success case. getRecordBy in LongTaskRecordDAOImpl also
        // counts 0 as not failed.
        completeLongTask(taskId,0,null);
    }

    /**
     * 向长任务添加参数
     *
     * @param taskId 长任务ID
     * @param parameterName 参数名称
     * @param parameterValue 参数值
     */
    public static void addLongTaskParameter(long taskId, String parameterName,
                                            String parameterValue) {
        longTaskService.addLongTaskParameter(taskId, parameterName,
                parameterValue);
    }

    /**
     * 向长任务添加结果
     *
     * @param taskId 长任务ID
     * @param itemName 结果项名称
     * @param itemValue 结果值
     */
    public static void addLongTaskResult(long taskId, String itemName,
                                         String itemValue) {
        longTaskService.addLongTaskResult(taskId, itemName, itemValue);
    }

    /**
     * 统计运行中的长任务数量
     *
     * @param taskType 任务类型
     * @param taskKey 任务key，即业务主键
     * @param parameterNames 参数名称数组
     * @param parameterValues 参数值数组
     * @param exactMatchParameters parameterNames和parameterValues的匹配方式
     * @return 运行中的长任务数量
     */
    public static long countRunningLongTask(String taskType, String taskKey,
                                            String[] parameterNames, String[] parameterValues,
                                            boolean exactMatchParameters) {
        // All five arguments reach the service unchanged. Any pairing or matching rules for the
        // arrays belong to the service.
        return longTaskService.countRunningLongTask(taskType, taskKey,
                parameterNames, parameterValues, exactMatchParameters);
    }

    /**
     * 获得taskType，taskKey对应当前任务信息
     *
     * @param taskType 任务类型
     * @param taskKey 任务类型关联key如(projectId)
     * @return 可能为null
     */
    public static LongTaskRecord getLongTaskRecord(String taskType,
                                                   String taskKey) {
        return longTaskService.getLongTaskRecord(taskType, taskKey);
    }

    /**
     * 获取任务记录
     *
     * @param taskId 任务id
     */
    public static LongTaskRecord getLongTaskRecord(long taskId) {
        // Looks up by id, unlike the overload above, which looks up by type and key.
        return longTaskService.getLongTaskRecord(taskId);
    }

    /**
     * 获取任务 获取对应的参数内容
     *
     * @param taskId 任务id
     */
    public static List<TaskNameValue> getLongTaskRecordParameters(long taskId) {
        return longTaskService.getLongTaskRecordParameters(taskId);
    }

    /**
     * 获取任务 获取对应的结果内容
     *
     * @param taskId 任务id
     */
    public static List<TaskNameValue> getLongTaskRecordResults(long taskId) {
        return longTaskService.getLongTaskRecordResults(taskId);
    }

    /**
     * 获取所有任务定义
     */
    public static List<LongTask> getAllLongTasks() {
        // Returns task definitions (LongTask), not the running-task records.
        return longTaskService.getAllLongTaskDefinitions();
    }

    /**
     * 获取任务定义
     *
     * @param taskCode 任务定义代码
     */
    public static LongTask getLongTask(String taskCode) {
        return longTaskService.getLongTaskDefinition(taskCode);
    }

    /**
     * 清空所有长任务缓存
     */
    public static void clearCache() {
        // Only the service's cache is cleared. The PageQuery fields are left as they are.
        longTaskService.clearCache();
    }

    /**
     * Returns whatever setLongTaskQuery stored, or null if it was never called.
     */
    public static PageQuery<LongTaskFilters> getLongTaskQuery() {
        return longTaskQuery;
    }

    public static PageQuery<LongTaskRecordFilters> getLongTaskRecordQuery() {
        return longTaskRecordQuery;
    }

    public static PageQuery<LongTaskAndRecordFilters> getLongTaskAndRecordQuery() {
        return longTaskAndRecordQuery;
    }
}
