/*
 * Environment backed by an HttpServletRequest. The "session" and "application" scopes map to the
 * request's session and servlet context, and any other scope, including null, maps to the request
 * attributes. Parameters are copied into the parameter map once, at construction.
 */
package com.belvalin.wsscclib.simplereport.utils.enviroment;

import javax.servlet.http.HttpServletRequest;

public class ServletRequestEnviroment extends AbstractEnviroment {

    private final HttpServletRequest request;

    public ServletRequestEnviroment(HttpServletRequest request) {
        this.request = request;
        getParametersMap().putAll(request.getParameterMap());
    }

    /**
     * request.getSession() creates a session if none exists, so reading the session or application
     * scope can start one.
     */
    public Object getAttribute(String scope, String name) {
        if ("session".equals(scope)) {
            return request.getSession().getAttribute(name);
        }
        if ("application".equals(scope)) {
            return request.getSession().getServletContext().getAttribute(name);
        }
        return request.getAttribute(name);
    }

    /**
     * Searches the request, then the session, then the application, and returns the first non-null
     * value; this also makes containsAttribute search all three. A miss in the request scope
     * creates a session if there is none.
     */
    @Override
    public Object getAttribute(String name) {
        Object result = request.getAttribute(name);
        if (result == null) {
            result = request.getSession().getAttribute(name);
        }
        if (result == null) {
            result = request.getSession().getServletContext().getAttribute(name);
        }
        return result;
    }

    public void setAttribute(String scope, String name, Object value) {
        if ("session".equals(scope)) {
            request.getSession().setAttribute(name, value);
        } else {
            if ("application".equals(scope)) {
                request.getSession().getServletContext().setAttribute(name, value);
            } else {
                request.setAttribute(name, value);
            }
        }
    }


    public HttpServletRequest getRequest() {
        return request;
    }

    public String defaultScope() {
        return "request";
    }

    public void removeAttribute(String scope, String name) {
        if ("session".equals(scope)) {
            request.getSession().removeAttribute(name);
        } else {
            if ("application".equals(scope)) {
                request.getSession().getServletContext().removeAttribute(name);
            } else {
                request.removeAttribute(name);
            }
        }
    }

    /**
     * This is the remote address of the connection, which is the last proxy rather than the client
     * when a proxy sits in between.
     */
    public String getIpAddress() {
        return this.getRequest().getRemoteAddr();
    }

}
