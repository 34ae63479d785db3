package com.jaldavik.smob.android.transfer;

import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.lib.DateUtils.SimpleDate;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Konto;

/**
 * Basisklasse zur Bestimmung UI-relevanter Anpassungen für die Funktionalitäten
 * "Einzel-Terminüberweisung anlegen" und "Sammel-Terminüberweisung anlegen".
 * 
 * Diese durch Vererbung spezialisierte Logik für verschiedene Transaktionen
 * beinhaltet Geschäftslogik und unterscheidet keine UI-Elemente, d.h. wird
 * nicht in allen Szenarien komplett ausgenutzt (z.B. in der Sammel-Variante).
 * 
 */
abstract public class UiHelperTerminueberweisung implements
        IHelperTerminueberweisung {

    /** Bankkonto des Auftrags. */
    protected Konto mAccount;

    /** Vorlaufzeit innerhalb der Bankparameterdaten. */
    protected SimpleDate mMinVorlaufzeit;

    /** Vorlaufzeit innerhalb der Bankparameterdaten. */
    protected SimpleDate mMaxVorlaufzeit;

    /**
     * mAccount and both lead-time dates belong to each helper instance. The overridable init()
     * runs here, before any subclass constructor body.
     */
    public UiHelperTerminueberweisung(Konto account) {
        mAccount = account;
        this.init();
    }

    /**
     * Liest die minimale und maximale Vorlaufzeit aus den
     * Bankparameterdaten.
     */
    protected void init() {
        this.setMinVorlaufzeit();
        this.setMaxVorlaufzeit();
    }

    private void setMinVorlaufzeit() {
        // readMinVorlaufzeitFromBpd() z.B. für Überweisungen nötig,
        // Daueraufträge hingegen überladen das Verhalten
        int minDays = this.readMinVorlaufzeitFromBpd();
        if (minDays < 1) {
            // Vorlaufzeit darf nicht kleiner-gleich 0 sein
            minDays = 1;
        }
        // A BPD value of 0 or below behaves like 1.
        mMinVorlaufzeit = DateUtils.getNextBanktagSimpleDate(minDays);
    }

    protected abstract int readMinVorlaufzeitFromBpd();

    public SimpleDate getMinVorlaufzeitFromBpd() {
        return mMinVorlaufzeit;
    }

    private void setMaxVorlaufzeit() {
        int maxDays = this.readMaxVorlaufzeitFromBpd();
        // The maximum lead time has the same floor of one day.
        if (maxDays < 1) {
            maxDays = 1;
        }
        mMaxVorlaufzeit = DateUtils.getPrevBanktagSimpleDate(maxDays);
    }

    protected abstract int readMaxVorlaufzeitFromBpd();

    public SimpleDate getMaxVorlaufzeitFromBpd() {
        return mMaxVorlaufzeit;
    }

    /**
     * Prüft Konsistenz des Ausführungsdatums gemäß der Logik,
     * die zwischen ersten und letzten Ausführungstag gleichermaßen gilt.<br>
     * <br>
     * 
     */
    @Override
    public int validateExecutionDate(SimpleDate date) {
        // Maps the bank-day check to a message resource id. Any other result, including a valid
        // date, gives -1, which validateExecDateImportedData treats as success.
        switch (DateUtils.checkBanktag(date, mMinVorlaufzeit, mMaxVorlaufzeit)) {
            case Vergangenheit:
                return R.string.tueb_fehler_vergangenheit;
            case VorMinDatum:
                return R.string.tueb_fehler_vormindat;
            case NachMaxDatum:
                return R.string.tueb_fehler_nachmaxdat;
            case Wochenende:
                return R.string.tueb_fehler_wochenende;
            case Feiertag:
                return R.string.tueb_fehler_feiertag;
            default:
                return -1;
        }
    }

    /**
     * Prüft Konsistenz des ersten Ausführungsdatums aus dem aktuellen Bezug zur
     * Vorlaufzeit des aktuellen Systemdatum, unter Anwendung eines Banktages.<br>
     * <br>
     */
    @Override
    public boolean validateExecDateImportedData(SimpleDate today) {
        return this.validateExecutionDate(today) == -1;
    }

}
