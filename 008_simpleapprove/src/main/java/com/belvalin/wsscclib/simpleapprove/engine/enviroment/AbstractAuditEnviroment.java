/*
 * Base audit environment that keeps form parameters in a lazily created ParameterMap. Calls to
 * get, set or remove an attribute without a scope are routed to the scoped versions, using the
 * scope a subclass returns from defaultScope(). Every parameter read and bean population goes
 * through getParametersMap(), so a subclass can fill the map in its constructor and all later
 * readers see that same instance.
 */
package com.belvalin.wsscclib.simpleapprove.engine.enviroment;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEnviroment;

/**
 * 审核环境抽象基类<br>
 */
public abstract class AbstractAuditEnviroment implements AuditEnviroment {
    private ParameterMap parameterMap;

    public abstract String defaultScope();

    public String[] getParameterNames() {
        return this.getParametersMap().keySet().toArray(new String[0]);
    }

    public String getParameter(String name) {
        return this.getParametersMap().get(name);
    }

    public String[] getParameterValues(String name) {
        return this.getParametersMap().getValues(name);
    }

    public void populate(Object bean) {
        this.populate(null, bean);
    }

    public void populate(String prefix, Object bean) {
        this.populate(prefix, null, bean);
    }

    public void populate(String prefix, String suffix, Object bean) {
        this.getParametersMap().populate(prefix, suffix, bean);
    }

    /**
     * Creates the map on first use, so callers never get null.
     */
    public ParameterMap getParametersMap() {
        if (this.parameterMap == null)
            this.parameterMap = new ParameterMap();
        return this.parameterMap;
    }

    /**
     * An attribute stored with a null value counts as absent. In ServletAuditEnviroment this check
     * searches request, session and application, because getAttribute(name) is overridden there.
     */
    public boolean containsAttribute(String name) {
        if (this.getAttribute(name) != null) {
            return true;
        }
        return false;
    }

    public Object getAttribute(String name) {
        return this.getAttribute(defaultScope(), name);
    }

    public void setAttribute(String name, Object value) {
        this.setAttribute(defaultScope(), name, value);
    }

    public void removeAttribute(String name) {
        this.removeAttribute(defaultScope(), name);
    }

}
