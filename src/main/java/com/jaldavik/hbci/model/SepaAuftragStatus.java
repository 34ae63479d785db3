/*
 * Lists nine order states, each carrying an explicit number from 1 to 9, which byOrdinal maps back
 * to its constant. The numbers run one above Java's ordinal values, so they must not be mixed up
 * with ordinal().
 */
package com.jaldavik.hbci.model;

public enum SepaAuftragStatus {

    IN_TERMINIERUNG(1),

    ABGELEHNT_VON_ERSTER_INKASSOSTELLE(2),

    IN_BEARBEITUNG(3),

    CREDITORENSEITIG_VERARBEITET_BUCHUNG_VERANLASST(4),

    R_TRANSAKTION_VERANLASST(5),

    AUFTRAG_FEHLGESCHLAGEN(6),

    /**
     * Auftrag ausgeführt; Geld ist für Zahlungsempfänger verfügbar
     */
    AUFTRAG_AUSGEFUEHRT_GELD_FUER_ZAHLUNGSEMPFAENGER_VERFUEGBAR(7),

    /**
     * Abgelehnt durch Zahlungsdienstleister des Zahlers
     */
    ABGELEHNT_DURCH_ZAHLUNGSDIENSTLEISTER_DES_ZAHLERS(8),

    /**
     * Abgelehnt durch Zahlungsdienstleister des Zahlungsempfängers
     */
    ABGELEHNT_DURCH_ZAHLUNGSDIENSTLEISTER_DES_ZAHLUNGSEMPFAENGERS(9);

    int status;

    SepaAuftragStatus(final int statusId) {
        this.status = statusId;
    }

    /**
     * Matches the stored status number, not Enum.ordinal(). For example, byOrdinal(1) gives
     * IN_TERMINIERUNG, whose ordinal() is 0. Any number outside 1 to 9 gives null.
     */
    public static SepaAuftragStatus byOrdinal(final int ordinal) {
        for (final SepaAuftragStatus s : SepaAuftragStatus.values()) {
            if (s.status == ordinal) {
                return s;
            }
        }
        return null;
    }
}
