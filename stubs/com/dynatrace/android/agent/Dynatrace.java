package com.dynatrace.android.agent;

import android.app.Application;

import com.dynatrace.android.agent.conf.Configuration;

/**
 * Stand-in for the monitoring agent (not on Maven Central): starting it records and sends
 * nothing.
 */
public final class Dynatrace {

	private Dynatrace() {
	}

	public static void startup(Application application, Configuration config) {
	}
}
