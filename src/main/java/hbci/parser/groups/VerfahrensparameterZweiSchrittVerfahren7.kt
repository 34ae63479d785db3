/*
 * Reads one parameter group describing a two-step TAN procedure from an HBCI input stream. It
 * fills both the inherited fields and the version-specific ones in a single pass. parseGroup
 * consumes the data elements strictly in stream order, and each read advances the stream.
 * Reordering, adding or dropping a read therefore shifts every later value into the wrong field.
 * Most properties have private setters, so only parsing assigns them;
 * maximaleAnzahlStatusabfragenDecoupled and automatisierteStatusabfragenErlaubt have public
 * setters.
 */
package hbci.parser.groups

import hbci.parser.HbciDataInputStream

class VerfahrensparameterZweiSchrittVerfahren7 : VerfahrensparameterZweiSchrittVerfahren() {

    var dkTanVerfahren: String?=null
        private set

    var versiondkTanVerfahren: String?=null
        private set

    var maximaleLaengeDesRueckgabewertes = 0
        private set

    var mehrfachTanErlaubt: Boolean =false
        private set

    var tanZeitUndDialogBezug: String?=null
        private set

    var auftragsstornoErlaubt: Boolean=false
        private set

    var smsAbbuchungskontoErforderlich: String?=null
        private set

    var auftraggeberkontoErforderlich: String?=null
        private set

    var challengeStrukturiert: Boolean=false
        private set

    var initialisierungsmodus: String?=null
        private set

    var antwortHHDUCerforderlich: Boolean=false
        private set

    var maximaleAnzahlStatusabfragenDecoupled = 0

    var wartezeitVorErsterStatusabfrage = 0
        private set

    var wartezeitVorNaechsterStatusabfrage = 0
        private set

    var manuelleBestaetigungMoeglich: Boolean=false
        private set

    var automatisierteStatusabfragenErlaubt: Boolean=false

    /**
     * Every element is read unconditionally in a fixed sequence, with no omitted-element checks,
     * so the stream must supply all of them in this order.
     */
    public override fun parseGroup(dis: HbciDataInputStream) {
        // Only this first element is read without escape handling; every other string uses
        // readString.
        sicherheitsfunktionKodiert = dis.readStringWithoutEscaping()
        tanProzess = dis.readInt()
        technischeIdentifikationTanVerfahren = dis.readString()
        dkTanVerfahren = dis.readString()
        versiondkTanVerfahren = dis.readString()
        nameDesZweiSchrittVerfahrens = dis.readString()
        maximaleLaengedesTanEingabewertes = dis.readInt()
        erlaubtesFormat = dis.readInt()
        textZurBelegungDesRueckgabewertes = dis.readString()
        maximaleLaengeDesRueckgabewertes = dis.readInt()
        mehrfachTanErlaubt = dis.readBoolean()
        tanZeitUndDialogBezug = dis.readString()
        auftragsstornoErlaubt = dis.readBoolean()
        smsAbbuchungskontoErforderlich = dis.readString()
        auftraggeberkontoErforderlich = dis.readString()
        challengeKlasseErforderlich = dis.readBoolean()
        challengeStrukturiert = dis.readBoolean()
        initialisierungsmodus = dis.readString()
        bezeichnungDesTanMediumsErforderlich = dis.readString()
        antwortHHDUCerforderlich = dis.readBoolean()
        anzahlUnterstuetzterAktverTanMedien = dis.readInt()
        // The last five reads cover the decoupled status-query settings: a count, two wait times,
        // and two flags.
        maximaleAnzahlStatusabfragenDecoupled = dis.readInt()
        wartezeitVorErsterStatusabfrage = dis.readInt()
        wartezeitVorNaechsterStatusabfrage = dis.readInt()
        manuelleBestaetigungMoeglich = dis.readBoolean()
        automatisierteStatusabfragenErlaubt = dis.readBoolean()
    }
}
