package de.zalvenex.eid.card.ca.apdus;

import de.zalvenex.eid.card.asn1.ca.AuthenticationToken;
import de.zalvenex.eid.card.asn1.ca.Nonce;

/**
 * The card's answer to Chip Authentication's General Authenticate.
 */
public interface GeneralAuthenticationResult {

  Nonce getNonce();

  AuthenticationToken getAuthenticationToken();
}
