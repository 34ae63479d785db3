/*
 * Collects the values for EAC1OutputType and builds it only after each single-valued attribute has
 * been given once. Each of the five setters clears one bit of initBits, which starts with all five
 * set. Setting one twice throws, and build throws with the missing names while any bit is left.
 * Certification authority references build up through three add methods, may stay empty, and are
 * copied into an unmodifiable list at build time.
 */
package de.zalvenex.eid.paos.models.output;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.CertificateHolderAuthorizationTemplate;
import de.zalvenex.eid.card.asn1.EFCardAccess;
import de.zalvenex.eid.card.asn1.ta.CompressedEphemeralPublicKey;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.eid.paos.models.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

public final class EAC1OutputTypeBuilder
{
	private static final long INIT_BIT_RESULT = 0x1L;
	private static final long INIT_BIT_CERTIFICATE_HOLDER_AUTHORIZATION_TEMPLATE = 0x2L;
	private static final long INIT_BIT_EF_CARD_ACCESS = 0x4L;
	private static final long INIT_BIT_I_D_P_I_C_C = 0x8L;
	private static final long INIT_BIT_CHALLENGE = 0x10L;
	/**
	 * 0x1f sets one bit per INIT_BIT constant. For example, after result and challenge it is 0x1f
	 * & ~0x1 & ~0x10 = 0xe.
	 */
	private long initBits = 0x1f;

	private Result result;
	private Optional<CertificateHolderAuthorizationTemplate> certificateHolderAuthorizationTemplate;
	/**
	 * Has no init bit, so no reference is required.
	 */
	private final List<ByteArray> certificationAuthorityReferences = new ArrayList<>();
	private EFCardAccess efCardAccess;
	private CompressedEphemeralPublicKey iDPICC;
	private ByteArray challenge;

	public final EAC1OutputTypeBuilder result(Result result)
	{
		// A second call throws before the field changes. A null argument throws after the check
		// but before the bit clears, so the setter may be retried.
		checkNotIsSet(resultIsSet(), "result");
		this.result = Objects.requireNonNull(result, "result");
		initBits &= ~INIT_BIT_RESULT;
		return this;
	}

	public final EAC1OutputTypeBuilder certificateHolderAuthorizationTemplate(
		Optional<CertificateHolderAuthorizationTemplate> certificateHolderAuthorizationTemplate)
	{
		checkNotIsSet(certificateHolderAuthorizationTemplateIsSet(), "certificateHolderAuthorizationTemplate");
		this.certificateHolderAuthorizationTemplate =
			Objects.requireNonNull(certificateHolderAuthorizationTemplate, "certificateHolderAuthorizationTemplate");
		initBits &= ~INIT_BIT_CERTIFICATE_HOLDER_AUTHORIZATION_TEMPLATE;
		return this;
	}

	public final EAC1OutputTypeBuilder addCertificationAuthorityReference(ByteArray element)
	{
		// A null element is rejected; duplicates are kept in order.
		this.certificationAuthorityReferences.add(Objects.requireNonNull(element, "certificationAuthorityReferences element"));
		return this;
	}

	/**
	 * A null in the middle throws after the earlier elements were already added, leaving the list
	 * partly extended.
	 */
	public final EAC1OutputTypeBuilder addCertificationAuthorityReferences(ByteArray... elements)
	{
		for (ByteArray element : elements)
		{
			this.certificationAuthorityReferences.add(Objects.requireNonNull(element, "certificationAuthorityReferences element"));
		}
		return this;
	}


	/**
	 * The same partial-add behaviour as the varargs form applies to a null found during iteration.
	 */
	public final EAC1OutputTypeBuilder addAllCertificationAuthorityReferences(Iterable<? extends ByteArray> elements)
	{
		for (ByteArray element : elements)
		{
			this.certificationAuthorityReferences.add(Objects.requireNonNull(element, "certificationAuthorityReferences element"));
		}
		return this;
	}

	public final EAC1OutputTypeBuilder efCardAccess(EFCardAccess efCardAccess)
	{
		checkNotIsSet(efCardAccessIsSet(), "efCardAccess");
		this.efCardAccess = Objects.requireNonNull(efCardAccess, "efCardAccess");
		initBits &= ~INIT_BIT_EF_CARD_ACCESS;
		return this;
	}

