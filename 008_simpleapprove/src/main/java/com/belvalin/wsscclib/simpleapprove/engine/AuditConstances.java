/*
 * Holds shared constants for the audit engine: integer status codes for audits and steps, and the
 * string keys and key prefixes under which audit values are written to a context. Zero and
 * positive codes mark normal progress, and negative codes mark failure, rejection and
 * cancellation. Classes such as AuditContext implement the interface to use these names without
 * qualification.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

public interface AuditConstances {
	
	/** 审核状态 － 未开始 */
	public static final int STATUS_INIT = 0;
	
	/** 审核状态 － 办结 */
	public static final int STATUS_SUCCESS = 1;
	
	/** 审核状态 － 办理中 */
	public static final int STATUS_RUNNING = 2;
	
	/** 审核状态 － 失败 */
	public static final int STATUS_FAILED = -1;
	
	/** 本步骤退件 */
	public static final int STATUS_REJECT = -2;
	
	/** 流程退件 */
	public static final int STATUS_REJECTED = -3;
	
	/** 流程撤消 */
	public static final int STATUS_CANCEL = -4;
	
	/** 审核操作枚举。写入上下文索引为 audit_action_type。 */
	public static final String AUDIT_ACTIONTYPE_KEY = "audit_action_type";
	
	/** 审核上下文。写入上下文索引为  audit_context。 */
	public static final String AUDIT_CONTEXT_KEY = "audit_context";
	
	/** 审核上下文缓存Key。写入上下文索引为  audit_context_cache。 */
	public static final String AUDIT_CONTEXT_CACHE_KEY = "audit_context_cache";
	
	/** 审核定义。写入上下文索引为  audit_define。 */
	public static final String AUDIT_DEFINE_KEY = "audit_define";
	
	/** 审核对象类型。写入上下文索引为  audit_object_type。 */
	public static final String AUDIT_OBJECT_TYPE = "audit_object_type";
	
	/** 审核工作对象ID。写入上下文索引为  audit_object_id。 */
	public static final String AUDIT_OBJECT_ID = "audit_object_id";
	
	/** 审核工作对象名称。写入上下文索引为   audit_object_name。 */
	public static final String AUDIT_OBJECT_NAME = "audit_object_name";
	
	/** 审核实例。写入上下文索引为  audit_instance。 */
	public static final String AUDIT_INSTANCE_KEY = "audit_instance";
	
	/** 拟审页面分类信息索引前缀。写入上下文索引为  audit_catalog_+ 分类名称。 */
	public static final String AUDIT_CATALOG_PREFIX = "audit_catalog_";
	
	/** 审核规则补充变量数据索引前缀。写入上下文索引为  audit_extension_+ 变量名称。 */
	public static final String AUDIT_EXTENSION_PREFIX = "audit_extension_";
	
	/** 审核步骤值索引前缀。写入上下文索引为  audit_step_+ 步骤序号。 */
	public static final String AUDIT_STEP_PREFIX = "audit_step_";
	
	
	
	/**
	 * Keys for the object query, object info and business info pages; unlike the keys above, they
	 * use a page_ prefix rather than audit_.
	 */
	public static final String PAGE_AUDIT_OBJECTQUERY = "page_objectquery";
	public static final String PAGE_AUDIT_OBJECTINFO = "page_objectinfo";
	public static final String PAGE_AUDIT_BUSINESSINFO = "page_businessinfo";
	
	

}
