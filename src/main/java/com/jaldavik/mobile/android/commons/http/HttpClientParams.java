/*
 * Public, mutable settings; the connection factory reads only connectionTimeout and socketTimeout,
 * both in milliseconds.
 */
package com.jaldavik.mobile.android.commons.http;

public class HttpClientParams {

	public int httpPort = 80;
	public int httpsPort = 443;

	public int connectionTimeout = 30000;
	public int maxConnections = 30;
	public int socketTimeout = 30000;
	public int keepAliveInMs = 100;
	public int maxConnectionsPerRoute = 2;
	public boolean useExpectContinue = false;

}
