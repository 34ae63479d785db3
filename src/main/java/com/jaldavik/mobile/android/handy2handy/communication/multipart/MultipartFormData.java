/*
 * Writes a multipart/form-data body. Each part gets a boundary line, then optional Content-Type
 * and Content-Transfer-Encoding headers, then a Content-Disposition line with the field name and
 * an optional escaped filename, then a blank line, the part's own bytes and a CRLF. A closing
 * boundary ending in "--" comes last. The boundary is random unless one is given, and the same
 * value must appear in the request's Content-Type header.
 */
package com.jaldavik.mobile.android.handy2handy.communication.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

import app.strings.StringTable;

public class MultipartFormData  {

	private final List<MultipartBase> parts;
	private String boundary;
	public static final String UTF8 = "UTF-8";

	/**
	 * Uses a random boundary; the request's Content-Type header must carry getBoundary().
	 */
	public MultipartFormData(List<MultipartBase> parts) {
		this(parts, UUID.randomUUID().toString());
	}

	public MultipartFormData(List<MultipartBase> parts, String boundary) {
		this.parts = parts;
		this.boundary = boundary;
	}

	public String getBoundary() {
		return boundary;
	}

	public void writeTo(OutputStream outputStream) throws IOException {
		String boundaryPrefix = StringTable.get(14688);
		// With a null or empty parts list, only the closing boundary is written.
		if (parts != null) {
			for (MultipartBase part : parts) {
				outputStream.write((boundaryPrefix + boundary + "\r\n").getBytes(UTF8));

				// write out headers for this part
				String contentType = part.getContentType();
				if (contentType != null) {
					outputStream.write(("Content-Type: " + contentType + "\r\n").getBytes(UTF8));
				}
				String contentTransferEncoding = part.getContentTransferEncoding();
				if (contentTransferEncoding != null) {
					outputStream.write(("Content-Transfer-Encoding: " + contentTransferEncoding + "\r\n").getBytes(UTF8));
				}
				outputStream.write(("Content-Disposition: form-data; name=\"" + part.getFieldName() + "\"").getBytes(UTF8));
				String fileName = part.getFileName();
				if (fileName != null && fileName.length() > 0) {
					// Backslashes are escaped before quotes so the added quote escapes are not
					// doubled. Example: a"b\c becomes a\"b\\c.
					outputStream.write(("; filename=\"" + fileName.replace("\\", "\\\\").replace("\"", "\\\"") + "\"").getBytes(UTF8));
				}
				outputStream.write("\r\n".getBytes(UTF8));
				// This second CRLF ends the header block, so the part's body starts right after
				// it.
				outputStream.write("\r\n".getBytes(UTF8));

				// write content for this part
				part.writeTo(outputStream);

				// Separates the part's body from the next boundary line.
				outputStream.write("\r\n".getBytes(UTF8));
			}
		}
		outputStream.write((boundaryPrefix + boundary + "--\r\n").getBytes(UTF8));
	}

}
