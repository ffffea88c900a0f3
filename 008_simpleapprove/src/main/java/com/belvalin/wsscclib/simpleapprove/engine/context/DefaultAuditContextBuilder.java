/*
 * Builds the AuditContext for one approval action from request parameters, reusing a context
 * already attached to the environment or held in the cache provider before building a new one. The
 * public build method reads the action type and sends control to one of four private builders
 * (input, create, process, view); each loads the define, object type provider and define version
 * through the injected services. Create builds a fresh instance, first step instance and rule
 * context in memory, while process and view load an existing instance by id. All five
 * collaborators are set through setters and must be in place before build is called.
 */
package com.belvalin.wsscclib.simpleapprove.engine.context;

import com.belvalin.wsscclib.simpleapprove.approve.model.AdtDefineVersionId;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepInstanceId;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepParam;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepRule;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtWorkItem;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtDefineService;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtInstanceService;
import com.belvalin.wsscclib.simpleapprove.engine.AuditActionType;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContextCacheProvider;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.AuditFunctionFactory;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AuditObjectTypeProviderFactory;
import com.belvalin.wsscclib.simpleapprove.engine.rule.StepRuleContext;

import org.apache.commons.lang.StringUtils;

/**
 * 缺省的审批环境构建器
 * <p>
 * 根据参数重用和构造相应的审批环境对象
 * </p>
 */
public class DefaultAuditContextBuilder implements AuditContextBuilder {
	private AdtDefineService defineService;//审批定义服务
	private AdtInstanceService instanceService;//审批实例服务
	private AuditFunctionFactory functionFactory;//审批功能提供者工厂
	private AuditObjectTypeProviderFactory objectTypeProviderFactory;//审批对象提供着工厂
	/**
	 * Needed whenever the audit_context_cache parameter is non-blank, and on every VIEW build,
	 * which always adds its context here.
	 */
	private AuditContextCacheProvider auditContextCacheProvider;
	
	public void setAuditContextCacheProvider(
			AuditContextCacheProvider auditContextCacheProvider) {
		this.auditContextCacheProvider = auditContextCacheProvider;
	}

	/**
	 * 设置审批对象提供者工厂
	 * @param objectTypeProviderFactory
	 */
	public void setObjectTypeProviderFactory(
			AuditObjectTypeProviderFactory objectTypeProviderFactory) {
		this.objectTypeProviderFactory = objectTypeProviderFactory;
	}
	/**
	 * 设置审批功能提供者工厂
	 * @param functionFactory
	 */
	public void setFunctionFactory(AuditFunctionFactory functionFactory) {
		this.functionFactory = functionFactory;
	}
	/**
	 *设置审批定义服务
	 * @param defineService
	 */
	public void setDefineService(AdtDefineService defineService) {
		this.defineService = defineService;
	}
	/**
	 * 设置审批实例服务
	 * @param instanceService
	 */
	public void setInstanceService(AdtInstanceService instanceService) {
		this.instanceService = instanceService;
	}
	
