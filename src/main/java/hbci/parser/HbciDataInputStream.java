package hbci.parser;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.types.HbciDate;
import hbci.parser.types.HbciTime;

import java.io.UnsupportedEncodingException;

import app.strings.StringTable;

/**
 * Reads HBCI tokens in sequence. After each value the following separator is consumed and kept in
 * lastSeperator. Once that is the segment end ('), most readers return null or a default, so
 * trailing elements that are absent read as empty.
 */
public class HbciDataInputStream
{
	private HbciByteArrayInputStream stream;
	/**
	 * This is the separator consumed after the last token. It is 0 initially and after
	 * startNextSegment, and it drives endOfGroup, endOfSegment and the omitted checks.
	 */
	private int lastSeperator;

	/**
	 * Shared value returned for an empty token or at the segment end.
	 */
	private static Integer defaultIntegerValueZero = new Integer(0);

	public HbciDataInputStream(HbciByteArrayInputStream stream)
	{
		this.stream = stream;
	}

	public boolean endOfGroup()
	{
		// True unless the last separator was ':', so it also reports end of group before anything
		// is read.
		return !(lastSeperator == Constants.GDSEP);
	}

	public boolean endOfSegment()
	{
		return (lastSeperator == Constants.SEGEND);
	}

	public boolean endOfStream()
	{
		return (stream.available() == 0 );
	}

	/**
	 * Consumes exactly one byte and records it in lastSeperator even when it is not a separator or
	 * is -1.
	 */
	private int readSeperator() throws HbciParserException
	{
		int val = stream.read();

		lastSeperator = val;

		if(val == -1) {
		    throw new HbciParserException("#1: Das Ende des Streams wurde erreicht.");
		}

		if (!((val == Constants.DESEP) || (val == Constants.GDSEP) || (val == Constants.SEGEND) || (val == Constants.BIN ))) {
		    throw new HbciParserException("#9: Trennzeichen erwartet.");
		}

		return val;
	}

	/**
	 * Ueber alle Datenelemente der Reihe nach iterieren,
	 * responsible for masked or escaped characters.
	 */
	private int getNextTokenLength() throws HbciParserException
	{
		// Counts bytes from the cursor up to the next unmasked separator or '@' without moving the
		// stream. For example, in "ab?+c+" the first '+' is masked, so the result is 5. An empty
		// token gives 0, and running past the backing array throws.
		int counter = 1;
		int pos = stream.getPos();
		byte[] buf = stream.getBuffer();
		byte b = buf[pos++];

		try {
			while( ( !(isSeparatorOrBin(b)) ) || ( lastByteMask(buf, pos - 1) ) ) {
				b = buf[pos++];
				counter++;
			}
		}
		catch (ArrayIndexOutOfBoundsException ae) {
		    throw new HbciParserException(StringTable.get(19846 - 19846 + 2088));
		}

		return counter-1;
	}

	/**
	 * Prueft, ob dem Zeichen an einer bestimmten Position eine ungerade Anzahl an
	 * Mask-Zeichen '?' vorangeht. Ist dies der Fall, so ist das Zeichen maskiert und
	 * es wird True zurueck gegeben, andernfalls False.
	 * @param message buffer
	 * @param position where we should look in the buffer
	 * @return true if the character at the position is masked, otherwise false
	 */
	private static boolean lastByteMask(final byte[] message, final int position) {
		boolean ret_val = false;

		if ((message != null) && (message.length >= 1) && (position >= 0) && (position < message.length)) {
			int index = position - 1;
			int counter = 0;

			// Mask characters are counted backwards: in "a??+" two masks precede '+',
			// so it is a real separator; in "a???+" it is masked.
			while ((index >= 0) && (message[index] == Constants.MASK) ) {
				counter++;
				index--;
			}

			// pruefe, ob es sich um eine gerade oder ungerade Anzahl an Mask-Zeichen handelt
			if ((counter % 2) == 1) {
				ret_val = true;
			}
		}

		return ret_val;
	}

	private static boolean isSeparatorOrBin(byte b)
	{
		return ( (b == Constants.DESEP) || (b == Constants.GDSEP) || (b == Constants.SEGEND) || (b == Constants.BIN) );
	}

