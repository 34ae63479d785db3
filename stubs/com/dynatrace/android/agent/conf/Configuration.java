package com.dynatrace.android.agent.conf;

/** Stand-in for the monitoring agent's settings: the application id, beacon URL and switches. */
public final class Configuration {

	public final String appId;
	public final String beaconUrl;
	public final boolean userOptIn;
	public final boolean startupLoadBalancing;

	Configuration(String appId, String beaconUrl, boolean userOptIn, boolean startupLoadBalancing) {
		this.appId = appId;
		this.beaconUrl = beaconUrl;
		this.userOptIn = userOptIn;
		this.startupLoadBalancing = startupLoadBalancing;
	}
}
