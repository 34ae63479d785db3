package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.pace.AuthenticationToken;
import de.zalvenex.eid.core.support.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

/**
 * Value object built only through Builder or the with-methods. All three fields are therefore
 * non-null, and an empty Optional means the card sent no reference.
 */
public final class ImmutableMutualAuthenticationResult implements MutualAuthenticationResult {

	private final AuthenticationToken authenticationToken;

	private final Optional<ByteArray> firstReference;

	private final Optional<ByteArray> secondReference;

	/**
	 * No null checks are done here; every caller checks its arguments first.
	 */
	private ImmutableMutualAuthenticationResult(AuthenticationToken authenticationToken,
			Optional<ByteArray> firstReference, Optional<ByteArray> secondReference) {
		this.authenticationToken = authenticationToken;
		this.firstReference = firstReference;
		this.secondReference = secondReference;
	}

	@Override
	public AuthenticationToken getAuthenticationToken() {
		return authenticationToken;
	}

	@Override
	public Optional<ByteArray> getFirstReference() {
		return firstReference;
	}

	@Override
	public Optional<ByteArray> getSecondReference() {
		return secondReference;
	}

	public final ImmutableMutualAuthenticationResult withAuthenticationToken(AuthenticationToken value) {
		// Passing the identical instance returns this without allocating. The null check runs only
		// for a different value.
		if (this.authenticationToken == value) {
			return this;
		}
		AuthenticationToken newValue = Objects.requireNonNull(value, "authenticationToken");
		return new ImmutableMutualAuthenticationResult(newValue, this.firstReference, this.secondReference);
	}

	public final ImmutableMutualAuthenticationResult withFirstReference(Optional<ByteArray> value) {
		// Compares by identity: an equal but distinct Optional still produces a new instance.
		if (this.firstReference == value) {
			return this;
		}
		Optional<ByteArray> newValue = Objects.requireNonNull(value, "firstReference");
		return new ImmutableMutualAuthenticationResult(this.authenticationToken, newValue, this.secondReference);
	}

	public final ImmutableMutualAuthenticationResult withSecondReference(Optional<ByteArray> value) {
		if (this.secondReference == value) {
			return this;
		}
		Optional<ByteArray> newValue = Objects.requireNonNull(value, "secondReference");
		return new ImmutableMutualAuthenticationResult(this.authenticationToken, this.firstReference, newValue);
	}

	@Override
	public boolean equals(Object another) {
		if (this == another) {
			return true;
		}
		return another instanceof ImmutableMutualAuthenticationResult
				&& equalTo((ImmutableMutualAuthenticationResult) another);
	}

	private boolean equalTo(ImmutableMutualAuthenticationResult another) {
		// Field equals is called directly, which relies on the non-null guarantee of the builder.
		return authenticationToken.equals(another.authenticationToken)
				&& firstReference.equals(another.firstReference)
				&& secondReference.equals(another.secondReference);
	}

	@Override
	public int hashCode() {
		// Each step computes h = 33 * h + fieldHash. With the start value 5381, the first step
		// gives 177573 + authenticationToken.hashCode(). Overflow wraps, which is harmless for a
		// hash.
		int h = 5381;
		h += (h << 5) + authenticationToken.hashCode();
		h += (h << 5) + firstReference.hashCode();
		h += (h << 5) + secondReference.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return StringTable.get(14523) + authenticationToken
				+ ", firstReference=" + firstReference
				+ ", secondReference=" + secondReference
				+ "}";
	}

	/**
	 * Creates an immutable copy of a {@link MutualAuthenticationResult} value. Uses accessors to get values to initialize
	 * the new immutable instance. If an instance is already immutable, it is returned as is.
	 * 
	 * @param instance
	 *            The instance to copy
	 * @return A copied immutable MutualAuthenticationResult instance
	 */
	public static ImmutableMutualAuthenticationResult copyOf(MutualAuthenticationResult instance) {
		// An existing immutable instance is returned as is, because it cannot change.
		if (instance instanceof ImmutableMutualAuthenticationResult) {
			return (ImmutableMutualAuthenticationResult) instance;
		}
		return ImmutableMutualAuthenticationResult.builder() //
				.from(instance) //
				.build();
	}

	/**
	 * Creates a builder for {@link ImmutableMutualAuthenticationResult ImmutableMutualAuthenticationResult}.
	 * 
	 * @return A new ImmutableMutualAuthenticationResult builder
	 */
	public static ImmutableMutualAuthenticationResult.Builder builder() {
		return new ImmutableMutualAuthenticationResult.Builder();
	}

