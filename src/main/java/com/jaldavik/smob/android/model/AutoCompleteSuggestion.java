package com.jaldavik.smob.android.model;

import com.jaldavik.smob.android.lib.SepaUtils;

/**
 * Bean object to hold a beneficiarys name and one account transaction
 * 
 */
public class AutoCompleteSuggestion extends AutoCompleteListItem {

    private String betrag;
    private String bic;
    private String blz;
    private String empfaenger;
    private String iban;
    private String kto;
    private boolean sepa;

    /**
     * Defaults to false; it can also be set from an int flag through setVorlage(int).
     */
    private boolean vorlage = false;
    private String vwz;

    /**
     * get the beneficiary's name
     *
     * @return the beneficiary's name
     */
    public String getEmpfaenger() {
        return this.empfaenger;
    }

    /**
     * @return the sepa
     */
    public boolean isSepa() {
        return this.sepa;
    }

    /**
     * @param sepa
     *            the sepa to set
     */
    public void setSepa(final boolean sepa) {
        this.sepa = sepa;
    }

    /**
     * set the beneficiary's name
     *
     * @param empfaenger
     */
    public void setEmpfaenger(final String empfaenger) {
        this.empfaenger = empfaenger;
    }

    /**
     * @return the iban
     */
    public String getIban() {
        return this.iban;
    }

    /**
     * @param iban
     *            the iban to set
     */
    public void setIban(final String iban) {
        this.iban = iban;
    }

    /**
     * @return the bic
     */
    public String getBic() {
        return this.bic;
    }

    /**
     * @param bic
     *            the bic to set
     */
    public void setBic(final String bic) {
        this.bic = bic;
    }

    /**
     * @return the kto
     */
    public String getKto() {
        return this.kto;
    }

    /**
     * @param kto
     *            the kto to set
     */
    public void setKto(final String kto) {
        this.kto = kto;
    }

    /**
     * @return the blz
     */
    public String getBlz() {
        return this.blz;
    }

    /**
     * @param blz
     *            the blz to set
     */
    public void setBlz(final String blz) {
        this.blz = blz;
    }

    /**
     * @return the vorlage
     */
    public boolean isVorlage() {
        return this.vorlage;
    }

    /**
     * @param vorlage
     *            the vorlage to set
     */
    public void setVorlage(final boolean vorlage) {
        this.vorlage = vorlage;
    }

    /**
     * set the vorlage state by an int.
     *
     * @param vorlage no vorlage (!= 1) or vorlage (1)
     */
    public void setVorlage(final int vorlage) {
        // Only exactly 1 gives true; 0, -1, 2 or any other value gives false.
        if (vorlage == 1) {
            setVorlage(true);
        } else {
            setVorlage(false);
        }
    }

    /**
     * @return the betrag
     */
    public String getBetrag() {
        return this.betrag;
    }

    /**
     * @param betrag
     *            the betrag to set
     */
    public void setBetrag(final String betrag) {
        this.betrag = betrag;
    }

    /**
     * @return the vwz
     */
    public String getVwz() {
        return this.vwz;
    }

    /**
     * @param vwz
     *            the vwz to set
     */
    public void setVwz(final String vwz) {
        this.vwz = vwz;
    }

    @Override
    public String toString() {
        // The text form is the beneficiary's name alone, or null if no name was set.
        return this.getEmpfaenger();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AutoCompleteSuggestion) {
            final AutoCompleteSuggestion other = (AutoCompleteSuggestion) o;
            // Two suggestions are equal when the other's account number or IBAN is non-null and
            // matches this one's. Name, amount and purpose text are ignored. An item with neither
            // kto nor iban set is equal only to itself.
            if (other.getKto() != null && other.getKto().equals(this.getKto()) ||
                other.getIban() != null && other.getIban().equals(this.getIban())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns if this AutoComplete item is valid, so if it is from type sepa, contains
     * a valid iban and either no bic or a valid one.
     * 
     * @return boolean if item is valid Sepa item.
     */
    public boolean isValid () {
        // Requires the SEPA flag and a non-empty IBAN that passes the format check. The null and
        // empty checks run before validation, so the validator never sees an empty IBAN.
        if (isSepa() && this.iban != null && !this.iban.isEmpty() && SepaUtils.validateIbanFormat(this.iban)) {
            // A missing or empty BIC is accepted; only a non-empty BIC has to pass the offline
            // check.
            if (this.bic == null || this.bic.isEmpty() || SepaUtils.validateBicOffline(this.bic)) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean isSection() {
        return false;
    }
}
