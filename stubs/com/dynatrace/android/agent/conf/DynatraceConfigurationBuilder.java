package com.dynatrace.android.agent.conf;

/** Stand-in for the monitoring agent's settings builder (the agent is not on Maven Central). */
public class DynatraceConfigurationBuilder {

	private final String appId;
	private final String beaconUrl;
	private boolean userOptIn;
	private boolean startupLoadBalancing;

	public DynatraceConfigurationBuilder(String appId, String beaconUrl) {
		this.appId = appId;
		this.beaconUrl = beaconUrl;
	}

	public DynatraceConfigurationBuilder withUserOptIn(boolean userOptIn) {
		this.userOptIn = userOptIn;
		return this;
	}

	public DynatraceConfigurationBuilder withStartupLoadBalancing(boolean startupLoadBalancing) {
		this.startupLoadBalancing = startupLoadBalancing;
		return this;
	}

	public Configuration buildConfiguration() {
		return new Configuration(appId, beaconUrl, userOptIn, startupLoadBalancing);
	}
}
