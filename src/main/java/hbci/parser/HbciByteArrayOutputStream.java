/*
 * Collects written bytes in memory, exposes the raw buffer and renders only the written part as
 * text.
 */
package hbci.parser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import app.strings.StringTable;

public class HbciByteArrayOutputStream extends ByteArrayOutputStream
{
	public HbciByteArrayOutputStream()
	{
		super();
	}

	public byte[] getBuffer()
	{
		return buf;
	}

	@Override
	public String toString() {
		// Copies just count bytes, because buf can be longer than what was written; if the charset
		// from the string table is unsupported, the platform default is used.
		byte[] buf = new byte[count];

		System.arraycopy(this.buf, 0, buf, 0, count);

		try {
			return new String(buf, StringTable.get(18));
		}
		catch (UnsupportedEncodingException ex) {
			return new String(buf);
		}
	}
}