	@Override
	public AuditContext build(AuditEnviroment enviroment,AuditOperateEnviroment operateEnviroment) {
		// A context stored under this attribute by an earlier build on the same environment is
		// returned as is, so repeated calls within one environment share one context and skip all
		// loading.
		AuditContext context = (AuditContext) enviroment.getAttribute("audit_context");
		if(context!=null){
			return context;
		}
		
		//确定操作类型
		String action = enviroment.getParameter("audit_action_type");
		if(StringUtils.isEmpty(action)){
			throw new IllegalArgumentException("未指定操作类型!");
		}
		// The parameter is upper-cased before lookup, so "view" and "VIEW" both select VIEW; a
		// name matching no constant makes valueOf throw IllegalArgumentException.
		AuditActionType actionType = AuditActionType.valueOf(action.toUpperCase()) ;
		if(actionType==null){
			throw new IllegalArgumentException(String.format("不存在指定的操作类型%s", action));
		}
		
		//先尝试从缓存中查找
		String cacheKey = enviroment.getParameter("audit_context_cache");
		if(StringUtils.isNotBlank(cacheKey)){
			// Create and process change approval state, so any cached context under the key is
			// dropped and a new one is built; input and view may reuse a cached one.
			if(actionType==AuditActionType.CREATE || actionType==AuditActionType.PROCESS){
				//创建审批流程的操作，必须是全新的审批流程
				auditContextCacheProvider.removeCache(cacheKey);
			}else{
				context = auditContextCacheProvider.getCache(cacheKey);
				if(context!=null){
					// Only the environment is replaced on a cached context; its operate
					// environment, function and loaded data stay as they were when it was first
					// built, and it is not stored under audit_context here.
					context.setEnviroment(enviroment);
					return context;
				}
			}
		}
		
		context = new AuditContext();//新建审批上下文
		context.setEnviroment(enviroment);
		context.setOperateEnviroment(operateEnviroment);
		context.setActionType(actionType);
		
		//构造数据
		switch(actionType){
		case INPUT:
			buildInputContext(context);
			break;
		case CREATE:
			buildCreateContext(context);
			break;
		case PROCESS:
			buildProcessContext(context);
			break;
		case VIEW:
			buildViewContext(context);
			// The context goes into the cache before its function is set, but as the same object
			// it still gets the function on the next line.
			auditContextCacheProvider.addCache(context);
			break;
		}
		// Each of the four builders sets the version, whose access type and access class choose
		// the function implementation handed to the context.
		context.setFunction(functionFactory.create(context.getVersion().getAccessType(), context.getVersion().getAccessClass()));
		// Stored on the environment so later build calls with the same environment return this
		// context at the first step.
		enviroment.setAttribute("audit_context", context);
		return context;
	}

	private AdtDefine getAuditDefine(AuditEnviroment enviroment){
		// Reads the define code from audit_define; a missing code or one the define service cannot
		// find throws IllegalArgumentException.
		String code = enviroment.getParameter("audit_define");
		if(StringUtils.isEmpty(code)){
			throw new IllegalArgumentException("未指定审批定义");
		}
		AdtDefine define = defineService.getAdtDefine(code);
		if(define==null){
			throw new IllegalArgumentException(String.format("不存在指定的审批定义%s", code));
		}
		return define;
	}
	
	/**
	 * 获取审批实例
	 * @param enviroment
	 * @return
	 */
	private AdtInstance getAdtInstance(AuditEnviroment enviroment){
		String instanceId = enviroment.getParameter("audit_instance");
		if(StringUtils.isEmpty(instanceId)){
			throw new IllegalArgumentException("未指定审批实例");
		}
		// The id text must parse as a long, e.g. "42" becomes 42L; non-numeric text makes
		// Long.parseLong throw NumberFormatException, which is itself an IllegalArgumentException.
		AdtInstance instance = instanceService.getAdtInstance(Long.parseLong(instanceId));
		if(instance==null){
			throw new IllegalArgumentException(String.format("不存在指定的审批实例%s", instanceId));
		}
		return instance;
	}
	
