/*
 * Runs one approval action against the stored approval instance and its step records. process
 * builds an AuditContext from the two environments and then handles the action: it creates the
 * instance, fails it, rejects it, records a note, or marks the step to advance. After that it
 * calls the business function, lets a step rule change the remaining steps, saves what changed,
 * and then either opens the next step or completes the instance. Before and after events surround
 * the whole call. All five collaborators come in through setters and must be set before process is
 * called, except that stepRuleExecutor is used only when a rule context exists and
 * securityProvider only when a next step opens.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepInstanceId;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtWorkItem;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtInstanceService;
import com.belvalin.wsscclib.simpleapprove.engine.context.AuditContextBuilder;
import com.belvalin.wsscclib.simpleapprove.engine.event.AfterCreateEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.AfterFailureEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.AfterProcessEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.AfterRejectEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.AfterSuccessEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.BeforeCreateEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.BeforeProcessEvent;
import com.belvalin.wsscclib.simpleapprove.engine.rule.StepRuleExecutor;

import java.util.Map;

/**
 * Implements AuditConstances so the STATUS_* constants can be used without qualification.
 */
public class SimpleAuditEngineServiceImpl implements AuditEngineService,AuditConstances{
		
	private AdtInstanceService instanceService;
	private AuditContextBuilder contextBuilder;
	private AuditEventDispatcher eventDispatcher;
	private StepRuleExecutor stepRuleExecutor;
	private AuditSecurityProvider securityProvider;
	
	/**
	 * 设置用户身份验证器
	 * @param securityProvider
	 */
	public void setSecurityProvider(AuditSecurityProvider securityProvider) {
		this.securityProvider = securityProvider;
	}



	public void setStepRuleExcutor(StepRuleExecutor stepRuleExecutor) {
		this.stepRuleExecutor = stepRuleExecutor;
	}



	public void setContextBuilder(AuditContextBuilder contextBuilder) {
		this.contextBuilder = contextBuilder;
	}



	public void setInstanceService(AdtInstanceService instanceService) {
		this.instanceService = instanceService;
	}



	public void setEventDispatcher(AuditEventDispatcher eventDispatcher) {
		this.eventDispatcher = eventDispatcher;
	}



	@Override
	public AuditContext process(AuditEnviroment enviroment, AuditOperateEnviroment operateEnviroment) {
		AuditContext context = contextBuilder.build(enviroment, operateEnviroment);
		
		eventDispatcher.dispatch(new BeforeProcessEvent(context));
		
		// Only CREATE and a successful PROCESS set this flag. Failure, reject and note-only
		// actions never reach nextStep or complete.
		boolean nextStep = false;
		switch(context.getActionType()){
		case CREATE:
			create(context);
			nextStep = true;
			break;
		case PROCESS:
			if(context.isStepSuccess()){
				//审批通过：进入下一步，或在最后一步完成审批
				nextStep = true;
			}else if(context.isStepFailure()){
				//审批失败
				failure(context);
			}else if(context.isStepReject()){
				//审批驳回
				reject(context);
			}else{
				//虽然不需要修改审批步骤实例状态，但是需要将批注保存到审批步骤实例中
				run(context);
			}
			break;
		// Other action types change no step state here, but they still go through the business
		// function, rule evaluation and saves below.
		default:
			break;
		}
		
		//调用业务接口
		context.getFunction().execute(context);
		
		//判断是否需要加签
		if(context.getRuleContext()!=null){
			// Evaluated after the business function, so the rule sees whatever the function put
			// into the context.
			if(stepRuleExecutor.evaluate(context.getRuleContext())){
				// Hands the rule result's steps and parsed memo to the context. The save block
				// below runs only if the context then reports isStepsChanged.
				context.changeSteps(context.getRuleContext().getResult().getSteps(), context.getRuleContext().getResult().getParsedMemo());
			}
		}
		
		// This block and the next can both save the instance in the same call.
		if(context.isBusinessIndexUpdated()){
			//如果业务索引改变，就先保存审批实例对象
			instanceService.saveAdtInstance(context.getInstance());
		}

		//如果步骤变更
		if(context.isStepsChanged()){
			//先保存审批实例对象
			instanceService.saveAdtInstance(context.getInstance());
			instanceService.saveAdtStepInstance(context.getStepInstance());
		}
		
		if(nextStep){
			// Compared after any rule change, so added steps count. Example: with realSteps 3,
			// currentStep 2 opens step 3, while currentStep 3 completes the instance.
			if(context.getInstance().getRealSteps() > context.getCurrentStep()){
				nextStep(context);
			}else{
				complete(context);
			}
		}
		
		eventDispatcher.dispatch(new AfterProcessEvent(context));
		
		return context;
	}
	
