/*
 * Keeps HISALS6's parsing and only sets segmentVersion to 7.
 */
package hbci.parser.segments

open class HISALS7 : HISALS6() {

    companion object {
        const val VERSION = 7
    }

    init {
        segmentVersion =VERSION
    }
}
