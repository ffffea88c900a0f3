package com.belvalin.wsscclib.simpleapprove.engine;

/**
 * The operation being performed; a context holds exactly one.
 */
public enum AuditActionType {
	
	/**
	 * 材料录入。
	 */
	INPUT, 
	
	/**
	 * 创建审核。
	 */
	CREATE, 
	
	/**
	 * 审核处理。
	 */
	PROCESS, 
	
	/**
	 * 内容查看。
	 */
	VIEW;

}
