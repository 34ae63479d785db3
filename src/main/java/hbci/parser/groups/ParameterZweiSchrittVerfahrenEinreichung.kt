/*
 * Base for the two-step submission parameter group, generic over the procedure-parameter entry
 * type. parseGroup reads the three shared leading elements. Subclasses call it first, may read
 * their own extra elements, then call parseVerfahrensparameter, which creates entries through
 * parameterFactory and parses them until the group ends.
 */
package hbci.parser.groups

import hbci.parser.Group
import hbci.parser.HbciDataInputStream
import hbci.parser.HbciParserException

/**
 * Parameter Zwei-Schritt-Verfahren (Einreichung)
 */
abstract class ParameterZweiSchrittVerfahrenEinreichung<T : VerfahrensparameterZweiSchrittVerfahren>(
    private val parameterFactory: () -> T
) : Group() {
    var einschrittVerfahrenErlaubt: Boolean = false
    var mehrAlsEinTanPflichtigerAuftragProNachrichtErlaubt: Boolean = false
    /**
     * HKTAN7Factory sends no order hash when this is 0.
     */
    var auftragsHashwertverfahren: Int = 0

    val verfahrensparameterZweiSchrittVerfahren: MutableList<T> = ArrayList<T>()

    @Throws(HbciParserException::class)
    override fun parseGroup(dis: HbciDataInputStream) {
        // dataElementGroup ::= JNTAG
        einschrittVerfahrenErlaubt = dis.readBoolean()

        // dataElementGroup ::= JNTAG
        mehrAlsEinTanPflichtigerAuftragProNachrichtErlaubt = dis.readBoolean()

        // dataElementGroup ::= NUM
        auftragsHashwertverfahren = dis.readInt()
    }

    /**
     * The do-while always parses at least one entry before checking endOfGroup. Entries are
     * appended, so a second call adds to the existing list instead of replacing it.
     */
    @Throws(HbciParserException::class)
    fun parseVerfahrensparameter(dis: HbciDataInputStream) {
        do {
            val verfahrensparameterZweiSchrittVerfahren = this.parameterFactory()
            verfahrensparameterZweiSchrittVerfahren.parseGroup(dis)
            this.verfahrensparameterZweiSchrittVerfahren.add(verfahrensparameterZweiSchrittVerfahren)
        } while (!dis.endOfGroup())
    }
}
