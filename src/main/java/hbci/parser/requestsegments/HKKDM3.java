/*
 * Builds version 3 of the segment that sends an electronic customer message. applyData copies the
 * sender account, account currency, free text, subject and recipient details from a
 * Kundennachricht into public fields. writeSegment then writes those fields after whatever HKKDM
 * writes. The account group and the currency are taken only when the message carries an account
 * number.
 */
package hbci.parser.requestsegments;

import com.jaldavik.hbci.model.Kundennachricht;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung1;

/**
 *         Segment zum Senden einer elektronischen Kundennachricht
 */
public class HKKDM3 extends HKKDM
{
    /**
     * Currency of the sender's account. When it is null the element is left empty, but its
     * separator is still written.
     */
    public String kontowaehrung;

    public String empfaengerangaben;

    public Kontoverbindung1 kontoverbindungAuftraggeber;

    public HKKDM3()
    {
        this.segmentVersion = 3;
    }

    @Override
    public void writeSegment(HbciDataOutputStream outStream)
            throws HbciParserException
    {
        super.writeSegment(outStream);

        if (this.kontoverbindungAuftraggeber != null)
        {
            this.kontoverbindungAuftraggeber.writeGroup(outStream);
        }

        // This separator is written even when the currency is null, so the free text always stays
        // at the same element position.
        outStream.addElementSeperator();
        if (this.kontowaehrung != null)
        {
            outStream.writeString(this.kontowaehrung);
        }

        outStream.addElementSeperator();
        outStream.writeString(this.freitextmeldung);

        // Subject and recipient details are trailing optional elements. When one is null, neither
        // its value nor its separator is written.
        if (this.betreff != null)
        {
            outStream.addElementSeperator();
            outStream.writeString(this.betreff);
        }

        if (this.empfaengerangaben != null)
        {
            outStream.addElementSeperator();
            outStream.writeString(this.empfaengerangaben);
        }

        outStream.addSegmentSeperator();

    }

    @Override
    public void
            applyData(
                    Kundennachricht kundennachricht)
    {
        // A null message leaves every field as it was.
        if (kundennachricht != null)
        {

            // Without an account number, the account group and currency keep their previous values
            // and are not cleared. With one, the group is rebuilt and all four values are replaced
            // together.
            if (kundennachricht.getKontoNummer() != null)
            {
                this.kontoverbindungAuftraggeber = new Kontoverbindung1();
                this.kontoverbindungAuftraggeber.kontoNummer = kundennachricht
                        .getKontoNummer();
                this.kontoverbindungAuftraggeber.kreditinstitutscode = kundennachricht
                        .getKreditinstitutscode();
                this.kontoverbindungAuftraggeber.laenderkennzeichen = kundennachricht
                        .getLaenderkennzeichen();
                this.kontowaehrung = kundennachricht.getKontowaehrung();
            }

            // These three are overwritten every time, even with null. A message without a subject
            // therefore clears a subject set earlier.
            this.freitextmeldung = kundennachricht.getFreitextmeldung();
            this.betreff = kundennachricht.getBetreff();
            this.empfaengerangaben = kundennachricht.getEmpfaengerangaben();
        }
    }
}
