/*
 * Derives operator details from an environment of type T.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

public interface AuditOperateEnviromentProvider<T extends AuditEnviroment> {
	
	AuditOperateEnviroment getAuditOperateEnviroment(T enviroment);

}
