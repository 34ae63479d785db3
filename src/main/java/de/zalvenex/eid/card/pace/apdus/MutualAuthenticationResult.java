package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.pace.AuthenticationToken;
import de.zalvenex.eid.core.support.Optional;

/**
 * The card's answer to PACE's last step: its token and the CARs it trusts (0x87, 0x88).
 */
public interface MutualAuthenticationResult {

	AuthenticationToken getAuthenticationToken();

	Optional<ByteArray> getFirstReference();

	Optional<ByteArray> getSecondReference();
}
