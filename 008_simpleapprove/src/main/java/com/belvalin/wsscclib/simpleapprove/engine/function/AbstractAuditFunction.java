/*
 * Base for audit functions: execute reads the context's action type and step state and routes to
 * one of six handler methods that subclasses implement. It also stores and reads the business
 * value object in the context environment under the key "simpleapprove.businessinfo", the same key
 * ValueObjectSupportListener fills before processing.
 */
package com.belvalin.wsscclib.simpleapprove.engine.function;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditFunction;
import com.belvalin.wsscclib.simpleapprove.engine.ValueObjectSupport;

/**
 * 审核访问类的基本实现类，这里已经做好了不同事件时方法的路由
 * 具体审核访问类只需实现事件方法即可。
 */
public abstract class AbstractAuditFunction<T extends ValueObject> implements AuditFunction,ValueObjectSupport<T> {

	private String inputPage;
	private String viewPage;
	
	public String getInputPage() {
		return inputPage;
	}

	public void setInputPage(String inputPage) {
		this.inputPage = inputPage;
	}
	
	public String getViewPage() {
		return viewPage;
	}

	public void setViewPage(String viewPage) {
		this.viewPage = viewPage;
	}

	@SuppressWarnings("unchecked")
	public T getValueObject(AuditContext context) {
		// Unchecked cast: returns whatever is stored under the key, or null if nothing is; a wrong
		// type only fails where the caller uses the result as T.
		return (T) context.getEnviroment().getAttribute("simpleapprove.businessinfo");
	}
	
	public void setValueObject(AuditContext context, T valueObject) {
		context.getEnviroment().setAttribute("simpleapprove.businessinfo", valueObject);
	}

	@Override
	public void execute(AuditContext context) {
		// Action types other than CREATE, PROCESS and VIEW run no handler.
		switch(context.getActionType()){
		case CREATE:
			start(context);
			break;
		case PROCESS:
			// Success is checked first: a successful final step completes and a successful first
			// step starts, e.g. a step that is both first and final completes; a step with none of
			// success, failure or reject goes to process.
			if(context.isStepSuccess()){
				if(context.isFinalStep()){
					complete(context);
				}else if(context.isFirstStep()){
					start(context);
				}else{
					process(context);
				}
			} else if (context.isStepFailure()){
				failure(context);
			}else if(context.isStepReject()){
				reject(context);
			}else{
				process(context);
			}
			break;
		case VIEW:
			view(context);
			break;
		}
	}
	
	protected abstract void start(AuditContext context);
	protected abstract void process(AuditContext context);
	protected abstract void complete(AuditContext context);
	protected abstract void failure(AuditContext context);
	protected abstract void reject(AuditContext context);
	protected abstract void view(AuditContext context);
}
