/*
 * Checked exception with no message or extra state; its type alone is the signal to callers.
 */
package com.jaldavik.smob.android.alarm;

public class NoRegIdException extends Exception {
    private static final long serialVersionUID = 2570187824295199048L;

    public NoRegIdException() {
    }

}
