/*
 * Resolves and calls a Java method named by a rule expression of the form
 * type:target:method(args). processRule splits the expression on colons and gets a target object
 * in one of two ways: it creates a new instance of a named class, or it looks up a bean in the
 * Spring application context injected through setApplicationContext. If the target implements
 * RuleContextAware, it receives the rule context. The processor then reflectively invokes a public
 * method whose parameters are all strings and returns that method's result, reporting failures as
 * BadRuleGrammarException.
 */
package com.belvalin.wsscclib.ruleengine.engine.processors;

import com.belvalin.wsscclib.ruleengine.engine.AbstractRuleContext;
import com.belvalin.wsscclib.ruleengine.engine.RuleContextAware;
import com.belvalin.wsscclib.ruleengine.engine.RuleProcessor;
import com.belvalin.wsscclib.ruleengine.exception.BadRuleGrammarException;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleItem;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResults;
import com.belvalin.wsscclib.ruleengine.model.CalculateType;

import java.lang.reflect.Method;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * java回调类处理器,格式java:类全名:方法名(参数列表)或spring:bean名称:方法名(参数列表)
 */
public class JavaRuleProcessor<R extends AbstractRuleItem, RC extends AbstractRuleContext<R, ? extends AbstractRuleResults>> implements
        RuleProcessor<R, RC>, ApplicationContextAware {

	private static Log log = LogFactory.getLog(JavaRuleProcessor.class);
	/**
	 * 调用java对象
	 */
	private static final String JAVA = "java";
	/**
	 * 从spring容器中取Bean
	 */
	private static final String SPRING = "spring";

	protected boolean isJava(String type) {
		return JAVA.equals(type);
	}

	protected boolean isSpring(String type) {
		return SPRING.equals(type);
	}

	private ApplicationContext applicationContext;

	public String getCalculateType() {
		return CalculateType.JAVA_CALLBACK.getValue();
	}

	public Object processRule(R ruleItem, RC ruleContext) {
		String expression = ruleItem.getRuntimeExpression();

		// StringUtils.split drops empty tokens, so "java::m" yields two parts and is rejected, and
		// any colon inside the argument list also changes the part count.
		String[] parts = StringUtils.split(expression, ':');
		if (parts.length != 3) {
			throw new BadRuleGrammarException("规则格式应为java:类全名:方法名(参数列表)或spring:bean名称:方法名(参数列表)");
		}

		Object result = null;
		// ----------------取得java类和java类实例
		Class clazz = null;
		Object service = null;
		if (isJava(parts[0])) {
			if (log.isDebugEnabled())
				log.debug("Java类调用:" + parts[1]);
			// 方式是直接new
			try {
				clazz = Class.forName(parts[1]);
				// newInstance needs an accessible no-argument constructor, and a fresh object is
				// created on every call.
				service = clazz.newInstance();
			} catch (ClassNotFoundException e) {
				throw new BadRuleGrammarException("类" + parts[1] + "不存在");
			} catch (InstantiationException e) {
				throw new BadRuleGrammarException("类" + parts[1] + "不能实例化");
			} catch (IllegalAccessException e) {
				throw new BadRuleGrammarException("类" + parts[1] + "不能实例化");
			}
		} else if (isSpring(parts[0])) {
			// 从spring容器中取类
			if (log.isDebugEnabled())
				log.debug("Spring Bean调用:" + parts[1]);
			service = applicationContext.getBean(parts[1]);
			if (service == null) {
				throw new BadRuleGrammarException("Bean" + parts[1] + "不存在");
			}
			clazz = service.getClass();
			if (log.isDebugEnabled()) {
				log.debug("类" + clazz.getName());
			}
		} else {
			// 错误类型
			throw new BadRuleGrammarException("不支持" + parts[0] + "类型");
		}

		// -----------设置运行上下文为实例设置规则上下文,类型需要实现RuleContextAware
		if (RuleContextAware.class.isAssignableFrom(clazz)) {
			// The context is set before the method lookup and invocation below, so the called
			// method can already read it.
			if (log.isDebugEnabled()) {
				log.debug("为Java对象设置规则上下文");
			}
			((RuleContextAware) service).setRuleContext(ruleContext);
		}

		// -------------------取得方法以及方法参数
		int sPos = parts[2].indexOf('(');
		// Without '(' the whole third part, trimmed, names a no-argument public method. Exceptions
		// from the call, including ones thrown inside the method, are wrapped with the original as
		// cause.
		if (sPos == -1) {
			if (log.isDebugEnabled())
				log.debug("调用方法:" + parts[2] + ",无参数");
			try {
				if (log.isDebugEnabled())
					log.debug("执行调用");
				Method method = clazz.getMethod(parts[2].trim());
				result = method.invoke(service);
				return result;
			} catch (NoSuchMethodException nsme) {
				throw new BadRuleGrammarException("方法" + parts[2] + "不存在");
			} catch (Exception ie) {
				throw new BadRuleGrammarException("方法" + parts[2] + "不能访问", ie);
			}
		}
		// The argument list runs from the first '(' to the last ')', so any text after the closing
		// parenthesis is ignored.
		int ePos = parts[2].lastIndexOf(')');
		if (ePos == -1) {
			throw new BadRuleGrammarException("方法参数括号未关闭[" + parts[2] + "]");
		}
		// sPos,ePos分别表示左括号，右括号所在位置
		// 方法名以及参数
		String methodName = parts[2].substring(0, sPos);
		// Example: for "calc( a , b )", sPos is 4 and ePos is 12, so the substring " a , b "
		// splits into " a " and " b ". These are trimmed to "a" and "b", and calc(String, String)
		// is looked up. For "calc()", the result is an empty array and a no-argument lookup.
		String[] parameters = StringUtils.split(parts[2].substring(sPos + 1, ePos), ',');
		// 方法参数,都为字符串
		Class[] parameterTypes = new Class[parameters.length];
		for (int i = 0; i < parameters.length; i++) {
			parameters[i] = parameters[i].trim();
			parameterTypes[i] = String.class;
		}
		if (log.isDebugEnabled())
			log.debug("调用方法:" + methodName + ",参数个数" + parameters.length);
		try {
			if (log.isDebugEnabled())
				log.debug("执行调用");
			// 执行调用
			Method method = clazz.getMethod(methodName, parameterTypes);
			result = method.invoke(service, (Object[]) parameters);
		} catch (NoSuchMethodException nsme) {
			throw new BadRuleGrammarException("方法" + parts[2] + "不存在");
		} catch (Exception ie) {
			throw new BadRuleGrammarException("方法" + parts[2] + "访问失败", ie);
		}

		return result;
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

}
