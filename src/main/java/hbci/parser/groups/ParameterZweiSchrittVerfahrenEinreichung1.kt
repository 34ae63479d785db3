/*
 * Version 1 of the submission parameters reads the shared elements, then one extra number for the
 * bank-signature security profile at HITAN, then the procedure-parameter list.
 */
package hbci.parser.groups

import hbci.parser.HbciDataInputStream
import hbci.parser.HbciParserException

/**
 * Parameter Zwei-Schritt-Verfahren (Einreichung)
 */
class ParameterZweiSchrittVerfahrenEinreichung1 : ParameterZweiSchrittVerfahrenEinreichung<VerfahrensparameterZweiSchrittVerfahren1>({VerfahrensparameterZweiSchrittVerfahren1()}) {
    var sicherheitsprofilBankenSignaturBeiHITAN: Int = 0

    @Throws(HbciParserException::class)
    override fun parseGroup(dis: HbciDataInputStream) {
        super.parseGroup(dis)

        // dataElementGroup ::= NUM
        sicherheitsprofilBankenSignaturBeiHITAN = dis.readInt()

        // The list must come after the extra number to match the element order in the stream.
        parseVerfahrensparameter(dis)
    }
}
