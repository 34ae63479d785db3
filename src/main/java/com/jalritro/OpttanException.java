/*
 * Checked exception that carries only a detail message; the serial warning is suppressed.
 */
package com.jalritro;

@SuppressWarnings("serial")
public class OpttanException extends Exception {

    public OpttanException(String detailMessage) {
        super(detailMessage);
    }
}
