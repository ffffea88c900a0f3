// Stand-in for the maker's library com.belvalin.framework (core5.business.context.support): the business context
// of the current thread, inherited by the threads it starts.
package com.belvalin.framework.core5.business.context.support;

import com.belvalin.framework.core5.business.context.BusinessContext;
import com.belvalin.framework.core5.business.context.Environment;
import com.belvalin.framework.core5.business.context.UserContext;

public class BusinessContextUtils {

    private static final ThreadLocal<BusinessContext> CONTEXT = new InheritableThreadLocal<BusinessContext>();

    /** The bound context; an empty one is bound when there is none. */
    public static BusinessContext getContext() {
        BusinessContext context = CONTEXT.get();
        if (context == null) {
            context = new BusinessContext();
            CONTEXT.set(context);
        }
        return context;
    }

    public static UserContext getUserContext() {
        return getContext().getUserContext();
    }

    public static Environment getEnvironment() {
        return getContext().getEnvironment();
    }

    public static void setContext(BusinessContext context) {
        CONTEXT.set(context);
    }

    public static void clear() {
        CONTEXT.remove();
    }
}
