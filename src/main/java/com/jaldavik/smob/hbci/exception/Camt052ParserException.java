/*
 * Thin subclass of HbciException whose constructors only forward to the matching superclass
 * constructors, so cause storage and toString come from there.
 */
package com.jaldavik.smob.hbci.exception;

/**
 * Parser exception for CAMT parsing.
 */
public class Camt052ParserException extends HbciException {
    private static final long serialVersionUID = -1305430147131779131L;

    public Camt052ParserException() {
        super();
    }

    public Camt052ParserException(String message) {
        super(message);
    }

    public Camt052ParserException(String message, Throwable cause) {
        super(message, cause);
    }

}
