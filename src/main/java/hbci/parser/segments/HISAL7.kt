/*
 * Parses a version-7 balance response segment into the inherited fields, plus one new optional
 * amount. Required groups are created and parsed unconditionally. Each optional group is parsed
 * only when nextGroupOmitted reports it present, and otherwise the field keeps its previous value.
 * Reads must stay in stream order because each one advances the stream.
 */
package hbci.parser.segments

import hbci.parser.HbciDataInputStream
import hbci.parser.groups.Betrag1
import hbci.parser.groups.KontoverbindungInternational1
import hbci.parser.groups.Saldo2
import hbci.parser.groups.Timestamp1

open class HISAL7 : HISAL6() {

    /**
     * lateinit, so reading it before parseSegment runs throws.
     */
    lateinit var kontoverbindungInternational: KontoverbindungInternational1

    var abMonatswechselPfaendbar: Betrag1? = null
    override fun parseSegment(dis: HbciDataInputStream) {
        kontoverbindungInternational = KontoverbindungInternational1()
        kontoverbindungInternational.parseGroup(dis)
        kontoproduktbezeichnung = dis.readString()
        kontowaehrung = dis.readString()
        gebuchterSaldo2 = Saldo2()
        gebuchterSaldo2.parseGroup(dis)
        // This check-then-create pattern makes an omitted group consume nothing beyond its marker
        // and leaves the field untouched.
        if (!dis.nextGroupOmitted()) {
            saldoDerVorgemerktenUmsaetze2 = Saldo2()
            saldoDerVorgemerktenUmsaetze2.parseGroup(dis)
        }
        if (!dis.nextGroupOmitted()) {
            kreditlinie = Betrag1()
            kreditlinie.parseGroup(dis)
        }
        if (!dis.nextGroupOmitted()) {

            verfuegbarerBetrag = Betrag1()
            verfuegbarerBetrag.parseGroup(dis)
        }
        if (!dis.nextGroupOmitted()) {

            bereitsVerfuegterBetrag = Betrag1()
            bereitsVerfuegterBetrag.parseGroup(dis)
        }
        if (!dis.nextGroupOmitted()) {

            ueberziehung = Betrag1()
            ueberziehung.parseGroup(dis)
        }
        if (!dis.nextGroupOmitted()) {

            buchungszeitpunkt = Timestamp1()
            buchungszeitpunkt.parseGroup(dis)
        }
        // The due date is read directly, with no omitted-group check.
        faelligkeit = dis.readDate()
        // Stays null when the trailing group is omitted.
        if (!dis.nextGroupOmitted()) {
            this.abMonatswechselPfaendbar = Betrag1()
            abMonatswechselPfaendbar!!.parseGroup(dis)
        }
    }

    companion object {
        const val VERSION = 7
    }

    init {
        segmentVersion= VERSION
    }
}
