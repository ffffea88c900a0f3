// Stand-in for the maker's library com.belvalin.framework (core5.storeprocedure): an OUT parameter of a stored procedure.
package com.belvalin.framework.core5.storeprocedure.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SpOut {

    /** 1-based position in the call. */
    int order();
}
