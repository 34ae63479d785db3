/*
 * Reads a DER-encoded ASN.1 certificate description into strings and a set of hash values, and
 * keeps the raw bytes. getInstance walks the top-level sequence in a fixed order. It expects an
 * identifier that must equal the plain-format identifier, then issuer name, an optional issuer
 * URL, subject name, an optional subject URL and terms of usage. Any remaining tagged elements
 * follow, and of these only the redirect URL and certificate hashes are kept. Each set helper
 * takes the current tagged object and returns the one the next step must read, so the iterator and
 * that object are threaded through the calls in order.
 */
package de.zalvenex.eid.paos.asn1;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.ASN1OctetString;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.ASN1Sequence;
import de.zalvenex.org.bouncycastle.asn1.ASN1Set;
import de.zalvenex.org.bouncycastle.asn1.ASN1String;
import de.zalvenex.org.bouncycastle.asn1.ASN1TaggedObject;
import de.zalvenex.org.bouncycastle.asn1.DERPrintableString;
import de.zalvenex.org.bouncycastle.asn1.DERUTF8String;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import app.strings.StringTable;

public final class CertificateDescription
{
	/**
	 * These are the only tag numbers the code compares. Issuer name, subject name and terms of
	 * usage are taken by position, so their tags are never checked.
	 */
	private static final int TAG_ISSUER_URL = 2;
	private static final int TAG_SUBJECT_URL = 4;
	private static final int TAG_REDIRECT_URL = 6;
	private static final int TAG_CERT_HASHES = 7;

	private static final ASN1ObjectIdentifier DESCRIPTION_IDENTIFIER = new ASN1ObjectIdentifier(StringTable.get(15960));
	/**
	 * The accepted identifier is the description identifier with one more arc, "1", appended; any
	 * other format is refused.
	 */
	private static final ASN1ObjectIdentifier PLAIN_FORMAT_IDENTIFIER = DESCRIPTION_IDENTIFIER.branch("1");

	private String issuerName;
	private String issuerUrl;
	private String subjectName;
	private String subjectUrl;
	private String termsOfUsage;
	private String redirectUrl;
	private final Set<ByteArray> certificateHashes = new HashSet<>();

	/**
	 * The whole encoding passed to getInstance, kept for getAsn1Data.
	 */
	private final ByteArray asn1Data;

	private CertificateDescription(byte[] data)
	{
		asn1Data = ImmutableByteArray.of(data);
	}

	public static CertificateDescription getInstance(byte[] asn1)
		throws IOException
	{
		// Bad DER surfaces as an IOException from fromByteArray, but a non-sequence or a sequence
		// that ends early fails with the library's or iterator's runtime exceptions.
		Iterator<ASN1Encodable> it = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(asn1)).iterator();

		ASN1ObjectIdentifier oid = ASN1ObjectIdentifier.getInstance(it.next());
		// The check runs before any object is created, so an unsupported format yields no partial
		// description.
		if (!Objects.equals(oid, PLAIN_FORMAT_IDENTIFIER))
		{
			throw new IOException("Unsupported Certificate Description Type");
		}

		CertificateDescription description = new CertificateDescription(asn1);
		// Reads the first tagged element, which setIssuerName consumes.
		ASN1TaggedObject taggedObject = getNextObject(it);
		taggedObject = setIssuerName(it, description, taggedObject);
		taggedObject = setIssuerUrl(it, description, taggedObject);
		taggedObject = setSubjectName(it, description, taggedObject);
		taggedObject = setSubjectUrl(it, description, taggedObject);
		// Terms of usage come from whatever element is current after the optional subject URL,
		// without a tag check. No next element is fetched here, so fillOptionals resumes from the
		// iterator.
		description.termsOfUsage = getString(DERUTF8String.getInstance(taggedObject.getObject()));
		fillOptionals(it, description);

