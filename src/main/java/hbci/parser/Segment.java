package hbci.parser;

import app.strings.StringTable;

public abstract class Segment
{
	public String segmentKennung;
	public int segmentNummer;
	public int segmentVersion;
	public int segmentBezugsSegment;

	private String segmentIdentifier;

    /**
     * Ein Segment mit dem Kopf bestehend aus Kennung, Nummer, Version und ggf. Verweiswert
     * parsen.
     *
     * @param data HBCI-Datenpuffer
     * @throws HbciParserException
     */
    public final void parseSegmentWithHeader(HbciDataInputStream data) throws HbciParserException {
		this.segmentKennung = data.readString();
		this.segmentNummer = data.readInt();
		this.segmentVersion = data.readInt();

		// The reference number is optional and is read only if the version was followed by ':'.
		// Otherwise the field keeps its previous value, which is 0 on a new object.
		if (data.endOfGroup() == false) {
			this.segmentBezugsSegment = data.readInt();
		}

		this.parseSegment(data);
	}

    public abstract void parseSegment(HbciDataInputStream data) throws HbciParserException;

    /**
     * Funktion zum Erzeugen eines Segment-HBCI-Objektes aus dem HBCI-Inhalt.
     *
     * @param <T> Segment-Klasse, die in dem HBCI-Inhalt enthalten sein soll
     * @param segmentData HBCI-Inhalt
     * @return das gelesene Segment
     * @throws HbciParserException Fehler waehrend des Parsens der segmentData
     */
    public static <T extends Segment> T createSegment(byte[] segmentData)
        throws HbciParserException{
        // Null and empty input are rejected before any parser is built. The cast to T is
        // unchecked, so a wrong segment type surfaces as a ClassCastException at the caller.
        if (segmentData == null || segmentData.length == 0) {
            throw new HbciParserException(StringTable.get(476));
        }

        SegmentParser parserInstanz = new SegmentParser(segmentData);
        return (T) parserInstanz.nextSegment();
    }

    public void writeSegment(HbciDataOutputStream data) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment "
            + this.segmentKennung + this.segmentVersion);
    }

	protected final void writeHeader(HbciDataOutputStream data) throws HbciParserException {
		data.writeStringWithoutEscaping(this.segmentKennung);
		data.addGroupElementSeperator();
		data.writeInt(this.segmentNummer);
		data.addGroupElementSeperator();
		data.writeInt(this.segmentVersion);

		// 0 means no reference, so the number is written only when non-zero, mirroring the
		// optional read in parseSegmentWithHeader.
		if (this.segmentBezugsSegment != 0) {
			data.addGroupElementSeperator();
			data.writeInt(this.segmentBezugsSegment);
		}
	}

    /**
     * Verifiziere, ob der Wert, falls denn einer uebergeben wird, nicht NULL ist
     *
     * @param value zu verifizierender Wert
     * @throws HbciParserException
     */
    protected final void mustNotBeNull(Object value) throws HbciParserException
    {
        if (value == null)
        {
            throw new HbciParserException(this.segmentKennung + this.segmentVersion + ": Pflichtfeld darf nicht NULL sein");
        }
    }

    /**
     * @return HBCI-Darstellung des Segmentes
     */
    @Override
    public final String toString() {
        // Write errors are swallowed, so the result may be a partial segment or empty.
        HbciByteArrayOutputStream os = new HbciByteArrayOutputStream();
        HbciDataOutputStream data = new HbciDataOutputStream(os);

        try {
            this.writeSegment(data);
        } catch (HbciParserException e) {
            // dummes catch
        }

        return os.toString();
    }

    /**
     * Gib die identifizierende Kombination aus Segment-Kennung und Segment-Version
     * zurueck.
     *
     * @return Segment-Kennung gefolgt von der Segment-Version
     */
    public final String getIdentifier() {
        // Cached on the first call; later changes to segmentKennung or segmentVersion are not
        // reflected.
        if(this.segmentIdentifier == null) {
            this.segmentIdentifier = this.segmentKennung + this.segmentVersion;
        }
        return this.segmentIdentifier;
    }

	/**
	 * Both bounds return 1 here.
	 */
	public int getMinVersion() {
		return 0x01;
	}

	public int getMaxVersion() {
		return 0x01;
	}
}
