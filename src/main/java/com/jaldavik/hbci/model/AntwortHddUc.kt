/*
 * Serializes five constructor strings as one group, writing the first as a plain string and the
 * other four as binary, with an element separator between neighbours. Parsing is refused, so the
 * group can only be written.
 */
package com.jaldavik.hbci.model

import hbci.parser.Group
import hbci.parser.HbciDataInputStream
import hbci.parser.HbciDataOutputStream
import hbci.parser.HbciParserException

/**
 * HKTAN MQuittungsgruppe
 */
class AntwortHddUc constructor(
    private val atc: String,
    private val applicationCryptogramAc: String,
    private val efIdData: String,
    private val cvr: String,
    private val versionsInfoDerChipTanApplikation: String
) :
    Group() {
    /**
     * Reading this group always fails with HbciParserException instead of returning a value.
     */
    @Throws(HbciParserException::class)
    override fun parseGroup(dis: HbciDataInputStream): Nothing =
        throw HbciParserException("HKTAN7 is sent from client to server only")

    @Throws(HbciParserException::class)
    override fun writeGroup(dos: HbciDataOutputStream) {
        dos.writeString(atc)
        dos.addElementSeperator()
        dos.writeBinary(applicationCryptogramAc)
        dos.addElementSeperator()
        dos.writeBinary(efIdData)
        dos.addElementSeperator()
        dos.writeBinary(cvr)
        dos.addElementSeperator()
        dos.writeBinary(versionsInfoDerChipTanApplikation)
    }
}
