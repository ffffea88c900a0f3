// Stand-in for the maker's library com.belvalin.framework (core5.business.context): what a business call runs with:
// the operator, the environment and named values.
package com.belvalin.framework.core5.business.context;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class BusinessContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> values = new HashMap<String, Object>();

    private final UserContext userContext = new UserContext();

    private final Environment environment = new Environment();

    private transient HttpSession session;

    /** The value put under key, else the attribute of the bound HTTP session, else null. */
    public Object get(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return session == null ? null : session.getAttribute(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /** The HTTP session whose attributes back the values of this context. */
    public void setSession(HttpSession session) {
        this.session = session;
    }

    public UserContext getUserContext() {
        return userContext;
    }

    public Environment getEnvironment() {
        return environment;
    }
}
