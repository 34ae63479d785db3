// Stands in for the Dynatrace Android agent's Compose SwipeableInfo (monitoring agent, not
// available here): the source of a swipe and the state it swiped to.
package com.dynatrace.android.compose;

public class SwipeableInfo {
    private final String sourceName;
    private final Object toState;

    public SwipeableInfo(String sourceName, Object toState) {
        this.sourceName = sourceName;
        this.toState = toState;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Object getToState() {
        return toState;
    }
}
