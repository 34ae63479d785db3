/*
 * Parses the balance-query parameter group, a single yes/no element. The class is open so
 * version-numbered subclasses reuse the same parsing.
 */
package hbci.parser.groups

import hbci.parser.Group
import hbci.parser.HbciDataInputStream
import hbci.parser.HbciParserException

/**
 * Parameter der Saldenabfrage
 */
open class ParameterSaldenabfrage : Group() {
    /**
     * Stays null until parseGroup has read the element.
     */
    var eingabeAnzahlEintraegeErlaubt: Boolean? = null

    @Throws(HbciParserException::class)
    override fun parseGroup(dis: HbciDataInputStream) {
        // dataElementGroup ::= JNTAG
        eingabeAnzahlEintraegeErlaubt = dis.readBoolean()
    }
}
