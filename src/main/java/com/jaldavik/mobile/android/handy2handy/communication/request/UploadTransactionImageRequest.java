/*
 * Uploads a transaction message's file data by POST. The URL is built from the message's
 * transaction id, sequence and file id.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;

import app.strings.StringTable;

public class UploadTransactionImageRequest extends UploadImageRequest {

	private final TransactionMessage tm;

	public UploadTransactionImageRequest(final VersionHeader vh, final TransactionMessage tm,
			final String headerValue) {
		super(vh, tm.getFileData(), headerValue);
		this.tm = tm;
	}

	@Override
	public String getMethod() {
		return BaseRequest.METHOD.POST.name();
	}

	@Override
	public String getUrl() {

		// The message segment is the sequence minus one, with a floor of 1: sequence 5 gives 4,
		// and sequence 1 or 0 gives 1.
		return super.getUrl() + StringTable.get(19519) + tm.getTxId()
				+ '/' + "messages" + "/"
				+ Math.max(1, tm.getSequence() - 1)  
				+ "/" + "images"
				+ '/' + tm.getFileId();
	}

}
