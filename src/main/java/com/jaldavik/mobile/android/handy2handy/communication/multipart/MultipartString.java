/*
 * A multipart part whose body is a string, encoded with a charset named by StringTable when
 * written.
 */
package com.jaldavik.mobile.android.handy2handy.communication.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import app.strings.StringTable;

public class MultipartString extends MultipartBase {

	private final String content;

	public MultipartString(String content) {
		this.content = content;
	}

	@Override
	public void writeTo(OutputStream outputStream) throws IOException {
		// Charset.forName throws if the name is unsupported, so a bad charset surfaces only at
		// write time.
		outputStream.write(content.getBytes(Charset.forName(StringTable.get(2125))));
	}
}
