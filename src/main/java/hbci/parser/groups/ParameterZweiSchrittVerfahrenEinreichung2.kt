/*
 * Version 2 of the submission parameters adds no fields. It reads the shared elements first, then
 * the VerfahrensparameterZweiSchrittVerfahren2 entries until the group ends.
 */
package hbci.parser.groups

import hbci.parser.HbciDataInputStream
import hbci.parser.HbciParserException

/**
 * Parameter Zwei-Schritt-Verfahren (Einreichung)
 */
class ParameterZweiSchrittVerfahrenEinreichung2 : ParameterZweiSchrittVerfahrenEinreichung<VerfahrensparameterZweiSchrittVerfahren2>({VerfahrensparameterZweiSchrittVerfahren2()}) {
    @Throws(HbciParserException::class)
    override fun parseGroup(dis: HbciDataInputStream) {
        super.parseGroup(dis)

        parseVerfahrensparameter(dis)
    }
}
