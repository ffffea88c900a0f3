/*
 * Describes an object under audit by its id and name, under a fixed value-object key.
 */
package com.belvalin.wsscclib.simpleapprove.engine.objecttype;

import com.belvalin.framework.core5.model.vo.ValueObject;

/**
 * 审核对象抽象
 *
 */
public interface AuditObjectInfo extends ValueObject {
	
	String VALUEOBJECT_KEY = "simpleapprove.objectinfo";
	
	
	String getObjectId();
	
	String getObjectName();
}
