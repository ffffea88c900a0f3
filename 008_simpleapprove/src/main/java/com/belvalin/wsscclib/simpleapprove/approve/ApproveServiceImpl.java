/*
 * Runs a simple multi-step approval flow. createApprove checks the request, fixes the real step
 * count from step rules or the define version, and saves the instance with step 1 already marked
 * successful. Each later step is a step instance plus one work item per authorized receiver, which
 * nextStep opens; processApprove closes the current step's work items and then either opens the
 * next step or, when the step equals the real step count, calls complete. The instance's sequence
 * number (xh) and step both start at 1 and rise together by one for each opened step. A request is
 * refused when checkInstance reports a match for the same code, version, object type and object
 * id, unless its code is a key in the static unCheckCatalog map.
 */
package com.belvalin.wsscclib.simpleapprove.approve;

import com.belvalin.framework.core.exception.BusinessException;
import com.belvalin.framework.core5.business.context.BusinessContext;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtDefineVersionId;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepInstanceId;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepParam;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepRule;
import com.belvalin.wsscclib.simpleapprove.approve.model.ApproveCreateDTO;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefineVersion;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtWorkItem;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtDefineService;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtInstanceService;
import com.belvalin.wsscclib.simpleapprove.engine.AuditConstances;
import com.belvalin.wsscclib.simpleapprove.engine.AuditSecurityProvider;
import com.belvalin.wsscclib.simpleapprove.engine.rule.StepRuleContext;
import com.belvalin.wsscclib.simpleapprove.engine.rule.StepRuleExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;

public class ApproveServiceImpl implements ApproveService {


    /**
     * Collaborators set through the setters below; none is null-checked, so all four must be set
     * before any method is called.
     */
    private AdtDefineService defineService;
    private AdtInstanceService instanceService;
    private StepRuleExecutor stepRuleExecutor;
    private AuditSecurityProvider securityProvider;



