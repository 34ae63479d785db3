package de.zalvenex.eid.card.ca;

import de.zalvenex.eid.card.asn1.ca.AuthenticationToken;
import de.zalvenex.eid.card.asn1.ca.EFCardSecurity;
import de.zalvenex.eid.card.asn1.ca.Nonce;

/**
 * What Chip Authentication gives the eService: the card's security infos, nonce and token.
 */
public interface ChipAuthenticationResult {

  EFCardSecurity getEFCardSecurity();

  Nonce getNonce();

  AuthenticationToken getAuthenticationToken();
}
