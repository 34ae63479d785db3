package com.jaldavik.smob.android.categorization;

import com.jaldavik.mobile.android.base.app.SFApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.strings.StringTable;

/**
 * Util class for category features
 */
public class CategoryUtils {

	/**
	 * Loads a raw assets file as string
	 * 
	 * @param assetFilePath
	 *            path in assets folder to asset file
	 * @return content of raw file as string
	 */
	static public String getRawFileAsString(final String assetFilePath) {
		// Reads the whole asset into memory in 1 KB chunks and decodes it with the charset named
		// in the string table.
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		String defaultXML = null;
		try {
			int read;
			byte[] b = new byte[1024];
			try (InputStream in = SFApplication.getInstance().getAssets()
					.open(assetFilePath)) {
				while ((read = in.read(b)) > 0) {
					byteArrayOutputStream.write(b, 0, read);
				}
				byteArrayOutputStream.flush();
				defaultXML = byteArrayOutputStream.toString(StringTable
						.get(8382));
			}
		} catch (IOException e) {
		}
		// Null when the asset cannot be opened or read, because the IOException is swallowed.
		return defaultXML;
	}
}
