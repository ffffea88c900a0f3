/*
 * Servlet-free audit environment that keeps all attributes in one in-memory HashMap, with the
 * scope folded into each key.
 */
package com.belvalin.wsscclib.simpleapprove.engine.enviroment;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 基础的审核环境<br>
 */
public class RawAuditEnviroment extends AbstractAuditEnviroment {
    /**
     * Shared by all scopes; only the key tells the scopes apart.
     */
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    /**
     * Joins scope and name with a dot, so ("session", "user") gives "session.user". A null or
     * empty scope becomes the default "request".
     */
    private String getKey(String scope, String name) {
        if (StringUtils.isEmpty(scope))
            scope = this.defaultScope();
        return new StringBuilder().append(scope).append(".").append(name).toString();
    }

    @Override
    public String defaultScope() {
        return "request";
    }

    public Object getAttribute(String scope, String name) {
        return this.attributes.get(this.getKey(scope, name));
    }

    public void setAttribute(String scope, String name, Object value) {
        this.attributes.put(this.getKey(scope, name), value);
    }

    public void removeAttribute(String scope, String name) {
        this.attributes.remove(this.getKey(scope, name));
    }

}
