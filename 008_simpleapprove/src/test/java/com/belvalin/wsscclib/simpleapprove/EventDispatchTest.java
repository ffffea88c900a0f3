/*
 * Checks which listeners hear an event when each listener is paired with a point cut and
 * registered on one dispatcher. Named listeners append "name:event" to heard. register wraps a
 * listener and a point cut in a registry entry, names sets a single name on a names-based point
 * cut, and sorted gives the assertions an order-independent view. A second test configures the
 * session operator provider with attribute and property names, then checks that it reads the
 * operator from a session attribute.
 */
package com.belvalin.wsscclib.simpleapprove;

import static org.junit.Assert.*;

import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEventListener;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.enviroment.AuditOperateEnviromentProviderSessionImpl;
import com.belvalin.wsscclib.simpleapprove.engine.enviroment.RawAuditEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.event.AfterSuccessEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.AuditEventDispatcherListenerRegistryImpl;
import com.belvalin.wsscclib.simpleapprove.engine.event.AuditEventListenerPointCutRegistryImpl;
import com.belvalin.wsscclib.simpleapprove.engine.event.AuditEventPointCut;
import com.belvalin.wsscclib.simpleapprove.engine.event.BeforeCreateEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.BeforeProcessEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts.AbstractNamesPointCut;
import com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts.AllPointCut;
import com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts.AuditTypePointCut;
import com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts.EventTypePointCut;
import com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts.NotPointCut;
import com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts.ObjectTypePointCut;
import com.belvalin.wsscclib.simpleapprove.engine.listener.AbstractRollbackListener;
import com.belvalin.wsscclib.simpleapprove.engine.listener.AbstractSetCatalogListener;
import com.belvalin.wssuap.core.base.model.bo.UapUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Event dispatch through the point cuts, the listeners' event types, and the session operator provider. */
public class EventDispatchTest {

    /**
     * JUnit 4 runs each test method on a new instance, so heard and dispatcher start empty.
     */
    private final List<String> heard = new ArrayList<String>();
    private final AuditEventDispatcherListenerRegistryImpl dispatcher = new AuditEventDispatcherListenerRegistryImpl();

    class Named implements AuditEventListener<AuditEvent> {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        public void onEvent(AuditEvent event) {
            heard.add(name + ":" + event.getName());
        }
    }

    @SuppressWarnings("unchecked")
    private void register(AuditEventListener<?> listener, AuditEventPointCut pointCut) {
        AuditEventListenerPointCutRegistryImpl registry = new AuditEventListenerPointCutRegistryImpl();
        registry.setListener((AuditEventListener<AuditEvent>) listener);
        registry.setPointCut(pointCut);
        dispatcher.registerListener(registry);
    }

    /**
     * Returns the point cut itself so it can be built inline inside a register call.
     */
    private static <T extends AbstractNamesPointCut> T names(T pointCut, String name) {
        pointCut.setNames(new String[]{name});
        return pointCut;
    }

    @Test
    public void pointCutsAndListenerTypes() {
        NotPointCut notBefore = new NotPointCut();
        // NotPointCut inverts its inner cut, so it matches every event except beforeProcess.
        notBefore.setPointCut(names(new EventTypePointCut(), "beforeProcess"));
        register(new Named("event"), names(new EventTypePointCut(), "afterSuccess"));
        register(new Named("audit"), names(new AuditTypePointCut(), "LEAVE"));
        register(new Named("object"), names(new ObjectTypePointCut(), "PERSON"));
        register(new Named("not"), notBefore);
        // Registered twice: under an all-events cut and under the LEAVE cut.
        Named twice = new Named("twice");
        register(twice, new AllPointCut());
        register(twice, names(new AuditTypePointCut(), "LEAVE"));
        // Typed to BeforeCreateEvent; the assertions show it hears only beforeCreate even though
        // its cut matches all events.
        register(new AbstractSetCatalogListener() {
            public void onEvent(BeforeCreateEvent event) {
                heard.add("catalog:" + event.getName());
            }
        }, new AllPointCut());
        // The assertions show this listener hears only beforeProcess, and its hook receives the
        // event's context.
        register(new AbstractRollbackListener() {
            public String getBusinessAction(AuditContext context) {
                heard.add("rollback:" + context.getDefine().getCode());
                return context.getDefine().getCode();
            }
        }, new AllPointCut());

        // Audit type LEAVE and object type COMPANY; the PERSON object cut misses until the type
        // changes before the last dispatch.
        AuditContext context = new AuditContext();
        context.setDefine(new AdtDefine());
        context.getDefine().setCode("LEAVE");
        context.setInstance(new AdtInstance());
        context.getInstance().setObjectType("COMPANY");

        dispatcher.dispatch(new AfterSuccessEvent(context));
        // afterSuccess reaches the event, audit, not and twice listeners. twice appears once
        // although both of its cuts match, and the catalog and rollback listeners stay silent for
        // this event type.
        assertEquals("[audit:afterSuccess, event:afterSuccess, not:afterSuccess, twice:afterSuccess]", sorted());
        heard.clear();
        dispatcher.dispatch(new BeforeProcessEvent(context));
        // The not cut and the event cut both exclude beforeProcess, so only audit, twice and the
        // rollback listener hear it.
        assertEquals("[audit:beforeProcess, rollback:LEAVE, twice:beforeProcess]", sorted());
        heard.clear();
        context.getInstance().setObjectType("PERSON");
        dispatcher.dispatch(new BeforeCreateEvent(context));
        // With object type PERSON the object cut now matches, and beforeCreate also reaches the
        // catalog listener.
        assertEquals("[audit:beforeCreate, catalog:beforeCreate, not:beforeCreate, object:beforeCreate, twice:beforeCreate]", sorted());
    }

    private String sorted() {
        // Sorting a copy leaves heard in dispatch order and makes the string independent of
        // registration order.
        List<String> copy = new ArrayList<String>(heard);
        java.util.Collections.sort(copy);
        return copy.toString();
    }

    @Test
    public void operatorFromSession() {
        AuditOperateEnviromentProviderSessionImpl provider = new AuditOperateEnviromentProviderSessionImpl();
        // The provider looks up the operator under this attribute name and reads id and name from
        // the named properties of that object.
        provider.setOperatorAttribute("com.belvalin.wssip.operator");
        provider.setOperatorIdProperty("userId");
        provider.setOperatorNameProperty("userName");
        UapUser user = new UapUser();
        user.setUserId("u9");
        user.setUserName("User Nine");
        RawAuditEnviroment env = new RawAuditEnviroment();
        // Stored in the environment's session scope, where the provider looks it up.
        env.setAttribute("session", "com.belvalin.wssip.operator", user);
        AuditOperateEnviroment operate = provider.getAuditOperateEnviroment(env);
        assertEquals("u9", operate.getOperatorId());
        assertEquals("User Nine", operate.getOperatorName());
        // The operator object itself is passed through, and the provider fills in the operate
        // time.
        assertSame(user, operate.getOperator());
        assertNotNull(operate.getOperateTime());
    }
}
