/*
 * Static helpers that read a push message's version and routing target from its Bundle, turning
 * absent or malformed values into defaults (0 and the empty string) so callers need no null or
 * parse checks.
 */
package com.jaldavik.mobile.android.handy2handy.gcm;

import android.os.Bundle;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import app.strings.StringTable;

/**
 * Help class to parse any information from a push message.
 *
 */
public class H2HGcmMessageParser
{
	private static final String KEY_VERSION = "version";

	private static final String KEY_PAYLOAD = "payload";
	public static final String KEY_SENDER = "sender";
	
	private static final String TAG = LogUtils.getLogTag(H2HGcmMessageParser.class);


	public static int parseVersionFromBundle(Bundle bundle)
	{
		int version;
		try
		{
			// A missing key yields null, which Integer.parseInt rejects with NumberFormatException
			// just like non-numeric text, so both cases end up as version 0.
			version = Integer.parseInt(bundle.getString(KEY_VERSION));
		}
		catch (NumberFormatException e)
		{
			version = 0;
		}
		return version;
	}

	public static String parseTargetFromBundle(Bundle bundle)
	{
		return bundle.getString(StringTable.get(16484)) != null ? bundle.getString(StringTable.get(16484)) : "";
	}

}
