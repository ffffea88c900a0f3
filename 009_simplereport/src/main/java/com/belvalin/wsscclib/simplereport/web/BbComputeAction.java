/*
 * Runs the report's compute expressions over the matrix data built from the request, then returns
 * the resulting matrix to the Ajax caller. On success the reply is success::, then the enclosed
 * matrix text, then ::, then a message listing every compute expression joined by <br>. On failure
 * the reply is error:::: with the stack trace inside a hidden div.
 */
package com.belvalin.wsscclib.simplereport.web;

import com.belvalin.framework.core.web.struts2.action.BaseAjaxAction;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.simplereport.MatrixDataUtils;
import com.belvalin.wsscclib.simplereport.context.BbBuilderFactory;
import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.expr.ExprUtils;
import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;
import com.belvalin.wsscclib.simplereport.utils.enviroment.ServletRequestEnviroment;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.lang.StringUtils;

public class BbComputeAction extends BaseAjaxAction {

	private final BbRecordVO recordVO = new BbRecordVO();

	public ValueObject getValueObject() {
		return this.recordVO;
	}

	@Override
	protected String operate() {
		StringWriter result = new StringWriter();
		try {
			Enviroment enviroment = new ServletRequestEnviroment(getServletRequest());
			enviroment.getParametersMap().put("action", "save");
			BbRecordContext recordContext = BbBuilderFactory.createBbRecordContext(enviroment);
			// The matrix is read only after the expressions run, so the reply carries whatever
			// values they left in it; swapping these two steps would send the unchanged data.
			ExprUtils.executeExpression(recordContext.getMatrixData(), recordContext.getBbContext().getComputeExpressions());
			String data[][] = recordContext.getMatrixData().getStringMatrixData();
			
			result.append("success::");
			result.append(MatrixDataUtils.enclosingMatrixData(data));
			result.append("::").append("成功执行如下公式：<br>\n");
			result.append(StringUtils.join(recordContext.getBbContext().getComputeExpressions(),"<br>")).append("\n");
		} catch (Exception e) {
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
