/*
 * Carries the state of one audit operation: the request and operator environments, action type,
 * definition and version, instance and current step instance, rules, parameters and rule context.
 * The step tests read the current step instance and the instance's real step count, so both must
 * be set before those tests are called. Mutating methods record their effects in two flags,
 * stepsChanged and businessIndexUpdated, which callers can read once the work has run.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepParam;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepRule;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefineVersion;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtWorkItem;
import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AuditObjectInfo;
import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AuditObjectTypeProvider;
import com.belvalin.wsscclib.simpleapprove.engine.rule.StepRuleContext;

import java.util.List;

public class AuditContext implements AuditConstances{
	
	private AuditEnviroment enviroment;
	private AuditOperateEnviroment operateEnviroment;
	private AuditActionType actionType;
	private AdtDefine define;
	private AdtDefineVersion version;
	private AdtInstance instance;
	private AdtStepInstance stepInstance;
	private AdtWorkItem workItem;
	private List<AdtStepInstance> stepInstances;
	private AuditFunction function;
	private AuditObjectTypeProvider objectTypeProvider;
	private AuditObjectInfo objectInfo;
	private List<AdtStepRule> stepRules;
	private List<AdtStepParam> stepParams;
	private StepRuleContext ruleContext; 
	private String cacheKey;
	/**
	 * Set by setBusinessIndex and never cleared in this class, so it stays true for the rest of
	 * this context's life once any index is written.
	 */
	private boolean businessIndexUpdated;
	/**
	 * Set only by changeSteps and has no setter, so it stays true once a step change is made.
	 */
	private boolean stepsChanged;
	
	public List<AdtStepRule> getStepRules() {
		return stepRules;
	}

	public void setStepRules(List<AdtStepRule> stepRules) {
		this.stepRules = stepRules;
	}

	public List<AdtStepParam> getStepParams() {
		return stepParams;
	}

	public void setStepParams(List<AdtStepParam> stepParams) {
		this.stepParams = stepParams;
	}

	public StepRuleContext getRuleContext() {
		return ruleContext;
	}

	public void setRuleContext(StepRuleContext ruleContext) {
		this.ruleContext = ruleContext;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public AuditEnviroment getEnviroment() {
		return enviroment;
	}

	public void setEnviroment(AuditEnviroment enviroment) {
		this.enviroment = enviroment;
	}

	public AuditOperateEnviroment getOperateEnviroment() {
		return operateEnviroment;
	}

	public void setOperateEnviroment(AuditOperateEnviroment operateEnviroment) {
		this.operateEnviroment = operateEnviroment;
	}

	public void setObjectTypeProvider(AuditObjectTypeProvider objectTypeProvider) {
		this.objectTypeProvider = objectTypeProvider;
	}

	public AuditObjectTypeProvider getObjectTypeProvider() {
		return objectTypeProvider;
	}

	public AuditActionType getActionType() {
		return actionType;
	}

	public void setActionType(AuditActionType actionType) {
		this.actionType = actionType;
	}

	public AdtDefine getDefine() {
		return define;
	}

	public void setDefine(AdtDefine define) {
		this.define = define;
	}

	public AdtDefineVersion getVersion() {
		return version;
	}

	public void setVersion(AdtDefineVersion version) {
		this.version = version;
	}

	public AdtWorkItem getWorkItem() {
		return workItem;
	}

	public void setWorkItem(AdtWorkItem workItem) {
		this.workItem = workItem;
	}

	public AuditObjectInfo getObjectInfo() {
		return objectInfo;
	}

	public void setObjectInfo(AuditObjectInfo objectInfo) {
		this.objectInfo = objectInfo;
	}

	public AdtInstance getInstance() {
		return instance;
	}

	public void setInstance(AdtInstance instance) {
		this.instance = instance;
	}

	public AdtStepInstance getStepInstance() {
		return stepInstance;
	}

	public void setStepInstance(AdtStepInstance stepInstance) {
		this.stepInstance = stepInstance;
	}

	public List<AdtStepInstance> getStepInstances() {
		return stepInstances;
	}

	public void setStepInstances(List<AdtStepInstance> stepInstances) {
		this.stepInstances = stepInstances;
	}

	public boolean isStepsChanged() {
		return stepsChanged;
	}

	public AuditFunction getFunction() {
		return function;
	}

	public void setFunction(AuditFunction function) {
		this.function = function;
	}

	/**
	 * The current step number comes from the step instance, so this throws NullPointerException if
	 * no step instance is set.
	 */
	public int getCurrentStep() {
		return getStepInstance().getStep();
	}
	
	/**
	 * The step is final when the instance's real step count equals the current step: with 3 real
	 * steps, step 3 is final and step 2 is not.
	 */
	public boolean isFinalStep(){
		if (getInstance().getRealSteps() == getCurrentStep())
			return true;
		return false;
	}
	
	/**
	 * Step numbering starts at 1.
	 */
	public boolean isFirstStep(){
		if (getCurrentStep() == 1)
			return true;
		return false;
	}
	
	/**
	 * Each status test compares the step instance status with a single AuditConstances code, so a
	 * running or initial step makes all three tests return false.
	 */
	public boolean isStepSuccess(){
		if (getStepInstance().getStatus() == AuditConstances.STATUS_SUCCESS)
			return true;
		return false;
	}
	
	public boolean isStepReject(){
		if (getStepInstance().getStatus() == AuditConstances.STATUS_REJECT)
			return true;
		return false;
	}
	
	public boolean isStepFailure(){
		if (getStepInstance().getStatus() == AuditConstances.STATUS_FAILED)
			return true;
		return false;
	}
	
	/**
	 * Overwrites the instance's real step count, which moves the step isFinalStep reports. The
	 * reason is recorded both on the instance and as the current step's memo. For example,
	 * changeSteps(2, reason) called at step 2 makes isFinalStep return true.
	 */
	public void changeSteps(int steps, String reason){
		getInstance().setRealSteps(steps);
		getInstance().setStepsChangeReason(reason);
		getStepInstance().setMemo(reason);
		stepsChanged = true;
	}
	
	/**
	 * Writes the indexes at positions 1, 2, 3 and so on, in argument order:
	 * setBusinessIndexes("a", "b", "c") sets index 1 to a, 2 to b and 3 to c. The first argument
	 * is required, so at least one index is always written.
	 */
	public void setBusinessIndexes(String index1, String... otherIndexes){
		int i = 1;
		setBusinessIndex(i, index1);
		for (String index: otherIndexes){
			setBusinessIndex(++i, index);
		}
	}
	
	/**
	 * xh is the index position passed straight to the instance; setBusinessIndexes numbers these
	 * positions from 1.
	 */
	public void setBusinessIndex(int xh, String indexValue){
		getInstance().setIndexValue(xh, indexValue);
		businessIndexUpdated = true;
	}
	
	public String getBusinessIndex(int xh){
		return getInstance().getIndexValue(xh);
	}
	
	public boolean isBusinessIndexUpdated(){
		return businessIndexUpdated;
	}
	
	/**
	 * Values are dropped silently when no rule context is set, so rule variables must be set after
	 * setRuleContext.
	 */
	public void setVariableValue(String name, Object value){
		if (getRuleContext() != null) {
			getRuleContext().setVariable(name, value);
		}
	}
	
}
