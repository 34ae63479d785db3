/*
 * Holds a fetched TCToken, the certificates and the connection as one immutable value, created
 * only through the nested Builder. The builder rejects null values as soon as they are set and
 * gathers certificates in order across any number of addAllCertificates calls. build() checks that
 * the token and the connection were given, then copies the certificates into an unmodifiable list.
 */
package de.zalvenex.eid.core.authentication;

import de.zalvenex.eid.core.authentication.tctoken.UnvalidatedTCToken;
import de.zalvenex.eid.core.tls.EserviceConnection;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The fixed values of a fetched TCToken; all three are required.
 */
public final class ImmutableUnvalidatedTCTokenContext implements UnvalidatedTCTokenContext {

  private final UnvalidatedTCToken unvalidatedTCToken;
  private final List<TlsCertificate> certificates;
  private final EserviceConnection eserviceConnection;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the values and
   * copied the list.
   */
  private ImmutableUnvalidatedTCTokenContext(UnvalidatedTCToken unvalidatedTCToken, List<TlsCertificate> certificates,
      EserviceConnection eserviceConnection) {
    this.unvalidatedTCToken = unvalidatedTCToken;
    this.certificates = certificates;
    this.eserviceConnection = eserviceConnection;
  }

  @Override
  public UnvalidatedTCToken getUnvalidatedTCToken() {
    return unvalidatedTCToken;
  }

  @Override
  public List<TlsCertificate> getCertificates() {
    return certificates;
  }

  @Override
  public EserviceConnection getEserviceConnection() {
    return eserviceConnection;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    private UnvalidatedTCToken unvalidatedTCToken;
    /**
     * The list may stay empty; build() accepts a context without certificates.
     */
    private final List<TlsCertificate> certificates = new ArrayList<>();
    private EserviceConnection eserviceConnection;

    private Builder() {
    }

    public Builder unvalidatedTCToken(UnvalidatedTCToken unvalidatedTCToken) {
      this.unvalidatedTCToken = Objects.requireNonNull(unvalidatedTCToken, "unvalidatedTCToken");
      return this;
    }

    public Builder addAllCertificates(Iterable<? extends TlsCertificate> elements) {
      for (TlsCertificate element : elements) {
        // Checks elements one at a time, so a null partway through leaves the earlier elements
        // added when the NullPointerException is thrown.
        certificates.add(Objects.requireNonNull(element, "certificates element"));
      }
      return this;
    }

    public Builder eserviceConnection(EserviceConnection eserviceConnection) {
      this.eserviceConnection = Objects.requireNonNull(eserviceConnection, "eserviceConnection");
      return this;
    }

    public ImmutableUnvalidatedTCTokenContext build() {
      // The certificates are not checked here; only the token and the connection must have been
      // set.
      if (unvalidatedTCToken == null || eserviceConnection == null) {
        throw new IllegalStateException("Cannot build UnvalidatedTCTokenContext, token or connection not set");
      }
      // The copy keeps a built context unchanged when the same builder adds more certificates and
      // builds again.
      return new ImmutableUnvalidatedTCTokenContext(unvalidatedTCToken,
          Collections.unmodifiableList(new ArrayList<>(certificates)), eserviceConnection);
    }
  }
}