	public final EAC1OutputTypeBuilder iDPICC(CompressedEphemeralPublicKey iDPICC)
	{
		checkNotIsSet(iDPICCIsSet(), "iDPICC");
		this.iDPICC = Objects.requireNonNull(iDPICC, "iDPICC");
		initBits &= ~INIT_BIT_I_D_P_I_C_C;
		return this;
	}

	public final EAC1OutputTypeBuilder challenge(ByteArray challenge)
	{
		checkNotIsSet(challengeIsSet(), "challenge");
		this.challenge = Objects.requireNonNull(challenge, "challenge");
		initBits &= ~INIT_BIT_CHALLENGE;
		return this;
	}

	public EAC1OutputType build()
		throws IOException
	{
		checkRequiredAttributes();
		// The output receives a copy of the references, and initBits is not reset, so each build
		// call creates a new object from the current values.
		return EAC1OutputType.eAC1OutputType(result, certificateHolderAuthorizationTemplate,
			createUnmodifiableList(true, certificationAuthorityReferences), efCardAccess, iDPICC, challenge);
	}

	private boolean resultIsSet()
	{
		return (initBits & INIT_BIT_RESULT) == 0;
	}

	private boolean certificateHolderAuthorizationTemplateIsSet()
	{
		return (initBits & INIT_BIT_CERTIFICATE_HOLDER_AUTHORIZATION_TEMPLATE) == 0;
	}

	private boolean efCardAccessIsSet()
	{
		return (initBits & INIT_BIT_EF_CARD_ACCESS) == 0;
	}

	private boolean iDPICCIsSet()
	{
		return (initBits & INIT_BIT_I_D_P_I_C_C) == 0;
	}

	private boolean challengeIsSet()
	{
		return (initBits & INIT_BIT_CHALLENGE) == 0;
	}

	private static void checkNotIsSet(boolean isSet, String name)
	{
		if (isSet)
		{
			// The message is a string-table prefix followed by the attribute name.
			throw new IllegalStateException(StringTable.get(4270).concat(name));
		}
	}

	private void checkRequiredAttributes()
	{
		if (initBits != 0)
		{
			throw new IllegalStateException(formatRequiredAttributesMessage());
		}
	}

	/**
	 * Names the attributes whose bits are still set, in fixed bit order. For example, initBits
	 * 0x14 gives [efCardAccess, challenge].
	 */
	private String formatRequiredAttributesMessage()
	{
		List<String> attributes = new ArrayList<>();
		if (!resultIsSet())
		{
			attributes.add("result");
		}
		if (!certificateHolderAuthorizationTemplateIsSet())
		{
			attributes.add("certificateHolderAuthorizationTemplate");
		}
		if (!efCardAccessIsSet())
		{
			attributes.add("efCardAccess");
		}
		if (!iDPICCIsSet())
		{
			attributes.add("iDPICC");
		}
		if (!challengeIsSet())
		{
			attributes.add("challenge");
		}
		return "Cannot build eAC1OutputType, some of required attributes are not set " + attributes;
	}

	/**
	 * An empty collection yields the shared immutable empty list; anything else yields a new
	 * mutable list. With skipNulls set, nulls are dropped before checkNulls could throw on them.
	 */
	private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls)
	{
		ArrayList<T> list;
		if (iterable instanceof Collection<?>)
		{
			int size = ((Collection<?>)iterable).size();
			if (size == 0)
			{
				return Collections.emptyList();
			}
			list = new ArrayList<>();
		}
		else
		{
			list = new ArrayList<>();
		}
		for (T element : iterable)
		{
			if (skipNulls && element == null)
			{
				continue;
			}
			if (checkNulls)
			{
				Objects.requireNonNull(element, "element");
			}
			list.add(element);
		}
		return list;
	}

	/**
	 * Sizes 0 and 1 return fixed immutable lists. Larger lists are copied when clone is true.
	 * Otherwise they are trimmed and wrapped, so later changes to the input show through.
	 */
	private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list)
	{
		switch (list.size())
		{
			case 0:
				return Collections.emptyList();
			case 1:
				return Collections.singletonList(list.get(0));
			default:
				if (clone)
				{
					return Collections.unmodifiableList(new ArrayList<>(list));
				}
				else
				{
					if (list instanceof ArrayList<?>)
					{
						((ArrayList<?>)list).trimToSize();
					}
					return Collections.unmodifiableList(list);
				}
		}
	}
}
