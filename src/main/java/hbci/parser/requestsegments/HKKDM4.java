/*
 * Builds version 4 of the segment that sends an electronic customer message. The sender account is
 * a Kontoverbindung2, which also carries the sub-account marker, and there is no currency element.
 * applyData copies the values from a Kundennachricht. writeSegment writes them after whatever
 * HKKDM writes, in this order: account, free text, subject, recipient details.
 */
package hbci.parser.requestsegments;

import com.jaldavik.hbci.model.Kundennachricht;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung2;

/**
 *         Segment zum Senden einer elektronischen Kundennachricht
 */
public class HKKDM4 extends HKKDM
{

    public String empfaengerangaben;

    /**
     * Filled by applyData only when the message has an account number. Otherwise it keeps whatever
     * it held before.
     */
    public Kontoverbindung2 kontoverbindungAuftraggeber;

    public HKKDM4()
    {
        this.segmentVersion = 4;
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

        // The free text follows the account group directly. Its separator is written even when no
        // account group was written.
        outStream.addElementSeperator();
        outStream.writeString(this.freitextmeldung);

        // Subject and recipient details are optional trailing elements. When one is null, its
        // separator is dropped along with its value.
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
        if (kundennachricht != null)
        {

            // All four account fields, including unterkontomerkmal, are copied together into a new
            // group. Any earlier group is replaced, not merged.
            if (kundennachricht.getKontoNummer() != null)
            {
                this.kontoverbindungAuftraggeber = new Kontoverbindung2();
                this.kontoverbindungAuftraggeber.kontoNummer = kundennachricht
                        .getKontoNummer();
                this.kontoverbindungAuftraggeber.kreditinstitutscode = kundennachricht
                        .getKreditinstitutscode();
                this.kontoverbindungAuftraggeber.laenderkennzeichen = kundennachricht
                        .getLaenderkennzeichen();
                this.kontoverbindungAuftraggeber.unterkontomerkmal = kundennachricht
                        .getUnterkontomerkmal();
            }

            // Overwritten unconditionally, so null values in the message clear earlier ones.
            this.freitextmeldung = kundennachricht.getFreitextmeldung();
            this.betreff = kundennachricht.getBetreff();
            this.empfaengerangaben = kundennachricht.getEmpfaengerangaben();
        }
    }
}
