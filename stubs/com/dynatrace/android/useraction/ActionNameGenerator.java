// Stands in for the Dynatrace Android agent's ActionNameGenerator (monitoring agent, not available
// here): names a user action the agent records.
package com.dynatrace.android.useraction;

public interface ActionNameGenerator {
    String generateActionName();
}
