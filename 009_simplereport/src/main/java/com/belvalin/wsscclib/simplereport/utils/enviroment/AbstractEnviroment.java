/*
 * Shared base for environments. Request parameters live in a lazily created ParameterMap that the
 * parameter and populate methods read, and unscoped attribute methods forward to the scoped ones
 * using defaultScope(). Subclasses supply the scoped attribute storage, the default scope and the
 * IP address.
 */
package com.belvalin.wsscclib.simplereport.utils.enviroment;

import com.belvalin.wsscclib.simplereport.utils.ParameterMap;

public abstract class AbstractEnviroment implements Enviroment {

    /**
     * 获取变量所在的默认区域声(多数情况下需要返回request)
     *
     * @return 一般返回request
     */
    public abstract String defaultScope();

    public String getParameter(String name) {
        return getParametersMap().get(name);
    }

    public String[] getParameterValues(String name) {
        return getParametersMap().getValues(name);
    }

    public void populate(Object bean) {
        populate(null, bean);
    }

    public void populate(String prefix, Object bean) {
        populate(prefix, null, bean);

    }

    public void populate(String prefix, String suffix, Object bean) {
        getParametersMap().populate(prefix, suffix, bean);
    }

    private ParameterMap parameterMap;

    /**
     * Created empty on first call; subclasses fill it afterwards, as ServletRequestEnviroment does
     * in its constructor.
     */
    public ParameterMap getParametersMap() {
        if (parameterMap == null) {
            parameterMap = new ParameterMap();
        }
        return parameterMap;
    }

    /**
     * An attribute set to null counts as absent. The check goes through getAttribute(name), so a
     * subclass that overrides that method also changes what counts as present.
     */
    public boolean containsAttribute(String name) {
        return getAttribute(name) != null;
    }

    public Object getAttribute(String name) {
        return getAttribute(defaultScope(), name);
    }

    public void setAttribute(String name, Object value) {
        setAttribute(defaultScope(), name, value);
    }

    public void removeAttribute(String name) {
        removeAttribute(defaultScope(), name);
    }
}
