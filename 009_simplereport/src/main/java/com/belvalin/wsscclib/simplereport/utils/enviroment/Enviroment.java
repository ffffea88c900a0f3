/*
 * Contract for reading parameters and scoped attributes from a backing context, and for copying
 * parameters onto beans.
 */
package com.belvalin.wsscclib.simplereport.utils.enviroment;

import com.belvalin.wsscclib.simplereport.utils.ParameterMap;

public interface Enviroment {

    public ParameterMap getParametersMap();

    public String getParameter(String name);

    public String[] getParameterValues(String name);

    /**
     * The shown implementations recognise the scope names "session" and "application"; how other
     * names are handled differs between them.
     */
    public Object getAttribute(String scope, String name);

    public void setAttribute(String scope, String name, Object value);

    public Object getAttribute(String name);

    public void setAttribute(String name, Object value);

    public boolean containsAttribute(String name);

    public void removeAttribute(String name);

    public void removeAttribute(String scope, String name);

    public void populate(Object bean);

    public void populate(String prefix, Object bean);

    public void populate(String prefix, String suffix, Object bean);

    public String getIpAddress();

}
