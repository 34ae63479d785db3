/*
 * Parses exactly like HISAL7; its init runs after HISAL7's, so segmentVersion becomes 8.
 */
package hbci.parser.segments

class HISAL8 : HISAL7() {

    companion object {
        const val VERSION = 8
    }

    init {
        segmentVersion = VERSION
    }
}
