/*
 * Brackets each audit process step in a rollback sequence: a before-process event starts a
 * sequence named by the subclass's getBusinessAction, and an after-process event completes it. All
 * other events are ignored, so both events are needed, in that order, for a sequence to be opened
 * and closed.
 */
package com.belvalin.wsscclib.simpleapprove.engine.listener;

import com.belvalin.wsscclib.rollback.RollbackUtils;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEventListener;
import com.belvalin.wsscclib.simpleapprove.engine.event.AfterProcessEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.BeforeProcessEvent;

/**
 * 业务自动回滚的事件处理类
 *
 */
public abstract class AbstractRollbackListener implements AuditEventListener<AuditEvent> {

	@Override
	public void onEvent(AuditEvent event) {
		if(event instanceof BeforeProcessEvent){
			RollbackUtils.startSequence(getBusinessAction(event.getContext()));
		}else if(event instanceof AfterProcessEvent){
			RollbackUtils.completeSequence();
		}
	}
	
	public abstract String getBusinessAction(AuditContext context);

}
