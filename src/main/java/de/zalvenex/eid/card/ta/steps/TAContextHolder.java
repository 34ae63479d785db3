package de.zalvenex.eid.card.ta.steps;

import de.zalvenex.eid.card.ta.TAContext;

/**
 * A step's result: it carries the run's TA context on to the next step.
 */
abstract class TAContextHolder {

    private final TAContext taContext;

    TAContextHolder(TAContext taContext) {
        this.taContext = taContext;
    }

    TAContext getTaContext() {
        return taContext;
    }
}
