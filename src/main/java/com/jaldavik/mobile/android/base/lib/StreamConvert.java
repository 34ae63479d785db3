/*
 * Reads an entire byte stream into one String, decoding it with a charset named by a string table
 * entry.
 */
package com.jaldavik.mobile.android.base.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import app.strings.StringTable;

/**
 * Diese Klasse konvertiert Daten aus Streams in Strings.
 * 
 * 
 */
public class StreamConvert {
	public static String convertInputStreamToString(InputStream inputStream) throws IOException {
		char[] cline = new char[8192 * 8];
		int length;
		Reader reader = new InputStreamReader(inputStream, StringTable.get(11961));
		StringBuilder result = new StringBuilder();
		try {
			do {
				length = reader.read(cline, 0, cline.length);
				// read returns -1 at the end of the stream, which ends the loop; a zero count
				// appends nothing.
				if (length > 0)
					result.append(cline, 0, length);
			}
			
			while (length >= 0);

		} finally {
			// Closing the reader also closes the stream that was passed in.
			reader.close();
		}
		return result.toString();
	}
}