    /**
     * Checks the input and fills blank operator and time fields from the business context. Fixes
     * the real step count from the step rules or the requested define version. Saves the instance
     * and step 1, then either completes it or opens step 2 with work items.
     */
    public int createApprove(ApproveCreateDTO approveCreateDTO) {

        // A null DTO, a blank object id or a blank object name fails before anything is read from
        // the context or saved.
        if (approveCreateDTO == null)
            throw new IllegalArgumentException("未指定ApproveCreateDTO");


        if (StringUtils.isEmpty(approveCreateDTO.getObjectId()))
            throw new IllegalArgumentException("未指定审批对象标识");

        if (StringUtils.isEmpty(approveCreateDTO.getObjectName()))
            throw new IllegalArgumentException("未指定审批对象名称");


        BusinessContext context = BusinessContextUtils.getContext();
        // Only the key matters: a code found in unCheckCatalog skips the duplicate check entirely,
        // whatever value it maps to.
        if(!unCheckCatalog.containsKey(approveCreateDTO.getCode())){

            if(instanceService.checkInstance(approveCreateDTO.getCode(),approveCreateDTO.getVersion(),approveCreateDTO.getObjectType(),approveCreateDTO.getObjectId())){

                throw new BusinessException(String.format("还有相同的事项未审批通过!"));
            }
        }

        // Values supplied by the caller are kept; only blank operator fields and null times are
        // filled from the business context, and both times fall back to its current date.
        if (StringUtils.isEmpty(approveCreateDTO.getOperatorid()))
            approveCreateDTO.setOperatorid(context.getUserContext().getOperatorId());

        if (StringUtils.isEmpty(approveCreateDTO.getOperatorname()))
            approveCreateDTO.setOperatorname(context.getUserContext().getOperatorName());

        if (approveCreateDTO.getOperatetime() == null)
            approveCreateDTO.setOperatetime(context.getEnvironment().getCurrentDate());

        if (approveCreateDTO.getCreatetime() == null)
            approveCreateDTO.setCreatetime(context.getEnvironment().getCurrentDate());


        //检查步骤规则
        StepRuleContext.StepRule stepRule = buildRuleContext(approveCreateDTO);
        // A matching step rule overrides the step count of the define version. Otherwise the
        // stepcount of the requested version is used, and a fixed reason is recorded on step 1.
        if (stepRule != null) {
            approveCreateDTO.setRealSteps(stepRule.getSteps());
            approveCreateDTO.setStepsChangeReason(stepRule.getParsedMemo());
        } else {
            // The define version must exist here, because its step count is read without a null
            // check.
            AdtDefineVersion defineVersion = defineService.getAdtDefineVersion(new AdtDefineVersionId(approveCreateDTO.getCode(), approveCreateDTO.getVersion()));
            approveCreateDTO.setRealSteps(defineVersion.getStepcount());
            approveCreateDTO.setStepsChangeReason("没有设置对应的参数值，按照默认配置设置级数。");
        }

        approveCreateDTO.setStatus(AuditConstances.STATUS_RUNNING);

        //开始保存数据
        AdtInstance instance = new AdtInstance();
        // The instance gets its values from the DTO by matching property names, so the real steps,
        // status and operator values must be set on the DTO before this copy.
        BeanUtils.copyProperties(approveCreateDTO, instance);
        // The creation step uses step 1 and sequence number 1; nextStep derives the next pair by
        // adding one to each.
        instance.setStep(1);
        instance.setXh(1);
        instanceService.saveAdtInstance(instance);

        // The id is read back after the save because step 1's key, and later every step and work
        // item key, is built from it.
        approveCreateDTO.setId(instance.getId());    //回写审批流程主键

        AdtStepInstance stepInstance = new AdtStepInstance();
        // Step 1 records the creator and is stored as already successful, with the step-count
        // reason as its memo; no work items are made for it.
        stepInstance.setId(new AdtStepInstanceId(1,approveCreateDTO.getId()));
        stepInstance.setOperatorid(approveCreateDTO.getOperatorid());
        stepInstance.setOperatorname(approveCreateDTO.getOperatorname());
        stepInstance.setOperatetime(approveCreateDTO.getOperatetime());
        stepInstance.setCompletetime(approveCreateDTO.getCompletetime());
        stepInstance.setCreatetime(approveCreateDTO.getCreatetime());
        stepInstance.setMemo(approveCreateDTO.getStepsChangeReason());
        stepInstance.setStep(1);
        stepInstance.setStatus(AuditConstances.STATUS_SUCCESS);

        instanceService.saveAdtStepInstance(stepInstance);

        //只有一级审核的自动设置审批处理，产生工作任务
        if (approveCreateDTO.hasOnlyOneStep()) {
            // When hasOnlyOneStep holds, the instance is finished at once and no work items are
            // created.
            complete(approveCreateDTO, instance);
        } else {
            // With 3 real steps: step 1 is saved above, nextStep opens step 2, and two later
            // processApprove calls open step 3 and then complete the instance.
            nextStep(approveCreateDTO,instance);
        }

        approveCreateDTO.setId(instance.getId());
        // The caller gets the instance's real step count; ApproveUtils subtracts one from it.
        return instance.getRealSteps();

    }

    /**
     * Advances the instance named by the DTO id: the current step is found by the instance's
     * sequence number, its work items are closed, and the flow moves on. With 3 real steps and the
     * instance at step 2, 2 differs from 3, so nextStep opens step 3; the next call finds step 3
     * equal to 3 and completes.
     */
    public void processApprove(ApproveCreateDTO approveCreateDTO) {

        AdtInstance instance = this.instanceService.getAdtInstance(approveCreateDTO.getId());

        AdtStepInstance stepInstance = this.instanceService.getAdtStepInstance(new AdtStepInstanceId(instance.getXh() , instance.getId()));
        stepInstance.setStatus(AuditConstances.STATUS_SUCCESS);  //设置为办理完成
        stepInstance.setMemo("系统自动审批.");

        // All work items of the finished step are closed as done (an id that matches no item
        // sends every item of the step through the sibling update).
        AdtWorkItem workItem = new AdtWorkItem();
        workItem.setId(-1L);
        workItem.setXh(stepInstance.getId().getXh());
        workItem.setInstanceId(instance.getId());
        // All closed items get the context's current date as completion time.
        workItem.setCompletetime(BusinessContextUtils.getEnvironment().getCurrentDate());
        instanceService.completeWorkItem(workItem, 1);

        if(stepInstance.getStep() == instance.getRealSteps()){
            complete(approveCreateDTO,instance);
        }else {
            nextStep(approveCreateDTO,instance);
        }

    }

