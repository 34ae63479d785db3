/*
 * A multipart part whose body is a fixed byte array, written unchanged. Its headers come from
 * MultipartBase.
 */
package com.jaldavik.mobile.android.handy2handy.communication.multipart;

import java.io.IOException;
import java.io.OutputStream;

public class MultipartByteArray extends MultipartBase {

	private final byte[] content;

	public MultipartByteArray(byte[] content) {
		// Keeps the caller's array without copying it, so later changes to that array change what
		// is written.
		this.content = content;
	}

	@Override
	public void writeTo(OutputStream outputStream) throws IOException {
		outputStream.write(content);
	}

}
