package de.zalvenex.eid.core.api.callbacks;

import de.zalvenex.eid.core.support.Optional;

import java.util.Date;

/**
 * What the app shows of the service provider's certificate before the user agrees.
 */
public interface CertificateDescription {

  String getTermsOfUsage();

  String getSubjectName();

  String getSubjectUrl();

  String getIssuerName();

  String getIssuerUrl();

  Optional<String> getTransactionInfo();

  Date getEffectiveDate();

  Date getExpirationDate();
}
