/*
 * Defines the set of TA protocol OIDs that ValidationTAStep accepts as the usage of a terminal
 * certificate's public key.
 */
package de.zalvenex.eid.card.ta.steps;

import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import app.strings.O;

/**
 * Provides Object Identifiers valid for checking certificates.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
final class ObjectIdentifiers {

    /**
     * A child arc of the shared TA protocol OID. It is the only member of VALID_TA_PROTOCOLS, so
     * any other usage fails validation.
     */
    private static final ASN1ObjectIdentifier ID_TA_ECDSA_SHA256 = de.zalvenex.eid.card.asn1.ObjectIdentifiers.TA_PROTOCOL.branch(O.a(15518));

    /**
     * TA protocol OIDs accepted in terminal certificates
     */
    static final Collection<ASN1ObjectIdentifier> VALID_TA_PROTOCOLS = new HashSet<>(Collections.singletonList(ID_TA_ECDSA_SHA256));
}