	/**
	 * Ueberprueft, ob die naechste Gruppe in der Nachricht gleich der //KEINE// Gruppe
	 * ist.
	 *
	 * @return true, wenn die naechste Gruppe ausgelassen wurde
	 * @throws HbciParserException
	 */
	public boolean nextGroupOmitted() throws HbciParserException {
	    // After the segment end every further group counts as omitted. A '+' or '''
	    // at the cursor means an empty group and is consumed, so the next read starts behind it.
	    if ( lastSeperator == Constants.SEGEND ) {
	        return true;
	    }
		// lets verify, if the next token signs the end of the current group
	    if (( stream.getBuffer()[stream.getPos()] == '+'
	     || ( stream.getBuffer()[stream.getPos()] == '\'')) ) {
	        readSeperator();
	        return true;
	    }
	    return false;
	}

	/**
	 * Ueberprueft, ob das naechste Datenelement in der Nachricht ausgelassen wurde.
	 * @return true, wenn das naechste Datenelement ausgelassen wurde
	 * @throws HbciParserException
	 */
	public boolean nextElementOmitted() throws HbciParserException {
	    // Like nextGroupOmitted, but ':' also marks an empty element, as is needed inside a group.
	    if ( lastSeperator == Constants.SEGEND ) {
	        return true;
	    }
		// lets verify, if the next token signs the end of the current group
	    if (( stream.getBuffer()[stream.getPos()] == ':'
	     || ( stream.getBuffer()[stream.getPos()] == '+'
	     || ( stream.getBuffer()[stream.getPos()] == '\'')) ) ) {
	        readSeperator();
	        return true;
	    }
	    return false;
	}

	/**
	 * liest ein String ohne jegliche weitere Dekodierung
	 *
	 * @return String für die weitere Auswertung
	 * @throws hbci.parser.HbciParserException
	 */
	public String readStringWithoutEscaping() throws HbciParserException
	{
	    // Once the segment end has been read, nothing more is consumed and the element counts as
	    // absent.
	    if (lastSeperator == Constants.SEGEND)
	    {
	        return null;
	    }

	    int len = getNextTokenLength();
	    String value = null;

	    // An empty token yields null rather than an empty string, and its separator is still
	    // consumed below.
	    if (len > 0) {
	        try
	        {
	            value = new String(stream.getBuffer(), stream.getPos(), len, Constants.CHARACTER_ENCODING);
	        }
	        catch (UnsupportedEncodingException e)
	        {
	            // NOOP
	        } finally {
	            // The cursor always moves past the token bytes, whether or not decoding succeeds.
	            stream.skip(len);
	        }
	    }

	    // lets verify, if the next token signs the end of the current group
	    readSeperator();

	    return value;

	}

	/**
	 *  liest ein String und entfernt dabei die Mask-Zeichen
	 *
	 * @return String für die weitere Auswertung
	 * @throws hbci.parser.HbciParserException
	 */
	public String readString() throws HbciParserException
	{
	    if (lastSeperator == Constants.SEGEND)
	    {
	        return null;
	    }

	    // len covers the raw bytes, so the cursor later skips the masks too.
	    int len = getNextTokenLength(); // length including the mask characters
	    byte[] tmp = stream.getBuffer();
	    String value = null;

	    if (len > 0) {
	        // Sized for the case with no masks; only the first arrayIndex bytes are used.
	        byte[] array = new byte[len];
	        int pos = stream.getPos();
	        int max = pos + len;

	        boolean maskedChar = false;
	        int arrayIndex = 0;

	        // A '?' is dropped and the following byte copied literally, even if it is another '?'.
	        // For example, "a??b?+" (len 6) becomes "a?b+" with arrayIndex 4.
	        while ( pos < max ) {
	            if ( (maskedChar == false) && (tmp[pos] == Constants.MASK) ) {
	                // the next character is masked
	                maskedChar = true;
	            } else {
	                array[arrayIndex] = tmp[pos];
	                maskedChar = false;
	                arrayIndex++;
	            }
	            pos++;
	        }

	        try
	        {
	            value = new String(array, 0, arrayIndex, Constants.CHARACTER_ENCODING);
	        }
	        catch (UnsupportedEncodingException e)
	        {
	            // NOOP
	        } finally {
	            stream.skip(len);
	        }
	    }

	    // lets verify, if the next token signs the end of the current group
	    readSeperator();

	    return value;
	}

