/*
 * Wraps a JSON message payload as two immutable strings, read once in the constructor and not
 * validated.
 */
package com.jaldavik.mobile.android.handy2handy.gcm.data;

import org.json.JSONObject;

import app.strings.O;

public class MembershipStatusData {

	public static final String KEY_GROUP_ID = "eventId";

	public static final String KEY_MEMBERSHIP_STATUS = "membershipRole";

	private final String eventId;

	private final String membershipStatus;;

	public MembershipStatusData(final JSONObject json) {
		// optString returns an empty string rather than null when a key is absent, so neither
		// getter returns null.
		eventId = json.optString(O.a(2589));
		membershipStatus = json.optString(KEY_MEMBERSHIP_STATUS);
	}

	public String getKwittEventId() {
		return eventId;
	}

	public String getMembershipStatus() {
		return membershipStatus;
	}

}
