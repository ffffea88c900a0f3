/*
 * Receives only before-create events; its handler here does nothing, so any effect comes from
 * subclass code.
 */
package com.belvalin.wsscclib.simpleapprove.engine.listener;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEventListener;
import com.belvalin.wsscclib.simpleapprove.engine.event.BeforeCreateEvent;

/**
 * 通过审核事件设置审核信息中业务模块的监听类
 *
 */
public abstract class AbstractSetCatalogListener implements AuditEventListener<BeforeCreateEvent> {

	@Override
	public void onEvent(BeforeCreateEvent event) {
	}

}
