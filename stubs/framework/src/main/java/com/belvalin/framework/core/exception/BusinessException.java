// Stand-in for the maker's library com.belvalin.framework (core.exception): a broken business rule.
package com.belvalin.framework.core.exception;

public class BusinessException extends FrameworkException {

    private static final long serialVersionUID = 1L;

    public BusinessException(String message) {
        super(message);
    }
}
