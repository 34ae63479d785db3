/*
 * Parses the parent segment's elements first, then reads a version-7 submission parameter group
 * from the same stream. The group is stored through a generic cast, so parsing must follow
 * super.parseSegment.
 */
package hbci.parser.segments

import hbci.parser.HbciDataInputStream
import hbci.parser.groups.ParameterZweiSchrittVerfahrenEinreichung
import hbci.parser.groups.ParameterZweiSchrittVerfahrenEinreichung7
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren7
import app.strings.O

class HITANS7 : HITANS<VerfahrensparameterZweiSchrittVerfahren7>() {
    override fun parseSegment(dis: HbciDataInputStream) {
        super.parseSegment(dis)
        // The cast's generic argument is unchecked at runtime; the field's element type rests only
        // on this declaration.
        this.parameterZweiSchrittVerfahrenEinreichung =
        ParameterZweiSchrittVerfahrenEinreichung7() as ParameterZweiSchrittVerfahrenEinreichung<VerfahrensparameterZweiSchrittVerfahren7>
                parameterZweiSchrittVerfahrenEinreichung.parseGroup(dis)
    }

    companion object {
        const val VERSION = 7
    }

    init {
        segmentKennung = O.a(2907)
        segmentVersion = VERSION
    }
}
