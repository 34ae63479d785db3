package de.zalvenex.eid.core.support;

/**
 * Takes one value; the app hands its answers to the core through it.
 */
public interface Consumer<T> {

  void accept(T t);
}
