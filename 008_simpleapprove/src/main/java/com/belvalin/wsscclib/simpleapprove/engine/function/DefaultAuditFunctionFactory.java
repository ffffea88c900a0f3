/*
 * Builds an audit function from an access type and a class name: type "spring", in any case, looks
 * the name up as a bean in the injected Spring context. Any other type loads the named class with
 * this class's loader and calls its no-argument constructor.
 */
package com.belvalin.wsscclib.simpleapprove.engine.function;

import com.belvalin.wsscclib.simpleapprove.engine.AuditFunction;
import com.belvalin.wsscclib.simpleapprove.engine.AuditFunctionFactory;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 默认的审核访问类工厂类实现
 */
public class DefaultAuditFunctionFactory implements AuditFunctionFactory, ApplicationContextAware {
	private ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	@Override
	public AuditFunction create(String accessType, String accessClass) {
		Object result = null;
		// Needs setApplicationContext to have run first, which Spring does for
		// ApplicationContextAware beans.
		if("spring".equalsIgnoreCase(accessType)){
			result = applicationContext.getBean(accessClass);
			if(result == null) throw new IllegalArgumentException(
					String.format("找不到%s对应的Spring Bean",accessClass)	);
		}else{
			try {
				result = this.getClass().getClassLoader().loadClass(accessClass).newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException(
						String.format("从访问类型%s创建访问类%s对象失败",accessType,accessClass), e);
			}
		}
		
		try{
			// An object that is not an AuditFunction fails here and is reported as an
			// IllegalArgumentException, like the other creation failures.
			return (AuditFunction) result;
		}catch(ClassCastException e){
			throw new IllegalArgumentException(
					String.format("从访问类型%s创建访问类%s对象类型有误",accessType,accessClass), e);
		}		
	}

}
