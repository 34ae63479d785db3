// Stands in for the Dynatrace Android agent's Compose ClickableInfo (monitoring agent, not
// available here): the role and click handler of a clicked element.
package com.dynatrace.android.compose;

public class ClickableInfo {
    private final Object role;
    private final Object function;

    public ClickableInfo(Object role, Object function) {
        this.role = role;
        this.function = function;
    }

    public Object getRole() {
        return role;
    }

    public Object getFunction() {
        return function;
    }
}
