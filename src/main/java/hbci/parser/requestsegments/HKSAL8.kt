/*
 * Uses HKSAL7's wire layout unchanged; its init runs after HKSAL7's, so segmentVersion ends up as
 * 8.
 */
package hbci.parser.requestsegments

import hbci.parser.groups.KontoverbindungInternational1

class HKSAL8(kontoVerbindungInternational: KontoverbindungInternational1) :
    HKSAL7(kontoVerbindungInternational) {

    companion object {
        const val VERSION = 8
    }

    init {
        segmentKennung = "HKSAL"
        segmentVersion = VERSION
    }
}
