// Stand-in for the maker's library com.belvalin.framework (core.exception): a failed service call.
package com.belvalin.framework.core.exception;

public class ServiceException extends FrameworkException {

    private static final long serialVersionUID = 1L;

    public ServiceException(String message) {
        super(message);
    }
}
