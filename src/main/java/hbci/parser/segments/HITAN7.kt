/*
 * Inherits HITAN6's parsing and only sets segmentVersion to 7.
 */
package hbci.parser.segments

class HITAN7 : HITAN6() {

    companion object {
        const val VERSION = 7
    }

    init {
        segmentVersion = VERSION
    }
}
