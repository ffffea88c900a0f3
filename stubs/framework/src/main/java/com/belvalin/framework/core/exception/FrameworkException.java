// Stand-in for the maker's library com.belvalin.framework (core.exception): unchecked base exception with an optional type code.
package com.belvalin.framework.core.exception;

public class FrameworkException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private String type;

    public FrameworkException() {
        super();
    }

    public FrameworkException(String type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public FrameworkException(String type, String message) {
        super(message);
        this.type = type;
    }

    public FrameworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public FrameworkException(String message) {
        super(message);
    }

    public FrameworkException(Throwable cause) {
        super(cause);
    }

    public String getType() {
        return type;
    }
}
