/*
 * Base class for TAN response segments. parseSegment reads the process value, the hash, the
 * reference and the challenge, in that order. extractHITAN returns the first HITAN found in a
 * segment list.
 */
package hbci.parser.segments

import com.jaldavik.smob.connector.TanProzess
import hbci.parser.HbciByteArrayInputStream
import hbci.parser.HbciDataInputStream
import hbci.parser.HbciParserException
import hbci.parser.Segment
import kotlin.jvm.JvmStatic

abstract class HITAN : Segment() {
    @JvmField
    var tanProzess: TanProzess = TanProzess.TAN_PROZESS_1
    @JvmField
    var auftragsHashwert: HbciByteArrayInputStream? = null
    @JvmField
    var auftragsreferenz: String? = null
    @JvmField
    var challenge: String? = null
    @Throws(HbciParserException::class)
    public override fun parseSegment(dis: HbciDataInputStream) {
        val value = dis.readString()
        // single throws if no TanProzess constant matches the value, or if more than one does;
        // that exception is not an HbciParserException.
        this.tanProzess = TanProzess.values().single { it.value == value }
        auftragsHashwert = dis.readBin()
        auftragsreferenz = dis.readString()
        challenge = dis.readString()
    }

    companion object {
        const val KENNUNG = "HITAN"
        @JvmStatic
        fun extractHITAN(segments: List<Segment>): HITAN? {
            return segments.filterIsInstance<HITAN>().firstOrNull()
        }
    }
}