	/**
	 * 构造审批规则上下文
	 * @param context
	 */
	private void buildRuleContext(AuditContext context){
		// Params and rules are loaded by the version id, so setVersion must run before this
		// method.
		context.setStepParams(defineService.getAdtStepParams(context.getVersion().getId()));
		context.setStepRules(defineService.getAdtStepRules(context.getVersion().getId()));
		StepRuleContext ruleContext = new StepRuleContext();
		if(context.getStepParams()!=null){
			for(AdtStepParam stepParam:context.getStepParams()){
				// Variable params are registered by item code with a null value to be filled in
				// later, while fixed params carry their stored item value; each rule is added with
				// its expression, memo and the steps value from its id.
				if(stepParam.isVariable()){//注册为变量
					ruleContext.setVariable(stepParam.getId().getItemcode(), null);
				}else{//注册为静态参数
					ruleContext.addParameter(stepParam.getId().getItemcode(), stepParam.getItemvalue());
				}
			}
		}
		if(context.getStepRules()!=null){
			for(AdtStepRule rule:context.getStepRules()){
				ruleContext.addRule(rule.getExpression(), rule.getMemo(), rule.getId().getSteps());
			}
		}
		context.setRuleContext(ruleContext);
	}
	/**
	 *  构造查看操作所用的审批上下文
	 * @param context
	 */
	private void buildViewContext(AuditContext context){
		//获取审批相关的定义和实例
		context.setInstance(getAdtInstance(context.getEnviroment()));
		// The define is found by the instance's own code, not by the audit_define parameter, and
		// the version is keyed by code plus the instance's stored version rather than the define's
		// current version.
		context.setDefine(defineService.getAdtDefine(context.getInstance().getCode()));
		context.setObjectTypeProvider(objectTypeProviderFactory.getAuditObjectTypeProvider(context.getDefine().getObjectType()));
		context.setObjectInfo(context.getObjectTypeProvider().load(context.getInstance().getObjectId()));
		context.setVersion(defineService.getAdtDefineVersion(new AdtDefineVersionId(context.getInstance().getCode(), context.getInstance().getVersion())));
		// The current step instance is keyed by the instance's xh and id, while setStepInstances
		// loads every step of the instance for display.
		context.setStepInstance(instanceService.getAdtStepInstance(new AdtStepInstanceId(context.getInstance().getXh(), context.getInstance().getId())));
		context.setStepInstances(instanceService.getAdtStepInstances(context.getInstance().getId()));
	}

	/**
	 * 构造审批流程实例
	 * @param context
	 */
	private void buildProcessContext(AuditContext context){
		context.setInstance(getAdtInstance(context.getEnviroment()));
		context.setDefine(defineService.getAdtDefine(context.getInstance().getCode()));
		context.setObjectTypeProvider(objectTypeProviderFactory.getAuditObjectTypeProvider(context.getDefine().getObjectType()));
		context.setVersion(defineService.getAdtDefineVersion(new AdtDefineVersionId(context.getInstance().getCode(), context.getInstance().getVersion())));
		context.setStepInstance(instanceService.getAdtStepInstance(new AdtStepInstanceId(context.getInstance().getXh(), context.getInstance().getId())));
		//先设置操作环境
		context.getStepInstance().setOperatetime(context.getOperateEnviroment().getOperateTime());
		context.getStepInstance().setOperatorid(context.getOperateEnviroment().getOperatorId());
		context.getStepInstance().setOperatorname(context.getOperateEnviroment().getOperatorName());
		context.getInstance().setOperatetime(context.getStepInstance().getOperatetime());
		context.getInstance().setOperatorid(context.getStepInstance().getOperatorid());
		context.getInstance().setOperatorname(context.getStepInstance().getOperatorname());
		//获取工作项
		buildWorkItem(context);
		//设置用户输入的环境参数
		context.getEnviroment().populate("audit_step_", context.getStepInstance());
		
		// Only a reject loads the full step list; otherwise stepInstances stays unset in process
		// contexts.
		if(context.isStepReject()){
			//退回操作，需要重新设置所有步骤信息
			context.setStepInstances(instanceService.getAdtStepInstances(context.getInstance().getId()));
		}
	}
	
	/**
	 * 输入流程实例时创建审批上下文
	 * @param context 审批上下问
	 */
	private void buildInputContext(AuditContext context){
		context.setDefine(getAuditDefine(context.getEnviroment()));
		context.setObjectTypeProvider(objectTypeProviderFactory.getAuditObjectTypeProvider(context.getDefine().getObjectType()));
		// Uses the define's current version, as create does, since no instance exists yet.
		context.setVersion(defineService.getAdtDefineVersion(new AdtDefineVersionId(context.getDefine().getCode(), context.getDefine().getVersion())));
		//获取对应的对象数据，通过对象提供者得到对应的数据
		String objectId = context.getEnviroment().getParameter("audit_object_id");
		// The object id is optional for input; when blank, objectInfo stays unset.
		if(StringUtils.isNotBlank(objectId)){
			context.setObjectInfo(context.getObjectTypeProvider().load(objectId));
		}
	}
	
