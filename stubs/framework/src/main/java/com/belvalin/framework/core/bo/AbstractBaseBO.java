// Stand-in for the maker's library com.belvalin.framework (core.bo): base of business objects.
package com.belvalin.framework.core.bo;

import java.io.Serializable;

public abstract class AbstractBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;

    public AbstractBaseBO() {
    }
}
