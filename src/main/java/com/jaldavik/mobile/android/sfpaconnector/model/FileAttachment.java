/*
 * Pairs a file name with raw file bytes, both set only in the constructor; toString yields just
 * the name, for display.
 */
package com.jaldavik.mobile.android.sfpaconnector.model;

public class FileAttachment {

	private String fileName;
	private byte[] data;

	public FileAttachment(String fileName, byte[] data) {
		this.fileName = fileName;
		this.data = data;
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getFile() {
		return data;
	}

	@Override
	public String toString() {
		return fileName;
	}
}
