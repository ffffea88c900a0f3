/*
 * Runs one audit operation from the request and operator environments and returns its context.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

public interface AuditEngineService {
	
	AuditContext process(AuditEnviroment enviroment, AuditOperateEnviroment operateEnviroment);

}
