/*
 * Builds the two-step TAN request segment HKTAN7 from a user, a business transaction, an account
 * and the bank's two-step parameters, either as an object or serialized to text.
 * createHKTAN7AsString calls createHKTAN7 and then writes the finished segment into an in-memory
 * HBCI stream. createHKTAN7 fills each optional field only when the TAN process and the flags in
 * hktanzsvParams call for it. Otherwise the field stays null. The segment number is set last.
 */
package hbci.parser

import com.jaldavik.hbci.model.Bank
import com.jaldavik.hbci.model.Benutzer
import com.jaldavik.hbci.model.BusinessTransaction
import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.hbci.transaction.TanBusinessTransaction
import com.jaldavik.smob.connector.HBCIPTConnector
import com.jaldavik.smob.connector.TanProzess
import com.jaldavik.smob.hbci.HbciStringUtils

import hbci.parser.groups.KontoverbindungInternational1
import hbci.parser.segments.HKTAN7

object HKTAN7Factory {

    fun createHKTAN7AsString(
            benutzer: Benutzer,
            currentTransaction: BusinessTransaction,
            konto: HbciAccount,
            segmentNr: Int,
            zsvAuftragsHashwert: ByteArray?,
            zsvAuftragsreferenz: String?,
            zsvChallengeHddUc: ByteArray?,
            prozess: TanProzess,
            segmentKopf: String?,
            hktanzsvParams: HBCIPTConnector.HKTANZSVParams): String {
        // All field selection happens in createHKTAN7, so the string form and the object form
        // always carry the same content.
        val hktan7 = createHKTAN7(benutzer, currentTransaction, konto, segmentNr,
                zsvAuftragsHashwert, zsvAuftragsreferenz, zsvChallengeHddUc, prozess,
                segmentKopf, hktanzsvParams)

        val baos = HbciByteArrayOutputStream()
        // The segment is serialized through an HbciDataOutputStream layered over the byte buffer,
        // so the text returned below is exactly what writeSegment produced.
        hktan7.writeSegment(HbciDataOutputStream(baos))

        // use closes the buffer after toString has read it, even if toString throws.
        return baos.use { it.toString() }
    }

    fun createHKTAN7(
            benutzer: Benutzer,
            currentTransaction: BusinessTransaction,
            konto: HbciAccount,
            segmentNr: Int,
            zsvAuftragsHashwert: ByteArray?,
            zsvAuftragsreferenz: String?,
            zsvChallengeHddUc: ByteArray?,
            prozess: TanProzess,
            segmentKopf: String?,
            hktanzsvParams: HBCIPTConnector.HKTANZSVParams): HKTAN7 {
        // Wenn ein Segmentkopf vorgegeben ist, nutze diesen,
        // ansonsten die Kennung des Geschaeftsvorfalls
        val segmentName: String?
        segmentName = segmentKopf ?: currentTransaction.kennung

        // Auftraggeberkonto
        var kontoInternational: KontoverbindungInternational1? = null
        // The ordering account is sent only for process 1 and only when the bank parameters
        // require it. In every other case it stays null.
        if (prozess == TanProzess.TAN_PROZESS_1 && hktanzsvParams.auftraggeberkontoErforderlich) {
            kontoInternational = KontoverbindungInternational1.createFromAccount(konto)
        }

        // Challenge-Klasse
        val challengeKlasseStr = hktanzsvParams.challengeKlasse
        var challengeKlasse: Int? = null
        // A null or empty challenge class leaves the field null. Non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        if (!HbciStringUtils.isNullOrEmpty(challengeKlasseStr)) {
            challengeKlasse = Integer.parseInt(challengeKlasseStr)
        }

        // Parameter Challenge-Klasse
        var challenge: String? = null
        // Only a TanBusinessTransaction can supply challenge parameters. For any other transaction
        // type, challenge stays null.
        if (currentTransaction is TanBusinessTransaction) {
            challenge = currentTransaction.getParameterChallengeKlasse(7)
        }

        // Bezeichnung des TAN-Mediums
        val bezeichnungDesTanMediumsStr = hktanzsvParams.bezeichnungDesTanMediumsStr

        // Auftrags-Hashwert
        val auftragsHashwertverfahren = konto.getParameterHITANS(Bank.COMPROTOCOL_HBCIPT).auftragsHashwertverfahren

        var zsvAuftragsHashwertNew: ByteArray? = null
        // The hash value is passed through only for process 1 and only when the bank's hash method
        // is not 0. For example, with method 0 a given zsvAuftragsHashwert is dropped and null is
        // sent.
        if (prozess == TanProzess.TAN_PROZESS_1) {
            if (auftragsHashwertverfahren != 0) {
                zsvAuftragsHashwertNew = zsvAuftragsHashwert
            }
        }

        // Challenge HHD UC
        var antwortHHDUCNew: ByteArray? = null
        // The HHD UC response bytes are included only when the parameters demand them, and
        // otherwise null is sent.
        if (hktanzsvParams.antwortHHDUCerforderlich) {
            antwortHHDUCNew = zsvChallengeHddUc
        }

        // SMS-Abbuchungskonto
        var smsKonto: KontoverbindungInternational1? = null
        // The SMS debit account comes from the user's currently used TAN medium, and only when the
        // parameters require it.
        if (hktanzsvParams.smsAbbuchungskontoErforderlich) {
            smsKonto = benutzer.verwendetesTanMedium.smsAccount
        }

        // Das TAN Segment bauen
        val hktan = HKTAN7(prozess, segmentName, kontoInternational, zsvAuftragsHashwertNew,
                zsvAuftragsreferenz, false, null, smsKonto, challengeKlasse, challenge,
                bezeichnungDesTanMediumsStr, antwortHHDUCNew)
        // Und auf die Segment-Nr setzen
        hktan.segmentNummer = segmentNr
        return hktan
    }
}