	/**
	 * An empty token or the segment end yields 0; only a non-numeric token throws.
	 */
	public int readInt() throws HbciParserException
	{
		Integer temp = parseInteger();

		if(temp == null) {
		    throw new HbciParserException("#6.1: Das Token konnte nicht in ein Integer umgewandelt werden.");
		}
		else {
		    return temp.intValue();
		}
	}


	/**
	 * Versuche den naechsten Wert in einen Integer zu parsen. Wenn der Wert nicht zu
	 * erkennen ist, wird NULL zurueck gegeben
	 *
	 * @return null, wenn der naechste Wert kein Integer ist, sonst den Integer
	 */
	public Integer readInteger()
	{
	    // A non-numeric token is consumed before null is returned, while an empty token gives 0,
	    // not null.
	    Integer temp = null;

	    try
	    {
	        temp = parseInteger();
	    }
	    catch (HbciParserException e)
	    {
	        // NOOP
	    }

	    return temp;
	}

	/**
	 * Versuche den naechsten Token zu parsen. Wenn kein Integer oder Leerfeld gefunden
	 * wurde, so erfolgt der Abbruch
	 *
	 * @return Integer, 0 bei einem leeren Token
	 * @throws HbciParserException
	 */
	private Integer parseInteger() throws HbciParserException
	{
	    // Wenn der Token frei ist, so wird 0 zurueck gegeben
	    Integer value = defaultIntegerValueZero;

	    if (lastSeperator == Constants.SEGEND)
	    {
	        return value;
	    }

		String temp = readStringWithoutEscaping();

		if(temp != null)
		{
			try {
				// Integer.valueOf accepts a leading sign, so "-5" gives -5, while "1,5" or a value
				// beyond int range throws #6.
				value = Integer.valueOf(temp);
			}
			catch (NumberFormatException e) {
			    throw new HbciParserException("#6: Das Token konnte nicht in ein Integer umgewandelt werden. (" + temp + ")");
			}
		}

		return value;
	}


	public boolean readBoolean() throws HbciParserException
	{
	    Boolean b = parseBoolean();
	    return b != null && b.booleanValue();
	}



	/**
	 * Returns null instead of throwing and for an empty token; at the segment end it returns
	 * FALSE, not null.
	 */
	public Boolean readBooleanObject()
	{
	    Boolean b = null;

	    try
	    {
	        b = parseBoolean();
	    }
	    catch (HbciParserException e)
	    {
	        // NOOP
	    }

	    return b;
	}


	private Boolean parseBoolean() throws HbciParserException
	{
	    // At the segment end the value reads as false.
	    if (lastSeperator == Constants.SEGEND)
		{
	        return Boolean.FALSE;
		}

	    // The first byte is consumed before the length check, so #4 leaves the cursor inside the
	    // over-long token.
	    int len = getNextTokenLength();
	    // An empty token has no value; only its separator is consumed.
	    if (len == 0) {
	        readSeperator();
	        return null;
	    }
	    int b = stream.read();

	    if (len > 1) {
	        throw new HbciParserException("#4: Das Token konnte nicht in ein Boolean umgewandelt werden.");
	    }

	    if (b == -1) {
	        throw new HbciParserException("#2: Das Ende des Streams wurde erreicht."
	        );
	    }

	    // lets verify, if the next token signs the end of the current group
	    readSeperator();

	    // Only 'J' and 'N' are accepted, and any other byte ends in #5.
	    if (b == 'J')
	    {
	        return Boolean.TRUE;
	    }
	    else
	        if (b == 'N')
	        {
	            return Boolean.FALSE;
	        }
	        else
	        {
	            throw new HbciParserException("#5Unbekannter Zustand.");
	    }
	}

