/*
 * Holds one value or none, with null standing for absence, and every accessor tests the single
 * field against null.
 */
package de.zalvenex.eid.core.support;

import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A value that may be absent.
 */
public final class Optional<T> {

  /**
   * Shared empty instance. empty() returns it for any T through an unchecked cast, which is sound
   * because it holds no value.
   */
  private static final Optional<?> EMPTY = new Optional<>(null);

  private final T value;

  private Optional(T value) {
    this.value = value;
  }

  @SuppressWarnings("unchecked")
  public static <T> Optional<T> empty() {
    return (Optional<T>) EMPTY;
  }

  /**
   * Rejects null, so of always yields a present Optional; ofNullable is the form that turns null
   * into empty.
   */
  public static <T> Optional<T> of(T value) {
    if (value == null) {
      throw new NullPointerException("value");
    }
    return new Optional<>(value);
  }

  public static <T> Optional<T> ofNullable(T value) {
    return value == null ? empty() : new Optional<>(value);
  }

  public boolean isPresent() {
    return value != null;
  }

  public T get() {
    if (value == null) {
      throw new NoSuchElementException("No value present");
    }
    return value;
  }

  public T orElse(T other) {
    return value != null ? value : other;
  }

  public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X {
    if (value == null) {
      throw exceptionSupplier.get();
    }
    return value;
  }

  public void ifPresent(java.util.function.Consumer<? super T> action) {
    if (value != null) {
      action.accept(value);
    }
  }

  /**
   * A mapper that returns null gives an empty result, not a present null, because the result goes
   * through ofNullable.
   */
  public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
    return value == null ? empty() : ofNullable(mapper.apply(value));
  }
}
