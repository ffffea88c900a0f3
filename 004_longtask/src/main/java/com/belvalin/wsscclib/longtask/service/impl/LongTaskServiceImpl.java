/*
 * Tracks long tasks through stored procedures for writes and for parameter and result reads, and
 * through DAOs for records and definitions. Each procedure call fills its DTO in place. A nonzero
 * result code on the DTO becomes a LongTaskException carrying that code and the DTO's error
 * message. Name/value lists travel as ';'-joined strings and are split back into TaskNameValue
 * pairs. Each method uses one of the three setter-injected collaborators, which must be set before
 * that method runs.
 */
package com.belvalin.wsscclib.longtask.service.impl;

import com.belvalin.framework.core5.dao.AbstractDao;
import com.belvalin.wsscclib.longtask.dao.LongTaskDAO;
import com.belvalin.wsscclib.longtask.dao.LongTaskRecordDAO;
import com.belvalin.wsscclib.longtask.exception.LongTaskException;
import com.belvalin.wsscclib.longtask.model.TaskNameValue;
import com.belvalin.wsscclib.longtask.model.bo.LongTask;
import com.belvalin.wsscclib.longtask.model.bo.LongTaskRecord;
import com.belvalin.wsscclib.longtask.model.dto.AddTaskParameterSpDTO;
import com.belvalin.wsscclib.longtask.model.dto.AddTaskResultSpDTO;
import com.belvalin.wsscclib.longtask.model.dto.CompleteTaskSpDTO;
import com.belvalin.wsscclib.longtask.model.dto.CountRunningTaskSpDTO;
import com.belvalin.wsscclib.longtask.model.dto.CreateTaskSpDTO;
import com.belvalin.wsscclib.longtask.model.dto.GetTaskParameterSpDTO;
import com.belvalin.wsscclib.longtask.model.dto.UpdateTaskSpDTO;
import com.belvalin.wsscclib.longtask.service.LongTaskService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LongTaskServiceImpl implements LongTaskService {

    /**
     * These are the full procedure names passed to spDao, one for each procedure-backed method
     * below.
     */
    private static final String SP_CREATE_LONGTASK = "LONGTASK_UTILS.CREATE_LONGTASK";
    private static final String SP_UPDATE_LONGTASK = "LONGTASK_UTILS.UPDATE_LONGTASK";
    private static final String SP_COMPLETE_LONGTASK = "LONGTASK_UTILS.COMPLETE_LONGTASK";
    private static final String SP_ADD_LONGTASK_PARAMETER = "LONGTASK_UTILS.ADD_LONGTASK_PARAMETER";
    private static final String SP_ADD_LONGTASK_RESULT = "LONGTASK_UTILS.ADD_LONGTASK_RESULT";
    private static final String SP_COUNT_RUNNING_LONGTASK = "LONGTASK_UTILS.COUNT_RUNNING_LONGTASK";
    private static final String SP_GET_LONGTASK_PARAMETERS = "LONGTASK_UTILS.GET_LONGTASK_PARAMETERS";
    private static final String SP_GET_LONGTASK_RESULTS = "LONGTASK_UTILS.GET_LONGTASK_RESULTS";

    /**
     * Executes every stored-procedure call. The other two DAOs handle record and definition loads.
     */
    private AbstractDao<Object> spDao;
    private LongTaskRecordDAO longTaskRecordDAO;
    private LongTaskDAO longTaskDAO;

    public void setSpDao(AbstractDao<Object> spDao) {
        this.spDao = spDao;
    }

    public void setLongTaskRecordDAO(LongTaskRecordDAO longTaskRecordDAO) {
        this.longTaskRecordDAO = longTaskRecordDAO;
    }

    public void setLongTaskDAO(LongTaskDAO longTaskDAO) {
        this.longTaskDAO = longTaskDAO;
    }

    @Override
    public void completeLongTask(long taskId, int taskResult, String failedReason) {
        CompleteTaskSpDTO spDTO = new CompleteTaskSpDTO(taskId, taskResult, failedReason);
        spDao.executeStoreProcedure(SP_COMPLETE_LONGTASK, spDTO);
        // The DTO's result code is read after the call. Any value other than 0, such as -1,
        // throws, so nothing after this check runs on failure.
        if (spDTO.getResult() != 0) {
            throw new LongTaskException(spDTO.getResult(), spDTO.getErrorMessage());
        }
    }

    @Override
    public long createLongTask(String taskType, String taskKey, String operatorId, String operatorName) {
        CreateTaskSpDTO spDTO = new CreateTaskSpDTO(taskType, taskKey, operatorId, operatorName);
        spDao.executeStoreProcedure(SP_CREATE_LONGTASK, spDTO);
        if (spDTO.getResult() != 0) {
            throw new LongTaskException(spDTO.getResult(), spDTO.getErrorMessage());
        }
        // The new task ID is read from the DTO's return value, and only once the result code has
        // shown success.
        return spDTO.getReturnValue();
    }

    @Override
    public void updateLongTask(long taskId, int completeRate) {
        UpdateTaskSpDTO spDTO = new UpdateTaskSpDTO(taskId, completeRate);
        spDao.executeStoreProcedure(SP_UPDATE_LONGTASK, spDTO);
        if (spDTO.getResult() != 0) {
            throw new LongTaskException(spDTO.getResult(), spDTO.getErrorMessage());
        }
    }

    @Override
    public void addLongTaskParameter(long taskId, String parameterName, String parameterValue) {
        AddTaskParameterSpDTO spDTO = new AddTaskParameterSpDTO(taskId, parameterName, parameterValue);
        spDao.executeStoreProcedure(SP_ADD_LONGTASK_PARAMETER, spDTO);
        if (spDTO.getResult() != 0) {
            throw new LongTaskException(spDTO.getResult(), spDTO.getErrorMessage());
        }
    }

    @Override
    public void addLongTaskResult(long taskId, String itemName, String itemValue) {
        AddTaskResultSpDTO spDTO = new AddTaskResultSpDTO(taskId, itemName, itemValue);
        spDao.executeStoreProcedure(SP_ADD_LONGTASK_RESULT, spDTO);
        if (spDTO.getResult() != 0) {
            throw new LongTaskException(spDTO.getResult(), spDTO.getErrorMessage());
        }
    }

    @Override
    public long countRunningLongTask(String taskType, String taskKey, String[] parameterNames, String[] parameterValues, boolean exactMatchParameters) {
        // Names and values are packed by position into ';'-joined strings; for example, {"a","b"}
        // and {"1","2"} become "a;b" and "1;2". StringUtils.join returns null for a null array, so
        // an omitted condition is passed as null.
        CountRunningTaskSpDTO spDTO = new CountRunningTaskSpDTO(taskType, taskKey, StringUtils.join(parameterNames, ';'), StringUtils.join(parameterValues, ';'), exactMatchParameters);
        spDao.executeStoreProcedure(SP_COUNT_RUNNING_LONGTASK, spDTO);
        if (spDTO.getResult() != 0) {
            throw new LongTaskException(spDTO.getResult(), spDTO.getErrorMessage());
        }
        return spDTO.getReturnValue();
    }

    @Override
    public LongTaskRecord getLongTaskRecord(String taskType, String taskKey) {
        // This lookup goes straight to the DAO, without the flush and clear done by the ID-based
        // overload below.
        return longTaskRecordDAO.getRecordBy(taskType, taskKey);
    }

    @Override
    public LongTaskRecord getLongTaskRecord(long taskId) {
		// Flush comes before clear so that pending changes are written before they are dropped.
		// After both, load fetches the record anew instead of returning an instance loaded
		// earlier.
		longTaskRecordDAO.flush();
		longTaskRecordDAO.clear();
        return longTaskRecordDAO.load(taskId);
    }

    @Override
    public List<TaskNameValue> getLongTaskRecordParameters(long taskId) {
        GetTaskParameterSpDTO spDTO = new GetTaskParameterSpDTO(taskId);
        spDao.executeStoreProcedure(SP_GET_LONGTASK_PARAMETERS, spDTO);
        if (spDTO.getResult() != 0) {
            throw new LongTaskException(spDTO.getResult(), spDTO.getErrorMessage());
        }
        List<TaskNameValue> result = new ArrayList<>();
        // Empty names yield an empty list. Values are matched to names by position; empty values
        // keep their place.
        if (StringUtils.isNotEmpty(spDTO.getParameterNames())) {
			String[] parameterNames = StringUtils.split(spDTO.getParameterNames(), ';');
			String[] parameterValues = StringUtils.splitPreserveAllTokens(StringUtils.defaultString(spDTO.getParameterValues()), ';');
			for (int i = 0; i < parameterNames.length; i++) {
				// Example: names "a;b;c" with values "1;;" give the values ["1","",""], so the
				// pairs are a=1, b="" and c="". A null values string becomes "", which splits to
				// no tokens, so every name gets "" as its value.
				result.add(new TaskNameValue(parameterNames[i], i < parameterValues.length ? parameterValues[i] : ""));
			}
        }
        return result;
    }

    @Override
    public List<TaskNameValue> getLongTaskRecordResults(long taskId) {
        GetTaskParameterSpDTO spDTO = new GetTaskParameterSpDTO(taskId);
        // This uses the same DTO type as the parameter lookup, but calls the results procedure.
        // Result names and values come back in the same getParameterNames and getParameterValues
        // fields and are decoded the same way.
        spDao.executeStoreProcedure(SP_GET_LONGTASK_RESULTS, spDTO);
        if (spDTO.getResult() != 0) {
            throw new LongTaskException(spDTO.getResult(), spDTO.getErrorMessage());
        }
        List<TaskNameValue> result = new ArrayList<>();
        // When no names come back, the result is an empty list, not null.
        if (StringUtils.isNotEmpty(spDTO.getParameterNames())) {
			String[] parameterNames = StringUtils.split(spDTO.getParameterNames(), ';');
			String[] parameterValues = StringUtils.splitPreserveAllTokens(StringUtils.defaultString(spDTO.getParameterValues()), ';');
			for (int i = 0; i < parameterNames.length; i++) {
				result.add(new TaskNameValue(parameterNames[i], i < parameterValues.length ? parameterValues[i] : ""));
			}
        }
        return result;
    }

    @Override
    public List<LongTask> getAllLongTaskDefinitions() {
        // LongTaskServiceCacheProxy answers single lookups through this method, and
        // LongTaskServiceFlushProvider builds the cache key for this call.
        return longTaskDAO.findAll();
    }

    @Override
    public LongTask getLongTaskDefinition(String taskCode) {
        // This loads by task code directly through the DAO, whereas LongTaskServiceCacheProxy
        // searches the full definition list.
        return longTaskDAO.load(taskCode);
    }

    @Override
    public void clearCache() {
        // 缓存由 LongTaskServiceFlushProvider 清理
    }
}
