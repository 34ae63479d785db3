/*
 * Builds the outgoing HKTAN version 7 segment for a TAN process. It can only be written, never
 * parsed. writeSegment writes the header, then twelve data elements in a fixed order, each
 * preceded by an element separator, and ends with a segment separator. An optional value that is
 * null, or for strings also empty, leaves its element empty, so every later element keeps its
 * position. The init block sets the inherited identifier and version when the segment is
 * constructed.
 */
package hbci.parser.segments

import com.jaldavik.smob.connector.TanProzess

import hbci.parser.HbciDataInputStream
import hbci.parser.HbciDataOutputStream
import hbci.parser.HbciParserException
import hbci.parser.Segment
import hbci.parser.groups.KontoverbindungInternational1

class HKTAN7(
    val tanProzess: TanProzess,
    val segmentKennungGv: String?,
    val kontoverbindungInternationalAuftraggeber: KontoverbindungInternational1?,
    val auftragsHashwert: ByteArray?,
    val auftragsReferenz: String?,
    val weitereTanFolgt: Boolean,
    val auftragStornieren: Boolean?,
    val smsAbbuchungsKonto: KontoverbindungInternational1?,
    val challengeKlasse: Int?,
    val parameterChallengeKlasse: String?,
    val bezeichnungTanMedium: String?,
    val antwortHddUc: ByteArray?
) : Segment() {
    @Throws(HbciParserException::class)
    override fun parseSegment(dis: HbciDataInputStream): Nothing {
        // Any attempt to read this segment from a stream fails here.
        throw HbciParserException("HKTAN7 is sent from client to server only")
    }

    override fun writeSegment(dos: HbciDataOutputStream) {
        writeHeader(dos)

        dos.addElementSeperator()
        dos.writeString(tanProzess.value)

        dos.addElementSeperator()
        // Null and "" give the same result: only the separator is written, so two separators end
        // up next to each other.
        if (segmentKennungGv.isNullOrEmpty()) {
        } else {
            dos.writeString(segmentKennungGv)
        }

        dos.addElementSeperator()
        if (kontoverbindungInternationalAuftraggeber == null) {
        } else {
            kontoverbindungInternationalAuftraggeber.writeGroup(dos)
        }

        dos.addElementSeperator()
        if (auftragsHashwert == null) {
        } else {
            dos.writeBinary(auftragsHashwert)
        }

        dos.addElementSeperator()
        // The literal "noref" is treated like a missing reference and leaves the element empty.
        if (auftragsReferenz.isNullOrEmpty() || auftragsReferenz == "noref") {
        } else {
            dos.writeString(auftragsReferenz)
        }

        dos.addElementSeperator()
        // This flag is always written, unlike the nullable cancel flag that follows.
        dos.writeBoolean(weitereTanFolgt)

        dos.addElementSeperator()
        if (auftragStornieren == null) {
        } else {
            dos.writeBoolean(auftragStornieren)
        }

        dos.addElementSeperator()
        if (smsAbbuchungsKonto == null) {
        } else {
            smsAbbuchungsKonto.writeGroup(dos)
        }

        dos.addElementSeperator()
        if (challengeKlasse == null) {
        } else {
            dos.writeInt(challengeKlasse)
        }

        dos.addElementSeperator()
        if (parameterChallengeKlasse.isNullOrEmpty()) {
        } else {
            // This is the only string element written without escaping, so any escaping it needs
            // must already be in the value.
            dos.writeStringWithoutEscaping(parameterChallengeKlasse)
        }

        dos.addElementSeperator()
        if (bezeichnungTanMedium.isNullOrEmpty()) {
        } else {
            dos.writeString(bezeichnungTanMedium)
        }

        dos.addElementSeperator()
        if (antwortHddUc == null) {
        } else {
            dos.writeBinary(antwortHddUc)
        }

        // The segment is closed after the twelfth element.
        dos.addSegmentSeperator()
    }

    init {
        segmentKennung = KENNUNG
        segmentVersion = VERSION
    }

    companion object {
        const val KENNUNG = "HKTAN"
        const val VERSION = 7
    }
}
