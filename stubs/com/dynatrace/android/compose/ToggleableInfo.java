// Stands in for the Dynatrace Android agent's Compose ToggleableInfo (monitoring agent, not
// available here): the role and source of a toggled element.
package com.dynatrace.android.compose;

public class ToggleableInfo {
    private final Object role;
    private final String sourceName;

    public ToggleableInfo(Object role, String sourceName) {
        this.role = role;
        this.sourceName = sourceName;
    }

    public Object getRole() {
        return role;
    }

    public String getSourceName() {
        return sourceName;
    }
}
