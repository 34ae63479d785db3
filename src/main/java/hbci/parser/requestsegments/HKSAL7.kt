/*
 * Writes a version-7 balance request segment: the header, a separator, the international account
 * group, another separator, then the elements from the inherited write3to5, closed by the segment
 * separator.
 */
package hbci.parser.requestsegments

import hbci.parser.HbciDataOutputStream
import hbci.parser.groups.KontoverbindungInternational1

open class HKSAL7(var kontoVerbindungInternational: KontoverbindungInternational1) : HKSAL6() {

    override fun writeSegment(dos: HbciDataOutputStream) {
        writeHeader(dos)
        dos.addElementSeperator()
        kontoVerbindungInternational.writeGroup(dos)
        dos.addElementSeperator()
        write3to5(dos)
        dos.addSegmentSeperator()
    }

    companion object {

        const val VERSION = 7
    }

    /**
     * A subclass init runs after this one, so HKSAL8 overwrites segmentVersion.
     */
    init {
        segmentKennung="HKSAL"
        segmentVersion= VERSION
    }
}
