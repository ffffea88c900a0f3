/*
 * Finds the provider registered for a given type key.
 */
package com.belvalin.wsscclib.simpleapprove.engine.objecttype;

/**
 * 审核对象类型工厂
 *
 */
public interface AuditObjectTypeProviderFactory {

	AuditObjectTypeProvider getAuditObjectTypeProvider(String type);

}
