/*
 * Environment backed by an HttpSession alone. The "application" scope goes to the servlet context,
 * and every other scope, including "request", goes to the session. Parameters stay empty unless a
 * caller fills the map, and getIpAddress always returns null.
 */
package com.belvalin.wsscclib.simplereport.utils.enviroment;

import javax.servlet.http.HttpSession;

public class SessionEnviroment extends AbstractEnviroment {

    private HttpSession session;

    public SessionEnviroment(HttpSession session) {
        this.session = session;
    }

    /**
     * Unscoped attribute calls from the base class therefore read and write session attributes.
     */
    public String defaultScope() {
        return "session";
    }

    public Object getAttribute(String scope, String name) {
        if ("application".equals(scope)) {
            return session.getServletContext().getAttribute(name);
        } else {
            return session.getAttribute(name);
        }
    }

    public String getIpAddress() {
        return null;
    }

    public void removeAttribute(String scope, String name) {
        if ("application".equals(scope)) {
            session.getServletContext().removeAttribute(name);
        } else {
            session.removeAttribute(name);
        }
    }

    public void setAttribute(String scope, String name, Object value) {
        if ("application".equals(scope)) {
            session.getServletContext().setAttribute(name, value);
        } else {
            session.setAttribute(name, value);
        }
    }
}
