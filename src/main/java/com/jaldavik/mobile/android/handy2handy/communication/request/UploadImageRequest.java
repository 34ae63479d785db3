/*
 * An abstract base for image uploads. It stores the image bytes and sets a table header and a
 * multipart Content-Type. The body it writes is one multipart part named "file", typed
 * application/octet-stream with 8bit transfer encoding, and it uses the same boundary as the
 * header. Subclasses supply the URL and the method. The body is never copied into the protocol
 * entry.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.communication.multipart.MultipartBase;
import com.jaldavik.mobile.android.handy2handy.communication.multipart.MultipartByteArray;
import com.jaldavik.mobile.android.handy2handy.communication.multipart.MultipartFormData;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.strings.StringTable;

abstract class UploadImageRequest extends BaseRequest {
	private final byte[] imageBytes;
	private final String boundary = UUID.randomUUID().toString();

	public UploadImageRequest(final VersionHeader vh, 
			final byte[] imageBytes, final String headerValue) {
		super(vh);
		this.imageBytes = imageBytes;
		addHeader(StringTable.get(12468), headerValue);
		addHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
	}

	@Override
	public void writeUtf8To(final OutputStream out) throws IOException {
		// Each call builds a new single-part form from the stored bytes, so writing the body twice
		// produces the same bytes.
		final List<MultipartBase> parts = new ArrayList<MultipartBase>();

		final MultipartByteArray fileData = new MultipartByteArray(imageBytes);
		fileData.setContentType("application/octet-stream");
		fileData.setContentTransferEncoding("8bit");
		fileData.setFieldName("file");
		parts.add(fileData);

		final MultipartFormData multipartFormData = new MultipartFormData(parts,
				boundary);

		multipartFormData.writeTo(out);
	}

	/**
	 * Empty on purpose, so the raw image bytes are not logged through the base class.
	 */
	@Override
	protected void writeRequestBodyToProtocol(Protocol.EntryBuilder entryBuilder) {
		// nothing to add
	}

}
