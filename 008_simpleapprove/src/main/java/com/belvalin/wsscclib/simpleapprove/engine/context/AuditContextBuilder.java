package com.belvalin.wsscclib.simpleapprove.engine.context;

import com.belvalin.wsscclib.simpleapprove.engine.AuditConstances;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviroment;

/**
 * 审批环境构造器
 * <p>
 * 审批上下文数据加载和构建约定
 * <ul>
 * <li>审批步骤实例为最基本的加载数据，只含有有限的字段信息</li>
 * <li>审批流程实例为经过填充后的流程实例，完整的流程实例信息包含在其中</li>
 * <li>审批定义和环境实例将依照上下文设置和现成数据提取</li>
 * </ul>
 * </p>
 */
public interface AuditContextBuilder extends AuditConstances {
	/**
	 * 构造审批上下文
	 * @param enviroment 用户环境
	 * @param operateEnviroment 操作环境
	 */
	AuditContext build(AuditEnviroment enviroment,AuditOperateEnviroment operateEnviroment);
}
