/*
 * One-method mapping from a value of type T to a result of type R.
 */
package de.zalvenex.eid.core.support;

public interface Function<T, R> {

  R apply(T t);
}
