package com.belvalin.wsscclib.simplereport.template;

/**
 * A template could not be read or rendered.
 */
public class TemplateParseException extends Exception {

    private static final long serialVersionUID = 1L;

    public TemplateParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