	/**
	 * Saves the current step and the instance unchanged in status so the note is kept. No work
	 * item is closed and no event is sent.
	 */
	private void run(AuditContext context){
		
		instanceService.saveAdtStepInstance(context.getStepInstance());
		instanceService.saveAdtInstance(context.getInstance());
	}

	
	/**
	 * 进入下一步审批
	 * @param context
	 */
	private void nextStep(AuditContext context){
//这一块要不要将创建时间设置成一致？
		//首先结束当前审批步骤
		context.getStepInstance().setCompletetime(context.getStepInstance().getOperatetime());
		// The current step is closed with its operate time as completion time before the next step
		// record exists.
		instanceService.saveAdtStepInstance(context.getStepInstance());
		//创建下一个审批步骤并保存
		AdtStepInstance newStepInstance = new AdtStepInstance();
		// xh numbers step records within one instance and grows on every new record, including
		// after a reject, while step is the position in the flow. Example: xh 4, step 2 gives id
		// (5, instanceId) at step 3.
		newStepInstance.setId(new AdtStepInstanceId(context.getInstance().getXh()+1,context.getInstance().getId()));
		newStepInstance.setStep(context.getInstance().getStep()+1);
		// Creation and operate times, and the operator, are copied from the finished step, so one
		// action shares one timestamp.
		newStepInstance.setCreatetime(context.getStepInstance().getOperatetime());
		newStepInstance.setOperatetime(context.getStepInstance().getOperatetime());
		newStepInstance.setStatus(STATUS_INIT);
		newStepInstance.setOperatorid(context.getStepInstance().getOperatorid());
		newStepInstance.setOperatorname(context.getStepInstance().getOperatorname());
		
		instanceService.saveAdtStepInstance(newStepInstance);
		// Moves the instance to the new record and step, marks it running and carries over the
		// finished step's memo.
		context.getInstance().setXh(newStepInstance.getId().getXh());
		context.getInstance().setStep(newStepInstance.getStep());
		context.getInstance().setStatus(STATUS_RUNNING);
		context.getInstance().setMemo(context.getStepInstance().getMemo());
		instanceService.saveAdtInstance(context.getInstance());
		//更新，删除，转移待办
		completeWorkItem(context);
		//获取下一步操作人员，转移待办
		Map<String,String> users = securityProvider.getAuthUsers(context.getInstance().getCode(), context.getInstance().getVersion(), newStepInstance.getStep());
		// With no users, the method returns after the instance is saved and old work items are
		// closed, so the new step has no work items.
		if(users==null)return;
		// One work item per entry: the key is the receiver id and the value is the name. The
		// operator who advanced the flow is the assigner, and status 0 marks it open.
		for(Map.Entry<String,String> user:users.entrySet()){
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
	 * 结束当前操作人的工作项(1)，同一步骤的其他工作项失效(-1)；时间取步骤的操作时间。
	 * @param context
	 */
	private void completeWorkItem(AuditContext context){
		// When the context carries no work item, nothing is closed.
		if(context.getWorkItem()!=null){
			context.getWorkItem().setCompletetime(context.getStepInstance().getOperatetime());
			context.getWorkItem().setStatus(1);
			// -1 is the status given to the other work items of the same step, per the method
			// comment.
			instanceService.completeWorkItem(context.getWorkItem(), -1);
		}
	}
	/**
	 * 创建审批实例
	 * @param context
	 */
	private void create(AuditContext context){
		// The instance is saved before the step id is built from instance.getId().
		AdtInstance instance = context.getInstance();
		instance.setStep(1);
		instance.setXh(1);
		instanceService.saveAdtInstance(instance);
		
		AdtStepInstance stepInstance = context.getStepInstance();
		stepInstance.setId(new AdtStepInstanceId(1,instance.getId()));
		stepInstance.setStep(1);
		// The first step is marked successful at once. Because CREATE sets nextStep, process then
		// advances past it or completes.
		stepInstance.setStatus(STATUS_SUCCESS);
		// The create events wrap only the step save, since the instance is already stored.
		eventDispatcher.dispatch(new BeforeCreateEvent(context));
		instanceService.saveAdtStepInstance(stepInstance);
		eventDispatcher.dispatch(new AfterCreateEvent(context));
	}
	/**
	 * 审批成功
	 * @param context
	 */
	private void complete(AuditContext context){
		// Completion time comes from the instance's operate time, while nextStep uses the step's
		// operate time.
		context.getInstance().setStatus(STATUS_SUCCESS);
		context.getInstance().setCompletetime(context.getInstance().getOperatetime());
		context.getInstance().setMemo(context.getStepInstance().getMemo());
		instanceService.saveAdtInstance(context.getInstance());
		instanceService.saveAdtStepInstance(context.getStepInstance());
		completeWorkItem(context);
		
		eventDispatcher.dispatch(new AfterSuccessEvent(context));
	}
	/**
	 * 审批失败
	 * @param context
	 */
	private void failure(AuditContext context){
		// Ends the instance as failed. No new step or work item is created afterwards.
		context.getInstance().setStatus(STATUS_FAILED);
		context.getInstance().setCompletetime(context.getInstance().getOperatetime());
		context.getInstance().setMemo(context.getStepInstance().getMemo());
		instanceService.saveAdtInstance(context.getInstance());
		instanceService.saveAdtStepInstance(context.getStepInstance());
		completeWorkItem(context);
		
		eventDispatcher.dispatch(new AfterFailureEvent(context));
	}
	/**
	 * 审批驳回
	 * @param context
	 */
	private void reject(AuditContext context){
//这一块要不要将创建时间设置成一致？
		//首先结束当前审批步骤
		context.getStepInstance().setCompletetime(context.getStepInstance().getOperatetime());
		instanceService.saveAdtStepInstance(context.getStepInstance());
		//创建下一个审批步骤并保存
		AdtStepInstance newStepInstance = new AdtStepInstance();
		newStepInstance.setId(new AdtStepInstanceId(context.getInstance().getXh()+1,context.getInstance().getId()));
		newStepInstance.setCreatetime(context.getStepInstance().getOperatetime());
		newStepInstance.setOperatetime(context.getStepInstance().getOperatetime());
		newStepInstance.setStatus(STATUS_INIT);
		newStepInstance.setOperatorid(context.getStepInstance().getOperatorid());
		newStepInstance.setOperatorname(context.getStepInstance().getOperatorname());
		// Scans step records in list order and rejects the first successful one, reusing its step
		// number. Example: [step 1 SUCCESS, step 2 SUCCESS] rejects step 1 and reopens step 1. If
		// none succeeded, the new record's step is not set here.
		for (AdtStepInstance step : context.getStepInstances()) {
			if(step.getStatus()==STATUS_SUCCESS){
				step.setStatus(STATUS_REJECTED);
				instanceService.saveAdtStepInstance(step);
				newStepInstance.setStep(step.getStep());
				break;
			}
		}
		instanceService.saveAdtStepInstance(newStepInstance);
		context.getInstance().setXh(newStepInstance.getId().getXh());
		context.getInstance().setStep(newStepInstance.getStep());
		// The instance gets STATUS_REJECT while the step record gets STATUS_REJECTED.
		context.getInstance().setStatus(STATUS_REJECT);
		context.getInstance().setMemo(context.getStepInstance().getMemo());
		instanceService.saveAdtInstance(context.getInstance());
		// Old work items are closed, but no work items are created for the reopened step here.
		completeWorkItem(context);
		eventDispatcher.dispatch(new AfterRejectEvent(context));
	}
}
