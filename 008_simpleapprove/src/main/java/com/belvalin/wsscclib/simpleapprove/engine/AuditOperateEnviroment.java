/*
 * Identifies the operator and the time of an audit operation.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

import java.util.Date;

public interface AuditOperateEnviroment {
	
	String getOperatorId();
	
	String getOperatorName();
	
	Date getOperateTime();
	
	Object getOperator();

}