	public HbciByteArrayInputStream readBin() throws HbciParserException {
		if (lastSeperator == Constants.SEGEND) //Check for last segment
		        return null;

		int streamLength = 0;

		// The first byte must be a separator. A '+' or ':' here means an empty element, so null is
		// returned with that separator consumed.
		readSeperator();

		if (lastSeperator == Constants.DESEP || lastSeperator == Constants.GDSEP ) {
		    //Kein BIN
	        return null;
		}
		// binary data starts with its length enclosed in BIN characters
		else if(lastSeperator == Constants.BIN)
		{
		    // readInt consumes the length digits and the closing '@', which must then be the
		    // recorded separator.
		    streamLength = readInt();
		    // Next token in Stream is the last BIN in the stream
		    // Read data from stream
		    if (lastSeperator == Constants.BIN) {
		        // The length is bounded by the bytes left, so the view cannot reach past the
		        // stream's end.
		        if (streamLength < 0 || streamLength > stream.available()) {
		            throw new HbciParserException("#8: Fehler beim Lesen der bin\u00e4ren Daten.");
		        }
		        HbciByteArrayInputStream inData = stream;

		        HbciByteArrayInputStream bin = new HbciByteArrayInputStream(inData.getBuffer(), inData.getPos(), streamLength);
		        stream.skip(streamLength);
		        readSeperator();
		        return bin;
		    } else {
		        throw new HbciParserException("#8: Fehler beim Lesen der bin\u00e4ren Daten.");
		    }

		} else {
		throw new HbciParserException("#7: Fehler beim Lesen der bin\u00e4ren Daten.");
		}
	} // Ende BINREAD


	/**
	 * Parse Datum im Format yyyyMMdd
	 *
	 * @return Datum als HbciDate-Objekt
	 * @throws hbci.parser.HbciParserException
	 */
	public HbciDate readDate() throws HbciParserException
	{
	    if (lastSeperator == Constants.SEGEND)
	    {
	        return null;
	    }

	    String value = readStringWithoutEscaping();

	    if (value == null)
	    {
	        return null;
	    }

	    // Only the length of 8 is checked here.
	    if (value.length() != 8) {
	        throw new HbciParserException("#10: Das Token konnte nicht zu Date umgewandelt werden.");
	    }

	    return new HbciDate(value);
	}


	/**
	 * Parse Zeit im Format HHmmss
	 *
	 * @return Zeit als HbciTime-Objekt
	 * @throws hbci.parser.HbciParserException
	 */
	public HbciTime readTime() throws HbciParserException
	{
	    if (lastSeperator == Constants.SEGEND)
	    {
	        return null;
	    }

	    String value = readStringWithoutEscaping();
	    if (value == null)
	    {
	        return null;
	    }

	    // Only the length of 6 is checked here.
	    if (value.length() != 6) {
	        throw new HbciParserException("#11: Das Token konnte nicht zu Time umgewandelt werden.");
	    }

	    return new HbciTime(value);
	}


	/**
	 * Parse eine Kommazahl
	 *
	 * @return eine Floatzahl
	 * @throws hbci.parser.HbciParserException
	 */
	public BDecimal readFloat() throws HbciParserException
	{
	    if (lastSeperator == Constants.SEGEND)
	    {
	        return null;
	    }

	    String value = readStringWithoutEscaping();
		if (value == null)
		{
		    return null;
		}

		// The token is passed unchanged, so the decimal comma is not converted here.
		return new BDecimal(value);
	}

