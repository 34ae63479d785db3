/*
 * Writes a version-1 XKNGR segment after its header: the product version, then the customer device
 * id, then the device information. Each is an escaped string preceded by an element separator. The
 * device information defaults to "{}". The segment identifier and version are set on the inherited
 * fields when the object is built.
 */
package hbci.parser.segments

import hbci.parser.HbciDataInputStream
import hbci.parser.HbciDataOutputStream
import hbci.parser.HbciParserException
import hbci.parser.Segment

/**
 * XKNGR 1: carries product version, customer device id and device information.
 */
data class XKNGR(
    private val hbciProductVersion: String,
    private val customerDeviceId: String,
    private val deviceInformation: String = "{}"
) : Segment() {
    init {
        segmentKennung = "XKNGR"
        segmentVersion = 1
    }

    override fun parseSegment(dis: HbciDataInputStream) {
        TODO("Not yet implemented")
    }

    @Throws(HbciParserException::class)
    override fun writeSegment(dos: HbciDataOutputStream) {
        writeHeader(dos)
        dos.addElementSeperator()
        dos.writeString(hbciProductVersion)
        dos.addElementSeperator()
        dos.writeString(customerDeviceId)
        dos.addElementSeperator()
        dos.writeString(deviceInformation)
        dos.addSegmentSeperator()
    }
}
