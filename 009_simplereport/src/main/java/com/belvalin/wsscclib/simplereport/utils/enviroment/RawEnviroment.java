/*
 * In-memory environment that needs no servlet container. Attributes live in one map keyed by scope
 * and name, and parameters exist only if a caller adds them to the parameter map.
 */
package com.belvalin.wsscclib.simplereport.utils.enviroment;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RawEnviroment extends AbstractEnviroment {

    public static final String ATTRIBUTE_IPADDRESS = "IPADDRESS";

    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public static final String DEFAULT_SCOPE = "request";

    /**
     * A null or empty scope maps to "request", so setAttribute(null, "x", v) and
     * getAttribute("request", "x") share the key "request.x".
     */
    private String getKey(String scope, String name) {
        if (StringUtils.isEmpty(scope)) {
            scope = DEFAULT_SCOPE;
        }
        return scope + "." + name;
    }

    @Override
    public String defaultScope() {
        return DEFAULT_SCOPE;
    }

    public Object getAttribute(String scope, String name) {
        return attributes.get(getKey(scope, name));
    }

    public void setAttribute(String scope, String name, Object value) {
        attributes.put(getKey(scope, name), value);
    }

    public void removeAttribute(String scope, String name) {
        attributes.remove(getKey(scope, name));
    }

    /**
     * Reads the "IPADDRESS" attribute in the request scope, so it is null unless a caller has set
     * it.
     */
    public String getIpAddress() {
        return (String) this.getAttribute(ATTRIBUTE_IPADDRESS);
    }
}
