package com.jaldavik.mobile.android.handy2handy.communication.multipart;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One part of a multipart/form-data body: the header values MultipartFormData writes before it
 * (all optional but the field name) and the body the subclass writes.
 */
public abstract class MultipartBase {

	private String contentType;
	private String contentTransferEncoding;
	private String fieldName;
	private String fileName;

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentTransferEncoding() {
		return contentTransferEncoding;
	}

	public void setContentTransferEncoding(String contentTransferEncoding) {
		this.contentTransferEncoding = contentTransferEncoding;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFileName() {
		return fileName;
	}

	public abstract void writeTo(OutputStream outputStream) throws IOException;
}
