/*
 * Base audit event carrying a fixed name and an AuditContext. The name is set once in the
 * constructor, while the context may be given then or attached later through setContext.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;

/**
 * 审核事件抽象基类<br>
 */
public class AbstractAuditEvent implements AuditEvent {
	private String name;
	private AuditContext context;

	public AbstractAuditEvent(String name) {
		super();
		this.name = name;
	}

	public AbstractAuditEvent(String name, AuditContext context) {
		super();
		this.name = name;
		this.context = context;
	}

	public AuditContext getContext() {
		return context;
	}

	public void setContext(AuditContext context) {
		this.context = context;
	}

	public String getName() {
		return this.name;
	}
}
