package de.zalvenex.eid.card.ta;

import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.asn1.CVCertificate;
import de.zalvenex.eid.card.asn1.ta.AuthenticatedAuxiliaryData;
import de.zalvenex.eid.card.asn1.ta.TAInfo;
import de.zalvenex.eid.core.support.Optional;

import java.util.Collection;

/**
 * What Terminal Authentication starts from: the card after PACE, its TA infos from EF.CardAccess,
 * and the eService's terminal certificate and auxiliary data.
 */
public interface TAContext {

  Card getCard();

  Collection<TAInfo> getTAInfos();

  CVCertificate getTerminalCertificate();

  Optional<AuthenticatedAuxiliaryData> getAuthenticatedAuxiliaryData();
}
