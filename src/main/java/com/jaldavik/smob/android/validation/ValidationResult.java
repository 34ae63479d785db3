package com.jaldavik.smob.android.validation;

/**
 * The outcome of one offline check of a transfer field: valid, or the error found (one of the
 * check's error enum).
 */
public class ValidationResult<E extends Enum<E>> {

	public final boolean isValid;

	public final E errorState;

	private ValidationResult(final E errorState) {
		this.isValid = errorState == null;
		this.errorState = errorState;
	}

	public static <E extends Enum<E>> ValidationResult<E> valid() {
		return new ValidationResult<>(null);
	}

	public static <E extends Enum<E>> ValidationResult<E> error(final E errorState) {
		return new ValidationResult<>(errorState);
	}
}