    /**
     * Writes a cancel marker step that uses -4 as both its sequence number and its step, which
     * keeps it apart from the sequence numbers counted up from 1 by createApprove and nextStep.
     * Its created time comes from the instance, and its operate time and operator come from the
     * current context.
     */
    public void cancelApprove(Long instanceId) {

        AdtInstance instance = this.instanceService.getAdtInstance(instanceId);
        instance.setStatus(AuditConstances.STATUS_CANCEL);

        AdtStepInstanceId id = new AdtStepInstanceId(-4, instanceId);
        AdtStepInstance stepInstance = new AdtStepInstance();
        stepInstance.setId(id);
        stepInstance.setMemo("作废事项");
        stepInstance.setStatus(AuditConstances.STATUS_CANCEL);
        stepInstance.setCreatetime(instance.getCreatetime());
        stepInstance.setOperatetime(BusinessContextUtils.getEnvironment().getCurrentDate());
        stepInstance.setOperatorid(BusinessContextUtils.getUserContext().getOperatorId());
        stepInstance.setOperatorname(BusinessContextUtils.getUserContext().getOperatorName());
        stepInstance.setStep(-4);

        instanceService.saveAdtStepInstance(stepInstance);

    }


    /**
     * Loads the parameters and rules for the request's code and version into the DTO's rule
     * context, evaluates them, and returns the context's result; createApprove falls back to the
     * define version when this is null. getVersion must not be null, since intValue is called on
     * it.
     */
    protected StepRuleContext.StepRule buildRuleContext(ApproveCreateDTO approveCreateDTO) {
        AdtDefineVersionId adtDefineVersionId = new AdtDefineVersionId(approveCreateDTO.getCode(), approveCreateDTO.getVersion().intValue());
        List<AdtStepParam> stepParams = defineService.getAdtStepParams(adtDefineVersionId);
        List<AdtStepRule> stepRules = defineService.getAdtStepRules(adtDefineVersionId);
        if (stepParams != null)
            for (AdtStepParam stepParam : stepParams) {
                // Variable parameters get a null placeholder only when the caller has not already
                // set them, so values the caller supplied survive; fixed parameters always take
                // their configured item value.
                if (stepParam.isVariable()) {
                    if (!approveCreateDTO.getRuleContext().getVariables().containsKey(stepParam.getId().getItemcode()))
                        approveCreateDTO.getRuleContext().setVariable(stepParam.getId().getItemcode(), null);
                } else
                    approveCreateDTO.getRuleContext().addParameter(stepParam.getId().getItemcode(), stepParam.getItemvalue());
            }
        // A null list is skipped; rules are added in the order they are returned, each with its
        // expression, memo and step count.
        if (stepRules != null)
            for (AdtStepRule rule : stepRules)
                approveCreateDTO.getRuleContext().addRule(rule.getExpression(), rule.getMemo(), rule.getId().getSteps());

        stepRuleExecutor.evaluate(approveCreateDTO.getRuleContext());

        return approveCreateDTO.getRuleContext().getResult();
    }

