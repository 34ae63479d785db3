/*
 * Functional interface for a no-argument action that returns nothing and may throw E.
 */
package com.jaldavik.smob.android.utils;

@FunctionalInterface
public interface ThrowingFunction<E extends Throwable> {
    void run() throws E;
}
