/*
 * Picks the first TA info of version 2, in the collection's iteration order. An empty result means
 * the card offers no TA version this terminal supports.
 */
package de.zalvenex.eid.card.ta.steps;

import de.zalvenex.eid.card.asn1.ta.TAInfo;
import de.zalvenex.eid.core.support.Optional;

import java.util.Collection;

/**
 * Finds the card's TA info of version 2, the version this terminal speaks.
 */
final class TAInfoValidator {

    private static final int SUPPORTED_VERSION = 2;

    private final Collection<TAInfo> taInfos;

    TAInfoValidator(Collection<TAInfo> taInfos) {
        this.taInfos = taInfos;
    }

    Optional<TAInfo> firstValid() {
        for (TAInfo taInfo : taInfos) {
            if (taInfo.getVersion() == SUPPORTED_VERSION) {
                return Optional.of(taInfo);
            }
        }
        return Optional.empty();
    }
}
