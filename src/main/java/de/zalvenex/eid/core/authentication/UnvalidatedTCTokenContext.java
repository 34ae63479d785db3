package de.zalvenex.eid.core.authentication;

import de.zalvenex.eid.core.authentication.tctoken.UnvalidatedTCToken;
import de.zalvenex.eid.core.tls.EserviceConnection;

import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;

import java.util.List;

/**
 * The TCToken as fetched, with the eService's certificates seen on the way (redirects included)
 * and the connection it came over; the token is checked against them next.
 */
public interface UnvalidatedTCTokenContext {

  UnvalidatedTCToken getUnvalidatedTCToken();

  List<TlsCertificate> getCertificates();

  EserviceConnection getEserviceConnection();
}
