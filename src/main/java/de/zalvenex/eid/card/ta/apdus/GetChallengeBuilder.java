package de.zalvenex.eid.card.ta.apdus;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.CommandAPDU;

/**
 * Builds the 'Get Challenge' command of Terminal Authentication; it takes no attributes.
 */
public final class GetChallengeBuilder {

    public CommandAPDU<ByteArray> build() {
        return GetChallengeFactory.getChallenge();
    }
}