	/**
	 * 构造创建流程实例时的上下文
	 * @param context
	 */
	private void buildCreateContext(AuditContext context){
		//用户必须指定审批定义编码
		context.setDefine(getAuditDefine(context.getEnviroment()));
		context.setObjectTypeProvider(objectTypeProviderFactory.getAuditObjectTypeProvider(context.getDefine().getObjectType()));
		// The rule context built next needs this version id to load step params and rules.
		context.setVersion(defineService.getAdtDefineVersion(new AdtDefineVersionId(context.getDefine().getCode(), context.getDefine().getVersion())));
		//构造规则上下文
		buildRuleContext(context);
		//初始化审批实例
		AdtInstance instance = new AdtInstance();
		instance.setOperatetime(context.getOperateEnviroment().getOperateTime());
		instance.setOperatorid(context.getOperateEnviroment().getOperatorId());
		instance.setOperatorname(context.getOperateEnviroment().getOperatorName());
		// Creation time equals the operate time taken from the operate environment, so a new
		// instance starts with both timestamps the same.
		instance.setCreatetime(instance.getOperatetime());
		instance.setCode(context.getDefine().getCode());//复制流程定义相关数据
		instance.setVersion(context.getDefine().getVersion());
		// The real step count starts at the version's configured step count.
		instance.setRealSteps(context.getVersion().getStepcount());
		instance.setStatus(STATUS_INIT);//工作状态
		instance.setObjectType(context.getDefine().getObjectType());
		instance.setObjectId(context.getEnviroment().getParameter("audit_object_id"));
		// Object id and name are checked only after being set, so a missing value throws before
		// the instance is attached to the context; the context is then never stored on the
		// environment.
		if(StringUtils.isEmpty(instance.getObjectId())){
			throw new IllegalArgumentException("未指定审批对象标识");
		}
		instance.setObjectName(context.getEnviroment().getParameter("audit_object_name"));
		if(StringUtils.isEmpty(instance.getObjectName())){
			throw new IllegalArgumentException("未指定审批对象名称");
		}
		// Parameters with the audit_catalog_ and audit_extension_ prefixes are copied onto the new
		// instance.
		context.getEnviroment().populate("audit_catalog_", instance);//捕获流程聚类信息
		context.getEnviroment().populate("audit_extension_", instance);//捕获流程扩展信息
		context.setInstance(instance);
		
		//初始化第一个审批步骤实例
		AdtStepInstance stepInstance = new AdtStepInstance();
		// The first step instance copies the instance's operator, operate time and creation time
		// and starts in STATUS_INIT; it gets no instance id here.
		stepInstance.setOperatetime(instance.getOperatetime());
		stepInstance.setOperatorid(instance.getOperatorid());
		stepInstance.setOperatorname(instance.getOperatorname());
		stepInstance.setCreatetime(instance.getCreatetime());
		stepInstance.setOperatetime(instance.getOperatetime());
		stepInstance.setStatus(STATUS_INIT);
		context.setStepInstance(stepInstance);
	}

	/**
	 * 获取当前操作者在当前步骤上的审批工作项
	 * @param context
	 */
	public void buildWorkItem(AuditContext context) {
		// Looks up the work item by the current step instance's id and the operator id, so the
		// step instance must already be set on the context.
		AdtWorkItem workItem = instanceService.getWorkItem(context.getStepInstance().getId(), context.getOperateEnviroment().getOperatorId());
		//审批工作项
		context.setWorkItem(workItem);
	}
}
