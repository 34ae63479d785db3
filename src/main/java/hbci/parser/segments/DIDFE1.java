/*
 * Reads and writes version 1 of the DIDFE segment as an ordered list of HBCI data elements,
 * holding the values in fields inherited from DIDFE. parseSegment consumes the elements from an
 * HbciDataInputStream in a fixed order, reading most optional elements only while the segment has
 * not ended and the next element or group is not omitted. writeSegment emits the same order to an
 * HbciDataOutputStream: seven leading positions are always written, then trailing optional
 * positions only up to the last non-null field. getLastSetPropertyOrder supplies that cut-off, so
 * its numbering must stay in step with the block order in writeSegment.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Fondskontokennung3;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public class DIDFE1
extends DIDFE
{

	/**
	 * Version number stored into segmentVersion by the constructor; DIDFE2 declares its own
	 * VERSION, which hides this one.
	 */
	public static final int VERSION = 1;
	
	public DIDFE1() {
		super();
		// The identifier comes from the shared string table; DIDFE2's constructor calls this one
		// and then overwrites both values.
		this.segmentKennung = StringTable.get(19046);
		this.segmentVersion = VERSION;
	}

    
    @Override
    public void parseSegment( HbciDataInputStream inputStream )
    throws HbciParserException {
        
        // The first element is read without an omission or end-of-segment check, so it is treated
        // as always present.
        this.erneutesSendenErforderlich = inputStream.readBooleanObject();
        
        // Each optional element has two guards: endOfSegment stops reading once the segment is
        // used up, and nextElementOmitted skips an empty position. When either holds, the field
        // keeps the value it had before parsing, and because endOfSegment is checked first, every
        // later guard also short-circuits once the segment has ended.
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())        
            this.auftragsidentifikation = inputStream.readString();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())        
            this.sonderfreigabegrund = inputStream.readString();
        
        // -- struct name = Fondskontokennung3
        
        this.fondskontokennung = new Fondskontokennung3();
        // The fund account group and the two strings after it are read without end-of-segment or
        // omission checks, unlike the elements around them.
        this.fondskontokennung.parseGroup(inputStream);
        
        this.isin = inputStream.readString();
        this.gattungsbezeichnung = inputStream.readString();
        
        // -- struct name = Betrag1
        
        if (!inputStream.endOfSegment() && !inputStream.nextGroupOmitted())        
        {            
            // Groups are guarded with nextGroupOmitted instead of nextElementOmitted, and the
            // Betrag1 instance is only created when the group is present, so betragDerTransaktion
            // is left untouched otherwise.
            this.betragDerTransaktion = new Betrag1();
            this.betragDerTransaktion.parseGroup(inputStream);
        }
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.zahlungsperiode =
                    inputStream.readString();
                
        // Read as an integer, unlike the string-typed date elements around it.
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.ausfuehrungstag = inputStream.readInteger();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.datumErsteAusfuehrung =
                    inputStream.readString();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.datumLetzteAusfuehrung =
                    inputStream.readString();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.datumRuhendVon =
                    inputStream.readString();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.datumRuhendBis =
                    inputStream.readString();

        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.datumNaechsteDynamisierung =
                    inputStream.readString();

        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.zeitraumDynamisierung =
                    inputStream.readInteger();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.dynamisierungsbetrag =
                    inputStream.readInteger();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.dynamisierungsprozentsatz =
                    inputStream.readInteger();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.kennzeichenStammverrechnungskonto =
                    inputStream.readBooleanObject();
        
        // Same pattern as the amount group: a new KontoverbindungInternational1 is built only when
        // the group is present.
        if (!inputStream.endOfSegment() && !inputStream.nextGroupOmitted())
        {
            this.kontoverbindungInternational =
                new KontoverbindungInternational1();
            this.kontoverbindungInternational.parseGroup( inputStream );
        }

        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.kontoinhaber =
                    inputStream.readString();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.institutsname =
                    inputStream.readString();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.auftraggeber1Name =
                    inputStream.readString();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.auftraggeber1Vorname = inputStream.readString();
        
        // Read with readFloat; writeSegment writes it back as the string returned by toHBCI().
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.gegenwertInEuro = inputStream.readFloat();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.bezeichnungProduktgruppe =
                    inputStream.readString();
        
        if (!inputStream.endOfSegment() && !inputStream.nextElementOmitted())
            this.bezeichnungRisikostufe =
                    inputStream.readString();

    }
    
    @Override
    public void writeSegment( HbciDataOutputStream outputStream )
    throws HbciParserException {
        
        // The header counts as element 1 in the numbering used by getLastSetPropertyOrder, so the
        // leading elements below take positions 2 to 7.
        writeHeader( outputStream );
        
        // Every element, including the first, is preceded by a separator, which is also what
        // divides it from the header.
        outputStream.addElementSeperator();
        outputStream.writeBooleanObject( this.erneutesSendenErforderlich );
        
        // The separator is written even when the value is null, leaving an empty position so later
        // elements keep their place.
        outputStream.addElementSeperator();
        
        if (this.auftragsidentifikation != null)
            outputStream.writeString( this.auftragsidentifikation );
        
        outputStream.addElementSeperator();
        
        if (this.sonderfreigabegrund != null)
            outputStream.writeString( this.sonderfreigabegrund );
                        
        outputStream.addElementSeperator();
        // fondskontokennung is dereferenced without a null check, so it must be set before
        // writing; isin and gattungsbezeichnung are likewise passed on without a check.
        this.fondskontokennung.writeGroup( outputStream );
        
        outputStream.addElementSeperator();
        outputStream.writeString( this.isin );
        
        outputStream.addElementSeperator();
        outputStream.writeString( this.gattungsbezeichnung );

        // Optional elements are only written up to the last one that is set.

        int lastSetElementOrder = getLastSetPropertyOrder();
        
        // writeNext says whether the next optional position must be emitted, and elementCount
        // holds the position last written, starting at 7 for gattungsbezeichnung. If no optional
        // field is set, getLastSetPropertyOrder returns 7, writeNext starts false and every block
        // below is skipped, so the segment ends right after the seventh element.
        boolean writeNext = (lastSetElementOrder > 7);
		int elementCount = 7;

        if (writeNext)
		{
            outputStream.addElementSeperator();
           // Each block writes its separator, advances elementCount to its own position and then
           // decides whether a later block is still needed. Example: if only ausfuehrungstag
           // (position 10) is set, this block makes the count 8 and keeps writeNext true. The
           // zahlungsperiode block makes it 9 and keeps it true. The ausfuehrungstag block makes
           // it 10 and sets it false, so positions 8 and 9 go out empty and nothing after 10 is
           // written.
           writeNext = (lastSetElementOrder > ++elementCount);
		   
           // A null value still has its separator above, so the position stays in place when a
           // later element is set.
           if (this.betragDerTransaktion != null)
           	    this.betragDerTransaktion.writeGroup( outputStream );
		}

  		if (writeNext)
		{
           outputStream.addElementSeperator();
           writeNext = (lastSetElementOrder > ++elementCount);
		   
           if (this.zahlungsperiode != null)
               outputStream.writeString( this.zahlungsperiode );

		}
		
  		if (writeNext)
		{
           outputStream.addElementSeperator();
           writeNext = (lastSetElementOrder > ++elementCount);
		   
           if (this.ausfuehrungstag != null)
               outputStream.writeInteger( this.ausfuehrungstag );

		}
		
  		if (writeNext){
           outputStream.addElementSeperator();
		
           writeNext = (lastSetElementOrder > ++elementCount);
		   
           if (this.datumErsteAusfuehrung != null)
               outputStream.writeString( this.datumErsteAusfuehrung );

		}
		
  		if (writeNext)
		{
           outputStream.addElementSeperator();
           writeNext = (lastSetElementOrder > ++elementCount);
		   
           if (this.datumLetzteAusfuehrung != null)
               outputStream.writeString( this.datumLetzteAusfuehrung );

		}

  		if (writeNext){
           outputStream.addElementSeperator();
           writeNext = (lastSetElementOrder > ++elementCount);
		   
           if (this.datumRuhendVon != null)
               outputStream.writeString( this.datumRuhendVon );

		}

  		if (writeNext)
		{
           outputStream.addElementSeperator();
           writeNext = (lastSetElementOrder > ++elementCount);
		   
           if (this.datumRuhendBis != null)
               outputStream.writeString( this.datumRuhendBis );

		}

 		if (writeNext)
		{
          outputStream.addElementSeperator();
          writeNext = (lastSetElementOrder > ++elementCount);
		   
          if (this.datumNaechsteDynamisierung != null)
              outputStream.writeString( this.datumNaechsteDynamisierung );

		}
		
 		if (writeNext)
		{
          outputStream.addElementSeperator();
          writeNext = (lastSetElementOrder > ++elementCount);
		   
          if (this.zeitraumDynamisierung != null)
              outputStream.writeInteger( this.zeitraumDynamisierung );

		}
		
 		if (writeNext){
          outputStream.addElementSeperator();
          writeNext = (lastSetElementOrder > ++elementCount);
		   
          if (this.dynamisierungsbetrag != null)
              outputStream.writeInteger( this.dynamisierungsbetrag );

		}
		
 		if (writeNext)
		{
          outputStream.addElementSeperator();
          writeNext = (lastSetElementOrder > ++elementCount);
		   
          if (this.dynamisierungsprozentsatz != null)
              outputStream.writeInteger( this.dynamisierungsprozentsatz );

		}

 		if (writeNext)
		{
          outputStream.addElementSeperator();
          writeNext = (lastSetElementOrder > ++elementCount);
		   
          if (this.kennzeichenStammverrechnungskonto != null)
              outputStream.writeBooleanObject( 
                      this.kennzeichenStammverrechnungskonto );

		}

		 if (writeNext)
		{
		    outputStream.addElementSeperator();
	        writeNext = (lastSetElementOrder > ++elementCount);
		   
	        if (this.kontoverbindungInternational != null)
	            this.kontoverbindungInternational.writeGroup( outputStream );
		}

		 if (writeNext)
		{
		    outputStream.addElementSeperator();
	        writeNext = (lastSetElementOrder > ++elementCount);
		   
	        if (this.kontoinhaber != null)
	            outputStream.writeString( this.kontoinhaber );

		}
		
 		if (writeNext)
		{
	        outputStream.addElementSeperator();
	        writeNext = (lastSetElementOrder > ++elementCount);
		   
	        if (this.institutsname != null)
	            outputStream.writeString( this.institutsname );
		}
		
  		if (writeNext)
		{
	       outputStream.addElementSeperator();
	       writeNext = (lastSetElementOrder > ++elementCount);
		   
	       if (this.auftraggeber1Name != null)
	           outputStream.writeString( this.auftraggeber1Name );

		}
 		if (writeNext)
		{
	       outputStream.addElementSeperator();
	       writeNext = (lastSetElementOrder > ++elementCount);
		   
	       if (this.auftraggeber1Vorname != null)
	           outputStream.writeString( this.auftraggeber1Vorname );

		}
		
  		if (writeNext)
		{
	       outputStream.addElementSeperator();
	       writeNext = (lastSetElementOrder > ++elementCount);
		   
	       // Written as text via toHBCI() rather than with a numeric writer.
	       if (this.gegenwertInEuro != null)
	           outputStream.writeString( this.gegenwertInEuro.toHBCI() );

		}

        if (writeNext)
  		{
	       outputStream.addElementSeperator();
	       writeNext = (lastSetElementOrder > ++elementCount);	   
	       if (this.bezeichnungProduktgruppe != null)
	           outputStream.writeString( this.bezeichnungProduktgruppe );
		}

        // This is the final position (27); no block follows it, so writeNext is not updated here.
        if (writeNext)
		{
	       outputStream.addElementSeperator();
	       if (this.bezeichnungRisikostufe != null)
               outputStream.writeString( this.bezeichnungRisikostufe );
		}
            
        // The segment terminator comes straight after the last written element, so the output
        // never ends with empty positions.
        outputStream.addSegmentSeperator();
        
    }
    
    /**
     * Returns the position of the highest-numbered optional field that is non-null, checking from
     * 27 downward so the first match wins. Positions 8 to 27 follow the block order in
     * writeSegment, and 7 is returned when no optional field is set. Example: if only
     * zahlungsperiode and datumRuhendVon are set, the chain reaches datumRuhendVon first and
     * returns 13, so writeSegment emits positions 8 through 13.
     */
    protected int getLastSetPropertyOrder()
    {
        // The initial 0 is never returned, because every branch of the chain below assigns a
        // value.
        int lastElement = 0;

        if (this.bezeichnungRisikostufe != null)
            lastElement = 27;
        
        else if (this.bezeichnungProduktgruppe != null)
            lastElement = 26;

        else if (this.gegenwertInEuro != null)
            lastElement = 25;
        
        else if (this.auftraggeber1Vorname != null)
            lastElement = 24;
        
        else if (this.auftraggeber1Name != null)
            lastElement = 23;
        
        else if (this.institutsname != null)
            lastElement = 22;
        
        else if (this.kontoinhaber != null)
            lastElement = 21;
        
        else if (this.kontoverbindungInternational != null)
            lastElement = 20;
        
        else if (this.kennzeichenStammverrechnungskonto != null)
            lastElement = 19;
        
        else if (this.dynamisierungsprozentsatz != null)
            lastElement = 18;

        else if (this.dynamisierungsbetrag != null)
            lastElement = 17;

        else if (this.zeitraumDynamisierung != null)
            lastElement = 16;

        else if (this.datumNaechsteDynamisierung != null)
            lastElement = 15;

        else if (this.datumRuhendBis != null)
            lastElement = 14;

        else if (this.datumRuhendVon != null)
            lastElement = 13;

        else if (this.datumLetzteAusfuehrung != null)
            lastElement = 12;

        else if (this.datumErsteAusfuehrung != null)
            lastElement = 11;

        else if (this.ausfuehrungstag != null)
            lastElement = 10;

        else if (this.zahlungsperiode != null)
            lastElement = 9;

        else if (this.betragDerTransaktion != null)
            lastElement = 8;

        else
            lastElement = 7;

        return lastElement;
    }
        
}