	/**
	 * Builds instances of type {@link ImmutableMutualAuthenticationResult ImmutableMutualAuthenticationResult}. Initialize
	 * attributes and then invoke the {@link #build()} method to create an immutable instance.
	 * 
	 * <em>{@code ImmutableMutualAuthenticationResult.Builder} is not thread-safe and generally should not be stored in a field
	 * or collection, but instead used immediately to create instances. </em>
	 */
	public static final class Builder {

		private static final long INIT_BIT_AUTHENTICATION_TOKEN = 0x1L;

		private static final long INIT_BIT_FIRST_REFERENCE = 0x2L;

		private static final long INIT_BIT_SECOND_REFERENCE = 0x4L;

		/**
		 * 0x7 means all three attributes are missing. Each setter clears its own bit, and build
		 * requires 0. Unlike the command builders, setters here may be called again, and the last
		 * value wins.
		 */
		private long initBits = 0x7L;

		private AuthenticationToken authenticationToken;

		private Optional<ByteArray> firstReference;

		private Optional<ByteArray> secondReference;

		private Builder() {
		}

		/**
		 * Fill a builder with attribute values from the provided {@code MutualAuthenticationResult} instance. Regular
		 * attribute values will be replaced with those from the given instance.
		 * 
		 * @param instance
		 *            The instance from which to copy values
		 * @return This builder for use in a chained invocation
		 */
		public final Builder from(MutualAuthenticationResult instance) {
			// Every getter of instance must return non-null, or the matching setter throws
			// NullPointerException.
			Objects.requireNonNull(instance, "instance");
			authenticationToken(instance.getAuthenticationToken());
			firstReference(instance.getFirstReference());
			secondReference(instance.getSecondReference());
			return this;
		}

		/**
		 * Initializes the value for the {@link MutualAuthenticationResult#getAuthenticationToken() authenticationToken}
		 * attribute.
		 * 
		 * @param authenticationToken
		 *            The value for authenticationToken
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder authenticationToken(AuthenticationToken authenticationToken) {
			this.authenticationToken = Objects.requireNonNull(authenticationToken, "authenticationToken");
			initBits &= ~INIT_BIT_AUTHENTICATION_TOKEN;
			return this;
		}

		/**
		 * Initializes the value for the {@link MutualAuthenticationResult#getFirstReference() firstReference} attribute.
		 * 
		 * @param firstReference
		 *            The value for firstReference
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder firstReference(Optional<ByteArray> firstReference) {
			this.firstReference = Objects.requireNonNull(firstReference, "firstReference");
			initBits &= ~INIT_BIT_FIRST_REFERENCE;
			return this;
		}

		/**
		 * Initializes the value for the {@link MutualAuthenticationResult#getSecondReference() secondReference} attribute.
		 * 
		 * @param secondReference
		 *            The value for secondReference
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder secondReference(Optional<ByteArray> secondReference) {
			this.secondReference = Objects.requireNonNull(secondReference, "secondReference");
			initBits &= ~INIT_BIT_SECOND_REFERENCE;
			return this;
		}

		/**
		 * Builds a new {@link ImmutableMutualAuthenticationResult ImmutableMutualAuthenticationResult}.
		 * 
		 * @return An immutable instance of MutualAuthenticationResult
		 * @throws IllegalStateException
		 *             if any required attributes are missing
		 */
		public ImmutableMutualAuthenticationResult build() {
			// Example: setting only authenticationToken leaves initBits at 0x6, so the message
			// lists firstReference and secondReference.
			if (initBits != 0) {
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}
			// All fields are non-null here, since every setter rejected null and every bit was
			// cleared.
			return new ImmutableMutualAuthenticationResult(authenticationToken, firstReference, secondReference);
		}

		private String formatRequiredAttributesMessage() {
			List<String> attributes = new ArrayList<>();
			if ((initBits & INIT_BIT_AUTHENTICATION_TOKEN) != 0) {
				attributes.add(StringTable.get(9484));
			}
			if ((initBits & INIT_BIT_FIRST_REFERENCE) != 0) {
				attributes.add("firstReference");
			}
			if ((initBits & INIT_BIT_SECOND_REFERENCE) != 0) {
				attributes.add("secondReference");
			}
			return "Cannot build MutualAuthenticationResult, some of required attributes are not set " + attributes;
		}
	}
}
