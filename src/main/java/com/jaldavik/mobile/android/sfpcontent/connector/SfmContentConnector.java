/*
 * Reads the SFM server URL and protocol version from the application's string resources through
 * static methods; the private constructor keeps the class from being instantiated.
 */
package com.jaldavik.mobile.android.sfpcontent.connector;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.R;

public class SfmContentConnector {

	/**
	 * Suppress default constructor for noninstantiability
	 */
	private SfmContentConnector() {

	}

	public static String getServerUrl() {
		return SFApplication.getContext().getString(R.string.server_url_sfm);
	}

	public static String getProtocolVersion() {
		return SFApplication.getContext().getString(
				R.string.protocol_version_sfm);
	}
}