    /**
     * Opens the step after the instance's current one. Sequence number and step each go up by one,
     * the new step starts in INIT state with the instance's operator and operate time, and the
     * instance is saved pointing at it. For example, xh 1 and step 1 become xh 2 and step 2.
     */
    private void nextStep(ApproveCreateDTO approveCreateDTO,AdtInstance instance) {

        //计算下一级
        AdtStepInstance newStepInstance = new AdtStepInstance();
        newStepInstance.setId(new AdtStepInstanceId(instance.getXh() + 1, instance.getId()));
        newStepInstance.setStep(instance.getStep() + 1);
        newStepInstance.setCreatetime(instance.getOperatetime());
        newStepInstance.setOperatetime(instance.getOperatetime());
        newStepInstance.setStatus(AuditConstances.STATUS_INIT);   //未审核
        //审核人员沿用上一级人员
        newStepInstance.setOperatorid(instance.getOperatorid());
        newStepInstance.setOperatorname(instance.getOperatorname());
        //保存下一级步骤任务
        instanceService.saveAdtStepInstance(newStepInstance);
        //更新事项状态
        instance.setXh(newStepInstance.getId().getXh());
        instance.setStep(newStepInstance.getStep());
        instance.setStatus(AuditConstances.STATUS_RUNNING);
        //保存事项
        instanceService.saveAdtInstance(instance);

        //产生工作任务
        Map<String, String> authUsers = securityProvider.getAuthUsers(instance.getCode(), instance.getVersion(), newStepInstance.getStep());
        // Receivers are looked up for the new step number; if there are none, a BusinessException
        // is thrown after the new step and the instance have already been saved.
        if (authUsers == null || authUsers.isEmpty())
            throw new BusinessException("没有经办人员具有下级审批权限，请联系授权人员授权.");

        //有审核人员则设置为待办阶段
        for (Map.Entry<String, String> user : authUsers.entrySet()) {
            // One work item for each receiver entry: the key becomes the receiver id and the value
            // the receiver name, the new step's operator is the assigner, and the status starts at
            // 0.
            AdtWorkItem workItem = new AdtWorkItem();
            workItem.setXh(newStepInstance.getId().getXh());
            workItem.setStep(newStepInstance.getStep());
            workItem.setInstanceId(newStepInstance.getId().getInstanceId());
            workItem.setAssignerid(newStepInstance.getOperatorid());
            workItem.setAssignername(newStepInstance.getOperatorname());
            workItem.setAssigntime(newStepInstance.getOperatetime());
            workItem.setReceiverid(user.getKey());
            workItem.setReceivername(user.getValue());
            workItem.setStatus(0);

            instanceService.saveAdtWorkItem(workItem);
        }
    }

    /**
     * Sets the completion time on both the DTO and the instance from the context's current date,
     * marks the instance successful, and saves only the instance.
     */
    private void complete(ApproveCreateDTO approveCreateDTO,AdtInstance instance) {

        BusinessContext context = BusinessContextUtils.getContext();
        approveCreateDTO.setCompletetime(context.getEnvironment().getCurrentDate());
        instance.setCompletetime(context.getEnvironment().getCurrentDate());
        instance.setStatus(AuditConstances.STATUS_SUCCESS);
        //保存事项
        instanceService.saveAdtInstance(instance);
    }

    public void setDefineService(AdtDefineService defineService) {
        this.defineService = defineService;
    }

    public void setInstanceService(AdtInstanceService instanceService) {
        this.instanceService = instanceService;
    }

    public void setStepRuleExecutor(StepRuleExecutor stepRuleExecutor) {
        this.stepRuleExecutor = stepRuleExecutor;
    }

    public void setSecurityProvider(AuditSecurityProvider securityProvider) {
        this.securityProvider = securityProvider;
    }



    /**
     * Static, so every instance of the class shares the same map; setUnCheckCatalog adds to it.
     */
    private static final Map<String,String> unCheckCatalog = new HashMap<String, String>();

    static {
        unCheckCatalog.put("16013001","1");
        unCheckCatalog.put("16013001ZY","1");
        unCheckCatalog.put("16013001MZ","1");
        unCheckCatalog.put("16013001YD","1");
        unCheckCatalog.put("16013001TR","1");
        unCheckCatalog.put("14010510","1");
        unCheckCatalog.put("14010510A","1");
        unCheckCatalog.put("14010513","1");
        unCheckCatalog.put("14010513","1");
        unCheckCatalog.put("14010521","1");
        unCheckCatalog.put("14010525","1");
    }

    /**
     * 增加不检查
     * @param unCheckCatalog
     */
    public void setUnCheckCatalog(Map<String, String> unCheckCatalog) {

        // A null map is ignored; the given entries are added to the built-in codes, none of which
        // are removed, and a repeated key just overwrites its value.
        if(unCheckCatalog!=null)
            ApproveServiceImpl.unCheckCatalog.putAll(unCheckCatalog);
    }
}