		return description;
	}

	/**
	 * Consumes every element after terms of usage. Unknown tags are skipped, a repeated redirect
	 * tag overwrites the earlier value, and repeated hash tags add to the same set.
	 */
	private static void fillOptionals(Iterator<ASN1Encodable> it, CertificateDescription description)
	{
		while (it.hasNext())
		{
			ASN1TaggedObject to = ASN1TaggedObject.getInstance(it.next());
			switch (to.getTagNo())
			{
				case TAG_REDIRECT_URL:
					description.redirectUrl = getString(DERPrintableString.getInstance(to.getObject()));
					break;

				case TAG_CERT_HASHES:
					extractCertificateHashes(description, to);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Consumes the element and advances only when its tag matches. Otherwise the same element is
	 * handed on, leaving subjectUrl null and letting terms of usage read it.
	 */
	private static ASN1TaggedObject setSubjectUrl(Iterator<ASN1Encodable> it, CertificateDescription description,
		ASN1TaggedObject taggedObject)
	{
		if (taggedObject.getTagNo() == TAG_SUBJECT_URL)
		{
			description.subjectUrl = getString(DERPrintableString.getInstance(taggedObject.getObject()));
			taggedObject = getNextObject(it);
		}
		return taggedObject;
	}

	private static ASN1TaggedObject setSubjectName(Iterator<ASN1Encodable> it, CertificateDescription description,
		ASN1TaggedObject taggedObject)
	{
		description.subjectName = getString(DERUTF8String.getInstance(taggedObject.getObject()));
		taggedObject = getNextObject(it);
		return taggedObject;
	}

	/**
	 * Unlike the other fields, this one reads the tagged object through the explicit-tagging
	 * getInstance form rather than through getObject.
	 */
	private static ASN1TaggedObject setIssuerName(Iterator<ASN1Encodable> it, CertificateDescription description,
		ASN1TaggedObject taggedObject)
	{
		description.issuerName = getString(DERUTF8String.getInstance(taggedObject, true));
		taggedObject = getNextObject(it);
		return taggedObject;
	}

	/**
	 * For example, an issuer name followed directly by a tag other than 2 leaves issuerUrl null
	 * and passes that element to setSubjectName.
	 */
	private static ASN1TaggedObject setIssuerUrl(Iterator<ASN1Encodable> it, CertificateDescription description,
		ASN1TaggedObject taggedObject)
	{
		if (taggedObject.getTagNo() == TAG_ISSUER_URL)
		{
			description.issuerUrl = getString(DERPrintableString.getInstance(taggedObject.getObject()));
			taggedObject = getNextObject(it);
		}
		return taggedObject;
	}

	/**
	 * Every set member must be an octet string. The HashSet keeps entries that are equal under
	 * ByteArray's equals only once.
	 */
	private static void extractCertificateHashes(CertificateDescription description, ASN1TaggedObject to)
	{
		ASN1Set set = ASN1Set.getInstance(to.getObject());
		for (ASN1Encodable asn1Encodable : set.toArray())
		{
			ASN1OctetString octets = ASN1OctetString.getInstance(asn1Encodable);
			description.certificateHashes.add(ImmutableByteArray.of(octets.getOctets()));
		}
	}

	/**
	 * Advances the shared iterator; the element it reaches must be a tagged object.
	 */
	private static ASN1TaggedObject getNextObject(Iterator<ASN1Encodable> it)
	{
		return ASN1TaggedObject.getInstance(it.next());
	}

	/**
	 * A null input returns null instead of failing.
	 */
	static String getString(ASN1String data)
	{
		if (data == null)
		{
			return null;
		}
		return data.getString();
	}

	public String getIssuerName()
	{
		return issuerName;
	}

	public String getIssuerUrl()
	{
		return issuerUrl;
	}

	public String getSubjectName()
	{
		return subjectName;
	}

	public String getSubjectUrl()
	{
		return subjectUrl;
	}

	public String getTermsOfUsage()
	{
		return termsOfUsage;
	}

	public String getRedirectUrl()
	{
		return redirectUrl;
	}

	/**
	 * Returns a read-only view over the parsed set, not a copy.
	 */
	public Set<ByteArray> getCertificateHashes()
	{
		return Collections.unmodifiableSet(certificateHashes);
	}

	public ByteArray getAsn1Data()
	{
		return asn1Data;
	}

}
