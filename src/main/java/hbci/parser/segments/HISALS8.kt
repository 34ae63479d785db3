/*
 * Parses all HISALS7 elements first, then always reads one ParameterSaldenabfrage1 group that
 * follows them in the stream.
 */
package hbci.parser.segments

import hbci.parser.HbciDataInputStream
import hbci.parser.groups.ParameterSaldenabfrage1

class HISALS8 : HISALS7() {
    /**
     * Null until parseSegment runs.
     */
    var parameterSaldenabfrage: ParameterSaldenabfrage1? = null
    override fun parseSegment(dis: HbciDataInputStream) {
        super.parseSegment(dis)
        parameterSaldenabfrage = ParameterSaldenabfrage1()
        parameterSaldenabfrage!!.parseGroup(dis)
    }

    companion object {
        const val VERSION = 8
    }

    init {
        segmentVersion = VERSION
    }
}
