/*
 * Fills a value object from the current Struts2 request parameters: the object is pushed onto the
 * action's value stack, each parameter with an accepted name is set on it by expression, and the
 * stack is popped again.
 */
package com.belvalin.wsscclib.simpleapprove.engine.listener;

import com.opensymphony.xwork2.util.ValueStack;
import com.belvalin.framework.core5.model.vo.ValueObject;

import java.util.Map;
import java.util.regex.Pattern;

import org.apache.struts2.ServletActionContext;

/**
 * Struts2平台下的ValueObjectSupportListener实现类，
 * 会直接将页面的Request参数保存到ValueObject对应属性中
 */
public class Struts2ValueObjectSupportListener extends ValueObjectSupportListener {

	/**
	 * Accepts property paths such as "a.b", "list[0]" or "map['key']"; any other name, e.g. one
	 * with spaces, is skipped.
	 */
	private static final Pattern ACCEPTED_PARAM_NAME = Pattern.compile(
			"\\w+((\\.\\w+)|(\\[\\d+\\])|(\\(\\d+\\))|(\\['\\w+'\\])|(\\('\\w+'\\)))*");

	/**
	 * Rejects any path with a segment named class or Class, e.g. "class.x" or "a['class']", while
	 * "a.className" still passes.
	 */
	private static final Pattern EXCLUDED_PARAM_NAME = Pattern.compile(
			"(^|.*[.\\[('])[cC]lass([.'\\])\\[(].*|$)");

	private static boolean isAcceptableName(String name) {
		return name != null
				&& ACCEPTED_PARAM_NAME.matcher(name).matches()
				&& !EXCLUDED_PARAM_NAME.matcher(name).matches();
	}

	@Override
	protected void populate(ValueObject vo) {
		// Outside a Struts2 request, with no context or no parameters, the object is left
		// unchanged.
		if(ServletActionContext.getContext() == null || ServletActionContext.getContext().getParameters() == null) return;
		ValueStack valueStack = ServletActionContext.getContext().getValueStack();
		// Pushing first makes the parameter expressions resolve against this object; the matching
		// pop leaves the shared stack as it was.
		valueStack.push(vo);
		for(Map.Entry<String, Object> entry : ((Map<String, Object>) ServletActionContext.getContext().getParameters()).entrySet()){
			if(!isAcceptableName(entry.getKey())) continue;
			valueStack.setValue(entry.getKey(), entry.getValue());
		}
		valueStack.pop();
	}

}
