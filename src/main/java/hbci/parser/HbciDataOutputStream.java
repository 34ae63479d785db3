/*
 * Writes HBCI syntax into an HbciByteArrayOutputStream. Each write method appends the bytes of one
 * value, and separators appear only through the explicit add...Seperator calls, so callers such as
 * Segment.writeHeader must interleave them in the right order. Strings are encoded as ISO-8859-1,
 * and writeString prefixes every syntax character with '?'. Binary values are written as @length@
 * followed by the raw bytes. Null or empty strings and binaries are rejected with an exception,
 * while a null Integer or Boolean writes nothing and so leaves an empty field between separators.
 */
package hbci.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import app.strings.StringTable;

public class HbciDataOutputStream
{
	private HbciByteArrayOutputStream stream;

	public HbciDataOutputStream(HbciByteArrayOutputStream stream)
	{
		this.stream = stream;
	}

	/**
	 * schreibt einen String als Binaerdaten mit Laengenangabe
	 *
	 * @param value Nutzdaten
	 * @throws HbciParserException parser error
	 */
	public void writeBinary(String value) throws HbciParserException
	{
	    // The charset name comes from the string table, and the length written is value.length(),
	    // so "abc" becomes @3@abc.
	    String encoding =  StringTable.get(18896);
		if ( value == null || value.length() == 0 ) {
		    throw new HbciParserException(Errors.PARAMETER_MUST_NOT_BE_NULL );
		}

		try
		{
			stream.write(Constants.BIN);
			stream.write(String.valueOf( value.length() ).getBytes( encoding ) );
			stream.write(Constants.BIN);

			byte[] data = value.getBytes( encoding );
			stream.write( data );
		}
		catch (UnsupportedEncodingException e)
		{
			// NOOP
		}
		catch (IOException e) {
		    throw new HbciParserException(e.getMessage());
		}
	}

	public void writeBinary(byte[] data) throws HbciParserException {
	    if ( data == null || data.length == 0 ) {
	        throw new HbciParserException(Errors.PARAMETER_MUST_NOT_BE_NULL );
	    }

	    try {
	        // The length prefix is the decimal byte count, so a 12-byte array gives @12@ followed
	        // by the 12 bytes, which is the layout HbciDataInputStream.readBin reads back.
	        stream.write(Constants.BIN);
	        stream.write(String.valueOf( data.length ).getBytes( Constants.CHARACTER_ENCODING ) );
	        stream.write(Constants.BIN);
	        stream.write( data );

	    } catch (IOException e) {
	        throw new HbciParserException(e.getMessage());
	    }
	}




	/**
	 * schreibt einen String ohne jegliche weitere Kodierung
	 *
	 * @param value String für die weitere Auswertung
	 * @throws HbciParserException parser error
	 */
	public void writeStringWithoutEscaping(String value) throws HbciParserException
	{
	    if (value == null || value.length() == 0) {
		    throw new HbciParserException(Errors.PARAMETER_MUST_NOT_BE_NULL );
	    }

		try
		{
			byte[] data = value.getBytes( Constants.CHARACTER_ENCODING );
			stream.write( data );
		}
		catch (UnsupportedEncodingException e)
		{
			// NOOP
		}
		catch (IOException e) {
		    throw new HbciParserException(e.getMessage());
		}
	}

	/**
	 * Masks the syntax characters, so that they are not interpreted
	 * as separator characters, and writes the string.
	 * @param value not masked
	 * @throws HbciParserException parser error
	 */
	public void writeString(String value) throws HbciParserException
	{
		if (value == null || value.length() == 0) {
		    throw new HbciParserException(Errors.PARAMETER_MUST_NOT_BE_NULL );
		}

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		try {
		    byte[] data = value.getBytes( Constants.CHARACTER_ENCODING );

		    // Every byte found in ?:+'@ gets a '?' in front of it, so "a+b" becomes "a?+b" and "?"
		    // becomes "??"; HbciDataInputStream.readString removes these masks again.
		    for ( int index = 0; index < data.length; index++) {
		        char tempByte = (char)data[index];
		        if(Constants.SYNTAXCHARS.indexOf( tempByte ) >= 0)
		        {
		            outputStream.write('?');
		        }
		        // Masking with 0xff turns a sign-extended byte back into the 0-255 range before it
		        // is written.
		        char b = (char)(tempByte & 0x00ff);
		        outputStream.write( b );
		
		    }
		
		    try {
		        outputStream.flush();
		    } catch (IOException e) {
		        // NOOP
		      }

		// The masked bytes are decoded only to go through writeStringWithoutEscaping, which
		// encodes them again as ISO-8859-1 and writes them unchanged.
		writeStringWithoutEscaping(new String( outputStream.toByteArray(), Constants.CHARACTER_ENCODING) );

		} catch (UnsupportedEncodingException e)
		{ }
	}

	/**
	 * Plain decimal text with no padding: 42 is written as "42" and -5 as "-5".
	 */
	public void writeInt(int value) throws HbciParserException
	{
		String value_ = String.valueOf(value);
		writeStringWithoutEscaping( value_ );
	}

	public void writeInteger(Integer value) throws HbciParserException
	{
	    // An absent value is written as an empty field.
	    if (value == null)
	    {
	        return;
	    }

	    writeInt(value);
	}

	/**
	 * Booleans are the single letters J and N, the same letters parseBoolean accepts when reading.
	 */
	public void writeBoolean(boolean value) throws HbciParserException
	{
	    if (value)
	    {
	        writeStringWithoutEscaping("J");
	    }
	    else
	    {
	        writeStringWithoutEscaping("N");
	    }
	}

	public void writeBooleanObject(Boolean value) throws HbciParserException
	{
		if (value == null)
		{
		    // An absent value is written as an empty field.
		}
		else
		{
		    writeBoolean(value.booleanValue());
		}
	}

	/**
	 * Each separator is a single byte: '+' between data elements, ':' inside a group and ''' at
	 * the end of a segment.
	 */
	public void addElementSeperator()
	{
		stream.write(Constants.DESEP);
	}

	public void addGroupElementSeperator()
	{
		stream.write(Constants.GDSEP);
	}

	public void addSegmentSeperator()
	{
		stream.write(Constants.SEGEND);
	}
}
