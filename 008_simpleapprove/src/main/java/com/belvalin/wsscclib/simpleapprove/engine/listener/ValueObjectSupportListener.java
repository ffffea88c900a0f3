/*
 * Before each process step, creates the value object type that the context's audit function
 * declares through ValueObjectSupport, lets the subclass populate it, and stores it under
 * "simpleapprove.businessinfo", where AbstractAuditFunction.getValueObject reads it. Functions
 * without ValueObjectSupport are left alone.
 */
package com.belvalin.wsscclib.simpleapprove.engine.listener;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.framework.core5.util.GenericsUtils;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEventListener;
import com.belvalin.wsscclib.simpleapprove.engine.ValueObjectSupport;
import com.belvalin.wsscclib.simpleapprove.engine.event.BeforeProcessEvent;

import java.lang.reflect.Modifier;

/**
 * 支持ValueObjectSupport的事件监听类，会在发生BeforeProcessEvent事件时
 * 构建表单提交的对应的ValueObject对象，完成相关初始化
 */
public abstract class ValueObjectSupportListener implements AuditEventListener<BeforeProcessEvent> {

	@Override
	public void onEvent(BeforeProcessEvent event) {
		Class<? extends ValueObject> voType;
		if(ValueObjectSupport.class.isInstance(event.getContext().getFunction())){
			// Reads the type argument at index 0 given for ValueObjectSupport on the function's
			// class; an interface or abstract type cannot be instantiated, so nothing is created
			// or stored.
			voType = GenericsUtils.getSuperClassGenericType(
					event.getContext().getFunction().getClass(), 
					ValueObjectSupport.class, 0);
			if((voType.getModifiers() & Modifier.INTERFACE) == Modifier.INTERFACE
					|| (voType.getModifiers() & Modifier.ABSTRACT) == Modifier.ABSTRACT) return;
		}else{
			return;
		}
		
		try {
			ValueObject vo = voType.newInstance();
			populate(vo);
			event.getContext().getEnviroment().setAttribute("simpleapprove.businessinfo", vo);
		} catch (Exception e) {
			// Any failure to instantiate or populate is rethrown unchecked, which ends the event
			// handling.
			throw new RuntimeException(e);
		}		
	}
	
	protected abstract void populate(ValueObject vo);
}
