/*
 * Validation reply that succeeds only with 201 and takes its session id from the X-Id response
 * header, then logs that id with the base protocol entry.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.List;

import app.strings.StringTable;

public class ValidationResponse extends BaseResponse {

	public static final String TAG = LogUtils.getLogTag(ValidationResponse.class);
	public static final int VALIDATION_NUMBER_OF_TRIES_EXCEEDED = 429;
	public static final int VALIDATION_NUMBER_24H_LOCKED = 423;

	private String sessionId;

	public String getSessionId() {
		return sessionId;
	}

	@Override
	public boolean isProcessible() {
		// On Validation returns 201 Created
		return this.httpResponseCode == 201;
	}

	@Override
	public void process() {
        if (this.header != null) {
            List<String> ids = this.header.get("X-Id");
            // Only a single X-Id value is taken; no header, no value or several values leave
            // sessionId as it was, which is null on a fresh object.
            if (ids != null && ids.size() ==1) {
                this.sessionId = ids.get(0);
            }
        }
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("Validation").append(super
				.toString());
		return b.toString();
	}

	@Override
	public Protocol.EntryBuilder writeToProtocol(Protocol.EntryBuilder builder) {
		// sessionId may be null here when the header was not usable.
		return super.writeToProtocol(builder).addLine("sessionId", sessionId);
	}

	@Override
	protected String getHeadersToLog() {
		return StringTable.get(14318);
	}

	@Override
	public boolean writeToProtocolAfterRequest() {
		return false;
	}

}
