/*
 * Audit environment backed by one HTTP request, whose parameters are copied into the map once at
 * construction. For attributes, the scope "session" maps to the HttpSession, "application" to the
 * ServletContext, and any other scope, null included, to the request itself. Session and
 * application access calls getSession(), which creates a session when none exists.
 */
package com.belvalin.wsscclib.simpleapprove.engine.enviroment;

import javax.servlet.http.HttpServletRequest;

/**
 * 基于Servlet请求的审核环境<br>
 */
public class ServletAuditEnviroment extends AbstractAuditEnviroment {
    private final HttpServletRequest request;

    public ServletAuditEnviroment(HttpServletRequest request) {
        this.request = request;
        this.getParametersMap().putAll(request.getParameterMap());
    }

    public Object getAttribute(String scope, String name) {
        if ("session".equals(scope)) {
            return this.request.getSession().getAttribute(name);
        }
        if ("application".equals(scope)) {
            return this.request.getSession().getServletContext().getAttribute(name);
        }
        return this.request.getAttribute(name);
    }

    /**
     * Unlike the base class, which reads only the default scope, this searches the request, then
     * the session, then the application, and returns the first non-null value. A request attribute
     * therefore hides a session attribute of the same name.
     */
    @Override
    public Object getAttribute(String name) {
        Object result = this.request.getAttribute(name);
        if (result == null) {
            result = this.request.getSession().getAttribute(name);
        }
        if (result == null) {
            result = this.request.getSession().getServletContext().getAttribute(name);
        }
        return result;
    }

    /**
     * The base class's unscoped setAttribute lands in the request, because defaultScope() is
     * "request".
     */
    public void setAttribute(String scope, String name, Object value) {
        if ("session".equals(scope)) {
            this.request.getSession().setAttribute(name, value);
        } else if ("application".equals(scope)) {
            this.request.getSession().getServletContext().setAttribute(name, value);
        } else {
            this.request.setAttribute(name, value);
        }
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    @Override
    public String defaultScope() {
        return "request";
    }

    public void removeAttribute(String scope, String name) {
        if ("session".equals(scope)) {
            this.request.getSession().removeAttribute(name);
        } else if ("application".equals(scope)) {
            this.request.getSession().getServletContext().removeAttribute(name);
        } else {
            this.request.removeAttribute(name);
        }
    }

}
