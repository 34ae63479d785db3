/*
 * Holds MIME type strings and decides whether a given type belongs to an accepted set. The check
 * lowercases its input, accepts one value read from the string table, and then accepts only the
 * constants listed as switch cases.
 */
package com.jaldavik.mobile.android.base.utils;

import app.strings.StringTable;

/**
 * Mime type helper class
 */
public class MimeType {
	/**
	 * Every constant is written in lowercase, which the lowercasing in allowedESafeMimeTypes
	 * relies on for case-insensitive matching.
	 */
	public final static String MIME_TYPE_PDF = "application/pdf";
	public final static String MIME_TYPE_DOC = "application/msword";
	public final static String MIME_TYPE_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
	public final static String MIME_TYPE_DOTX = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
	public final static String MIME_TYPE_ODT = "application/vnd.oasis.opendocument.text";
	public final static String MIME_TYPE_XLS = "application/vnd.ms-excel";
	public final static String MIME_TYPE_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
	public final static String MIME_TYPE_ODS = "application/vnd.oasis.opendocument.spreadsheet";
	public final static String MIME_TYPE_CSV = "text/csv";
	public final static String MIME_TYPE_PPT = "application/vnd.ms-powerpoint";
	public final static String MIME_TYPE_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
	public final static String MIME_TYPE_ODP = "application/vnd.oasis.opendocument.presentation";
	public final static String MIME_TYPE_RTF = "text/rtf";
	public final static String MIME_TYPE_TXT = "text/plain";
	public final static String MIME_TYPE_ZIP = "application/zip";
	public final static String MIME_TYPE_PNG = "image/png";
	public final static String MIME_TYPE_JPG = "image/jpeg";
	public final static String MIME_TYPE_GIF = "image/gif";
	public final static String MIME_TYPE_BMP = "image/bmp";
	public final static String MIME_TYPE_ODG = "application/vnd.oasis.opendocument.graphics";
	public final static String MIME_TYPE_WILDCARD = "*/*";
	public final static String MIME_TYPE_WILDCARD_IMAGE = "image/*";
	public final static String MIME_TYPE_MESSAGE = "message/rfc822";
	
	/**
	 * Checks if a mime type is allowed in eSafe
	 */
	public static boolean allowedESafeMimeTypes(String mimeType) {
		// A null argument throws NullPointerException here. The default locale is used, so
		// lowercasing can differ under locales with special casing rules.
		mimeType = mimeType.toLowerCase();
		// This value is accepted before the switch runs, so it passes even though it is not a case
		// label.
		if (mimeType.equals(StringTable.get(12544))) {
			return true;
		}
		switch (mimeType) {
			case MIME_TYPE_DOC:
			case MIME_TYPE_DOCX:
			case MIME_TYPE_DOTX:
			case MIME_TYPE_ODT:
			case MIME_TYPE_XLS:
			case MIME_TYPE_ODS:
			case MIME_TYPE_CSV:
			case MIME_TYPE_PPT:
			case MIME_TYPE_PPTX:
			case MIME_TYPE_ODP:
			case MIME_TYPE_PDF:
			case MIME_TYPE_RTF:
			case MIME_TYPE_TXT:
			case MIME_TYPE_ZIP:
			case MIME_TYPE_PNG:
			case MIME_TYPE_JPG:
			case MIME_TYPE_GIF:
			case MIME_TYPE_BMP:
			case MIME_TYPE_ODG:
				return true;

			default:
				return false;
		}
	}
}