	/**
	 * Ueberliest das aktuelle Segment, ohne es auszuwerten, und schaltet den Zeiger
	 * zu dem naechsten Segment weiter. Binaerdaten innerhalb des Segmentes werden
	 * anhand ihrer Laengenangabe uebersprungen.
	 * <p/>
	 * Beispiel:<br />
	 * Zeigt der Zeiger auf das nicht verstandene Segment: empty+1+2'<br />
	 * Nachher verweist der Zeiger auf das naechste Segment (evtl):
	 *
	 * @return true, wenn das Segment ueberlesen wurde
	 */
	public boolean skipCurrentSegment() throws HbciParserException {
	    // Scans from the cursor for the next unmasked segment end, then advances the stream by the
	    // number of bytes scanned. States: 0 plain text, 1 after '?', 2 after "??" (an escaped
	    // '?', so the next separator is real), 3 after a separator, 4 binary data after "+@" or
	    // ":@", 5 segment end found.
	    int offset = this.stream.getPos();
	    byte[] tmp = this.stream.getBuffer();
	    long bytesToSkip = 0;

	    try {
	        char currentCharacter = (char)tmp[offset];
	        boolean foo = true;
	        int iEvalPart = 0;

	        while (foo) {

	            switch (iEvalPart) {
	                // initially search for the first character ?,+,: or '
	                case 0 : if (currentCharacter == '\'') {
	                             iEvalPart = 5;
	                         } else if ((currentCharacter == '+') || (currentCharacter == ':')) {
	                             iEvalPart = 3;
	                         } else if (currentCharacter == '?') {
	                             iEvalPart = 1;
	                         }
	                         break;
	                // ? case
	                case 1 : if (currentCharacter == '?') {
	                             iEvalPart = 2;
	                         } else {
	                             iEvalPart = 0;
	                         }
	                         break;
	                // ?? case
	                case 2 : if (currentCharacter == '\'') {
	                             iEvalPart = 5;
	                         } else if ((currentCharacter == '+') || (currentCharacter == ':')) {
	                             iEvalPart = 3;
	                         } else {
	                             iEvalPart = 0;
	                         }
	                         break;
	                // proceed with evaluation
	                case 3 : if (currentCharacter == '\'') {
	                             iEvalPart = 5;
	                         } else if (currentCharacter == '@') {
	                             iEvalPart = 4;
	                         } else {
	                             iEvalPart = 0;
	                         }
	                         break;
	                // binary data: move the stream to the length and skip the data
	                case 4 : if (this.stream.skip(bytesToSkip) != bytesToSkip) {
	                             this.stream.skip(bytesToSkip);
	                             return false;
	                         }
	                         bytesToSkip = 0;
	                         try {
	                             long binLength = readInt();
	                             this.stream.skip(binLength);
	                         } catch (HbciParserException e) {
	                             // no valid length, continue behind the current position
	                         }
	                         // The scan resumes at the stream cursor with a fresh count, because
	                         // the binary data has already been skipped on the stream itself.
	                         offset = this.stream.getPos() - 1;
	                         bytesToSkip = -1;
	                         iEvalPart = 0;
	                         break;
	                // end of segment found
	                case 5 : offset--;
	                         bytesToSkip--;
	                         foo = false;
	                         break;
	            }

	            // request new information
	            offset++;
	            bytesToSkip++;
	            currentCharacter = (char)tmp[offset];
	        } /* END WHILE */

	        // True only if the stream moved by the full scanned count.
	        return (this.stream.skip(bytesToSkip) == bytesToSkip);
        } catch (ArrayIndexOutOfBoundsException ae) {
            // Running off the buffer means no segment end was found, but the scanned bytes are
            // still skipped.
            this.stream.skip(bytesToSkip);
	        return false;
        } catch (Throwable e) {
            // Any other failure still moves the cursor by the scanned count before it propagates.
            this.stream.skip(bytesToSkip);
            throw e;
        }
	}

	/**
	 * Ueberliest alle Segmentendezeichen ' an der aktuellen Position und setzt
	 * den zuletzt gelesenen Separator zurueck.
	 *
	 * @return true, wenn das Ende des Streams noch nicht erreicht ist
	 */
	public boolean startNextSegment() {
		// Resetting lastSeperator to 0 lets the readers' segment-end checks pass again, so this
		// must run before each new segment is parsed.
		int offset = this.stream.getPos();
	    byte[] tmp = this.stream.getBuffer();

		boolean bEndOfStream = ( this.stream.available() == 0 ) ? true: false;

		byte b = bEndOfStream ? 0 : tmp[offset];
		// ueberlese alle Segmentendezeichen
		while ((bEndOfStream == false) && (b == Constants.SEGEND)) {
			// The loop ends when skip(1) returns 0 or no bytes remain.
			if (this.stream.skip(1) == 0 || this.stream.available() == 0) {
				bEndOfStream = true;
			}
			else {
				b = tmp[stream.getPos()];
			}
		} // Ende while

		lastSeperator = 0;

		return (bEndOfStream == false) ? true : false;
	}

}
