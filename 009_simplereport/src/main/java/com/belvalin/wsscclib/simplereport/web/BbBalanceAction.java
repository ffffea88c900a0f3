/*
 * Runs the report's balance expressions against the matrix data built from the current request,
 * and answers the Ajax call with a plain-text reply. The reply has the form status::code::message.
 * It is success with code 0 when nothing is unbalanced, or success with code 1 followed by one
 * line per unbalance. On failure it is error with an empty code, and the stack trace sits in a
 * hidden div.
 */
package com.belvalin.wsscclib.simplereport.web;

import com.belvalin.framework.core.web.struts2.action.BaseAjaxAction;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.framework.core5.util.ArrayUtils;
import com.belvalin.wsscclib.simplereport.context.BbBuilderFactory;
import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.expr.ExprUtils;
import com.belvalin.wsscclib.simplereport.expr.UnBalanceResult;
import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;
import com.belvalin.wsscclib.simplereport.utils.enviroment.ServletRequestEnviroment;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BbBalanceAction extends BaseAjaxAction {

	private final BbRecordVO recordVO = new BbRecordVO();

	public ValueObject getValueObject() {
		return this.recordVO;
	}

	@Override
	protected String operate() {
		StringWriter result = new StringWriter();
		try {
			Enviroment enviroment = new ServletRequestEnviroment(getServletRequest());
			// Puts action=save into the parameters before the record context is built, so the
			// factory sees the same action as the edit path does.
			enviroment.getParametersMap().put("action", "save");
			BbRecordContext recordContext = BbBuilderFactory.createBbRecordContext(enviroment);
			
			UnBalanceResult unbalances[] = (UnBalanceResult[]) ExprUtils.executeExpression(recordContext.getMatrixData(), 
					recordContext.getBbContext().getBalanceExpressions(),
					recordContext.getBbContext().getMatrixMasks()).toArray(new UnBalanceResult[0]);
			
			if(ArrayUtils.isEmpty(unbalances)) {
				result.append("success::0::");
				result.append("通过平衡检查！");
			} else {
				result.append("success::1::");
				result.append("出现如下不平衡：");
				// Each unbalance is printed through its toString after a <br>. Two results give
				// success::1::, then the heading, then two <br>-prefixed lines.
				for(int i=0; i<unbalances.length; i++) {
					result.append("<br>").append(unbalances[i].toString());
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			result.append("error::::");
			result.append("出现内部错误!");
			result.append("<div style=\"display:none\">");
			e.printStackTrace(new PrintWriter(result));
			result.append("</div>");
		}
		return result.toString();
	}	
	
}
