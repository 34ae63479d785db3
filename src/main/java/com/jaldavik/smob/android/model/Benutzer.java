package com.jaldavik.smob.android.model;

import com.jaldavik.mobile.android.base.app.SessionStore;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.SepaUtils;

import java.util.HashSet;
import java.util.UUID;
import java.util.Vector;
import java.util.regex.Pattern;

import app.strings.StringTable;

/**
 * Diese Klasse behinhaltet einen <code>com.jaldavik.hbci.model.Benutzer</code> und ergznzt
 * diesen um ins Android-Framework integrierbare Informationen (sog. Entitaeten)
 * . Auf der Klasse arbeitet der <code>DataManager</code> aus dem
 * Android-Framework.
 */
public class Benutzer {

    private static final String TAG = LogUtils.getLogTag(Benutzer.class);

    /**
     * Enum containing the available scopes for storing the pin
     * <p>
     * <b>Note</b> <code>PERSISTANT</code> is preferred if you access the pin
     * via {@link Benutzer#getPin()} or
     * {@link Benutzer#getPinAsString()}. Use
     * {@link Benutzer#getPin(PinType)} to explicitly retrieve
     * <code>SESSION</code>
     */
    public enum PinType {
        /**
         * The pin is kept in the {@link SessionStore}.
         * <p>
         * This enum option has no effect if the Session Pin feature is disabled.
         */
        SESSION, /**
         * Will save the pin until deleted explicitly.
         */
        PERSISTANT
    }

    /**
     * Starts as an empty set, but removeAllKonten sets it to null, so every reader has to check
     * for null.
     */
    private HashSet<Konto> konten = new HashSet<Konto>();
    /** Id of the device registered for AccountAlarm */
    private String deviceId;

    /** Url of the {@link Postfach} for the user */
    private String postfachUrl;

    private String alarmerConfigurationUrl;

    private String erweiterungAllgemein;

    private long id;

    /** Wurde der Benutzer Online hinzugefügt? */
    private boolean wasOnline = false;

    private com.jaldavik.hbci.model.Benutzer hbciBenutzer;

    /**
     * Built once from a string table entry. hasUnreadPostboxMessages uses find(), so a match
     * anywhere in the text counts.
     */
    private static final Pattern PATTERN_UNREAD_POSTBOX_MESSAGES = Pattern.compile(StringTable.get(5525));

    /**
     * Standardkonstruktor.
     */
    public Benutzer() {
        // -1 marks a user whose id has not been set yet.
        this.setId(-1);
    }

    /**
     * Kontruktor zur Initialisierung eines eiem Benutzer zu einem korrespondierenden hbci-Objekt
     *
     * @see com.jaldavik.hbci.model.Benutzer
     */
    public Benutzer(final com.jaldavik.hbci.model.Benutzer hbciBenutzer, final boolean wasOnline) {
        // Runs the default constructor first so the id starts at -1.
        this();
        this.setHbciBenutzer(hbciBenutzer);
        this.wasOnline = wasOnline;
    }

    /**
     * Get the url for the alarmer configuration.
     *
     * @return the url for the alarmer configuration or null if none is available.
     */
    public String getAlarmerConfigurationUrl() {
        return this.alarmerConfigurationUrl;
    }

    /**
     * Set the url for the alarmer configuration
     *
     * @param alarmerConfigurationUrl the url for the alarmer configuration or null if none is available.
     */
    public void setAlarmerConfigurationUrl(final String alarmerConfigurationUrl) {
        this.alarmerConfigurationUrl = alarmerConfigurationUrl;
    }

    /**
     * Get the alarmer configuration url with the login name of this {@link Benutzer} appended to it.
     *
     * @return the url with appended user name
     */
    public String getAlarmerConfigurationUrlwithUser() {
        // The login name is appended only when the URL ends with '='. For 'x?user=' and login
        // 'abc' the result is 'x?user=abc'. Any other URL is returned unchanged. A null login name
        // is appended as the text "null".
        String url = getAlarmerConfigurationUrl();
        if (url != null && url.endsWith("=")) {
            url += getLoginName();
        }
        return url;
    }

    @Override
    public int hashCode() {
        // Hash and equality depend only on the wrapped HBCI user. Two wrappers of equal HBCI users
        // therefore count as one HashSet element, whatever their id, uuid or accounts.
        final int prim = 31;
        int result = 1;
        result = prim * result + (this.getHbciBenutzer() == null ? 0 : this.getHbciBenutzer().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Classes must match exactly, so a subclass instance never equals a Benutzer.
        if (this.getClass() != obj.getClass()) {
            return false;
        }

        final Benutzer other = (Benutzer) obj;

        if (this.getHbciBenutzer() == null) {
            if (other.getHbciBenutzer() != null) {
                return false;
            }
        } else if (!this.getHbciBenutzer().equals(other.getHbciBenutzer())) {
            return false;
        }
        return true;
    }

    /**
     * Uuid of this user
     */
    private UUID uuid;

    /**
     * Returns UUID of entity
     *
     * @return UUID of entity
     */
    public UUID getUuid() {
        return this.uuid;
    }

    /**
     * Setzt Uuid des Benutzers
     *
     * @param uuid of entity
     */
    public void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns ID of entity
     *
     * @return ID of entity
     */
    public long getId() {
        return this.id;
    }

    /**
     * Setzt Id des Benutzers
     *
     * @param id of entity
     */
    public void setId(final long id) {
        this.id = id;
    }

    /**
     * Set the pin for this user and return the amount of apropriate kontos.<br>
     * Note that the {@link Konto}s are not updated.
     *
     * @param pin of user
     * @param sessionOrPersitant scope in which the pin is stored
     * @return number of konten for this user or 0 if the pin was not set
     */
    public int setPin(final char[] pin, final PinType sessionOrPersitant) {
        // SESSION counts as done even when the session pin feature is off and nothing is stored.
        boolean setDone = true;
        switch (sessionOrPersitant) {
            case SESSION:
                if (BankingApplication.getInstance().getFeatureManager()
                        .isSessionPinEnabled()) {
                    // Stored under the prefix "PIN_" and the login name; getPin and resetPin read
                    // and remove the same pair.
                    SessionStore.getInstance().put("PIN_", this.getLoginName(), pin);
                }
                break;
            case PERSISTANT:
                // A null pin is passed on as null, the same call resetPin uses to delete the pin.
                final String passwort = (pin != null) ? String.valueOf(pin) : null;
                // Requires an HBCI user to be set.
                setDone = this.getHbciBenutzer().setPin(passwort);
                break;
        }
        if (setDone) {
            // Wurde das Passwort veraendert, dann ist der Benutzer nun offline
            this.wasOnline = false;
            // Returns the number of linked accounts, or 0 when the set has been cleared to null.
            return (this.konten != null) ? this.konten.size() : 0;
        } else {
            // Also 0 when the HBCI user does not accept the pin, which looks the same as a user
            // without accounts.
            return 0;
        }
    }

    /**
     * 
     * Get the pin as string. It is the same as {@link #getPin()} but a string
     * instead of char[]
     *
     * @see {@link #getPin()}
     * @return String pin
     */
    public String getPinAsString() {
        final char[] pin = this.getPin();
        return (pin != null ? new String(pin) : null);
    }

    /**
     * Get the PIN (if available). Returns the {@link PinType#PERSISTANT} pin if set,
     * otherwise the {@link PinType#SESSION} one.
     *
     * @return char[] pin or null if none available
     */
    public char[] getPin() {
        char[] persistantPin = null;
        // The persistent pin wins; the session store is consulted only when no persistent pin is
        // set.
        if (this.getHbciBenutzer().getPin() != null) {
            persistantPin = this.getHbciBenutzer().getPin().toCharArray();
        }
        if (persistantPin == null) {
            return SessionStore.getInstance().get("PIN_", this.getLoginName(), char[].class);
        }
        return persistantPin;
    }

    /**
     * Get the pin with the explicited {@link PinType}.
     * 
     * @param pinType the type of pin you want to get
     * @return the pin as typed char array or null
     */
    public char[] getPin(final PinType pinType) {
        switch (pinType) {
            case SESSION:
                return SessionStore.getInstance().get("PIN_", this.getLoginName(), char[].class);
            case PERSISTANT:
                if (this.getHbciBenutzer().getPin() != null) {
                    return this.getHbciBenutzer().getPin().toCharArray();
                }
                break;
        }
        return null;
    }

    /**
     * Set the pin value to null (delete it) and remove the session pin
     */
    public void resetPin() {
        // Clears both scopes; requires the HBCI user to be set.
        this.hbciBenutzer.setPin(null);
        final SessionStore sessionStore = SessionStore.getInstance();
        sessionStore.removeValue("PIN_", this.getLoginName());
    }

    /**
     * Liefert referenziertes hbci-Objekt
     *
     * @return referenziertes hbci-Objekt
     */
    public com.jaldavik.hbci.model.Benutzer getHbciBenutzer() {
        return this.hbciBenutzer;
    }

    /**
     * Setzt hbci-Objekt
     *
     * @param hbciBenutzer
     */
    public void setHbciBenutzer(final com.jaldavik.hbci.model.Benutzer hbciBenutzer) {
        this.hbciBenutzer = hbciBenutzer;
    }

    /**
     * Flag ob am Benutzer generierte Konten via einer Onlineverbindung geholt
     * wurden
     *
     * @return true - wenn Konten online geholt wurden
     */
    public boolean isWasOnline() {
        return this.wasOnline;
    }

    /**
     * Setzt Flag ob am Benutzer generierte Konten via einer Onlineverbindung
     * geholt wurden
     *
     * @param wasOnline true wenn Konten online geholt wurden
     */
    public void setWasOnline(final boolean wasOnline) {
        this.wasOnline = wasOnline;
    }

    /**
     * Get the id of the device that is registered for AccountAlarm.
     *
     * @return the Id of the device if available
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Set the id of the device that is registered for AccountAlarm.
     *
     * @param deviceId the Id of the device
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Check for true, if this user uses AccountAlarm.
     *
     * @return true if user uses AccountAlarm
     */
    public boolean usesAccountAlarm() {
        // A non-empty device id means registered; isRegisteredAtAlarmer applies the same test.
        return (this.deviceId != null && this.deviceId.length() > 0);
    }

    /**
     * Get the postbox url
     *
     * @return the url or null if none is available.
     */
    public String getPostfachUrl() {
        return this.postfachUrl;
    }

    /**
     * Set the postbox url
     *
     * @param postfachUrl the url of the postbox or null if none is available.
     */
    public void setPostfachUrl(final String postfachUrl) {
        this.postfachUrl = postfachUrl;
    }

    /**
     * Get the End-to-End Verifikation ESafe URL
     *
     * @return the ESafeUrl or null if none is available.
     */
    public String getESafeUrl() {
        return DataManager.getInstance().getESafeUrl(this);
    }

    /**
     * Test if this {@link Benutzer} hat a postbox url.
     *
     * @return true if it is available
     */
    public boolean hasPostfachUrl() {
        return (this.postfachUrl != null && this.postfachUrl.length() > 0);
    }

    /**
     * Test if this {@link Benutzer} hat a End-to-End Verifikation ESafe URL.
     *
     * @return true if it is available
     */
    public boolean hasESafeUrl() {
        return DataManager.getInstance().hasESafeUrl(this);
    }

    /**
     * Get the name of the bank.
     *
     * @return the bank name or null if none is available
     */
    public String getBankname() {
        if (this.getHbciBenutzer() != null && this.getHbciBenutzer().bank != null && this.getHbciBenutzer().bank
                .bankName != null) {
            return this.getHbciBenutzer().bank.bankName;
        } else {
            return null;
        }
    }

    /**
     * Get the bank code number.
     */
    public String getBankCodeNumber() {
        if (this.getHbciBenutzer() != null) {
            return this.getHbciBenutzer().getBankCodeNumber();
        } else {
            return null;
        }
    }

    /**
     * Set the bank code number. To avoid NullPointerExceptions.
     */
    public void setBankCodeNumber(final String bankCodeNumber) {
        if (this.getHbciBenutzer() != null) {
            // Keeps both copies of the bank code in step; bank.blz is written only when a bank
            // object exists.
            this.getHbciBenutzer().keaBlz = bankCodeNumber;
            if (this.getHbciBenutzer().bank != null) {
                this.getHbciBenutzer().bank.blz = bankCodeNumber;
            }
        }
    }

    /**
     * Get the BIC (bank identifier code) string from any associated account.
     *
     * @return the BIC string from any account of this user. Returns an empty String, if none is set.
     */
    public String getBicFromAccounts() {
        if (this.konten != null) {
            // Returns the first account BIC that passes the offline check. HashSet order is
            // unspecified, so with several valid BICs any one of them may be returned.
            String bic = "";
            for (final Konto k : this.konten) {
                bic = k.getBic();
                if (bic != null && SepaUtils.validateBicOffline(bic)) {
                    return bic;
                }
            }
        }
        // Returns an empty string, never null, when no account has a valid BIC.
        return "";
    }

    public boolean hasKonto() {
        return (this.konten != null && this.konten.size() > 0);
    }

    public boolean hasMultipleKonten() {
        return (this.konten != null && this.konten.size() > 1);
    }

    /**
     * Liefert gelinkte Konten dieses Benutzers
     *
     * @return gelinkte Konten dieses Benutzers
     */
    public HashSet<Konto> getKonten() {
        return this.konten;
    }

    /**
     * Fuegt diesem Benutzer ein Konto hinzu
     *
     * @param konto welches dieser Benutzer hat
     */
    public void addKonto(final Konto konto) {
        // Null accounts are ignored. The account is copied into the HBCI user's list only when it
        // has an underlying account object.
        if (konto != null) {
            if (this.konten == null) {
                this.konten = new HashSet<Konto>();
            }
            // The set drops an equal duplicate, while the HBCI Vector appends regardless.
            this.konten.add(konto);
            if (this.getHbciBenutzer() != null) {
                if (this.getHbciBenutzer().konten == null) {
                    this.getHbciBenutzer().konten = new Vector<>();
                }
                if (konto.getAccount() != null) {
                    this.getHbciBenutzer().konten.add(konto.getAccount());
                }
            }
        }
    }

    /**
     * Loescht ein Konto dieses Users
     *
     * @param konto
     */
    public void removeKonto(final Konto konto) {
        if (konto != null && this.konten != null) {
            this.konten.remove(konto);
            // Vector.remove takes out only the first matching entry of the HBCI list.
            if (konto.getAccount() != null && this.getHbciBenutzer() != null
                    && this.getHbciBenutzer().konten != null) {
                this.getHbciBenutzer().konten.remove(konto.getAccount());
            }
        }
    }

    /**
     * Loescht bestehende Konten dieses Users
     */
    public void removeAllKonten() {
        // Both lists become null, not empty; addKonto creates them again on the next add.
        this.konten = null;
        this.getHbciBenutzer().konten = null;

    }

    public int getBpdVersion() {
        // 0 stands in for the version when there is no HBCI user or handler; the setters do
        // nothing in that case.
        if (this.getHbciBenutzer() != null && this.getHbciBenutzer().bpdUpdHandler != null) {
            return this.getHbciBenutzer().bpdUpdHandler.getBpdVersion();
        } else {
            return 0;
        }
    }

    public void setBpdVersion(final int bpdVersion) {
        if (this.getHbciBenutzer() != null && this.getHbciBenutzer().bpdUpdHandler != null) {
            this.getHbciBenutzer().bpdUpdHandler.setBpdVersion(bpdVersion);
        }
    }

    public int getUpdVersion() {
        if (this.getHbciBenutzer() != null && this.getHbciBenutzer().bpdUpdHandler != null) {
            return this.getHbciBenutzer().bpdUpdHandler.getUpdVersion();
        } else {
            return 0;
        }
    }

    public void setUpdVersion(final int updVersion) {
        if (this.getHbciBenutzer() != null && this.getHbciBenutzer().bpdUpdHandler != null) {
            this.getHbciBenutzer().bpdUpdHandler.setUpdVersion(updVersion);
        }
    }

    /**
     * @return String the kundensystemID
     */
    public String getKundenSystemId() {
        if (this.getHbciBenutzer() != null && this.getHbciBenutzer().bpdUpdHandler != null) {
            return this.getHbciBenutzer().getKundenSystemId();
        } else {
            return null;
        }
    }

    /**
     * Get The Pin input {@link InputRules}
     *
     * @return  the {@link InputRules} for the pin
     */
    public InputRules getPinInputRules() {
        // Requires the HBCI user, its bank and the PT parameters to be present.
        return new InputRules(this.getHbciBenutzer().bank.hbciPtParameters.pinFormat,
                this.getHbciBenutzer().bank.hbciPtParameters.pinLengthMin,
                this.getHbciBenutzer().bank.hbciPtParameters.pinLengthMax);
    }

    /**
     * Get The TAN input {@link InputRules}.
     *
     * @return  the {@link InputRules} for the TAN
     */
    public InputRules getTanInputRules() {
        return new InputRules(this.getHbciBenutzer().bank.hbciPtParameters.tanFormat,
                this.getHbciBenutzer().bank.hbciPtParameters.tanLengthMin,
                this.getHbciBenutzer().bank.hbciPtParameters.tanLengthMax);
    }

    /**
     * Get the pin format (see documentation/specification for details)
     *
     * @return pin format or 0, if none is available.
     */
    public int getPinFormat() {
        // The 0 fallback covers only a missing HBCI user; the bank and PT parameters must exist.
        return (this.getHbciBenutzer() != null ? this.getHbciBenutzer().bank.hbciPtParameters.pinFormat : 0);
    }

    public void setPinFormat(final int pinFormat) {
        this.getHbciBenutzer().bank.hbciPtParameters.pinFormat = pinFormat;
    }

    /**
     * Get the tan format (see documentation/specification for details)
     *
     * @return tan format or 0, if none is available.
     */
    public int getTanFormat() {
        return (this.getHbciBenutzer() != null ? this.getHbciBenutzer().bank.hbciPtParameters.tanFormat : 0);
    }

    public void setTanFormat(final int tanFormat) {
        this.getHbciBenutzer().bank.hbciPtParameters.tanFormat = tanFormat;
    }

    /**
     * @return rzId of the bank parameters or -1 if none is available
     */
    public int getRzId() {
        if (this.getHbciBenutzer() != null && this.getHbciBenutzer().bank != null && this.getHbciBenutzer().bank
                .hbciPtParameters != null) {
            return this.getHbciBenutzer().bank.hbciPtParameters.rzId;
        }
        return -1;
    }

    /**
     * Liefert HBCI Version
     *
     * @return HBCI Version
     */
    public int getHbciVersion() {
        // -1 when the HBCI user, its bank or the PT parameters are missing.
        if (this.getHbciBenutzer() != null && this.getHbciBenutzer().bank != null && this.getHbciBenutzer().bank
                .hbciPtParameters != null) {
            return this.getHbciBenutzer().bank.hbciPtParameters.hbciVersion;
        }
        return -1;
    }

    public String getErweiterungAllgemein() {
        return this.erweiterungAllgemein;
    }

    public void setErweiterungAllgemein(final String erweiterungAllgemein) {
        this.erweiterungAllgemein = erweiterungAllgemein;
    }

    /**
     * Liefert UcaErweiterungAllgemein
     *
     * @return UcaErweiterungAllgemein
     */
    public String getUcaErweiterungAllgemein() {

        return this.getHbciBenutzer() != null ? this.getHbciBenutzer().getUcaErweiterungAllgemein() : null;
    }

    /**
     * Setzt UcaErweiterungAllgemein
     *
     * @param ucaErweiterungAllgemein
     */
    public void setUcaErweiterungAllgemein(final String ucaErweiterungAllgemein) {
        if (this.getHbciBenutzer() != null) {
            this.getHbciBenutzer().setUcaErweiterungAllgemein(ucaErweiterungAllgemein);
        }
    }

    /**
     * Prueft ueber den UCA-BPD/UPD-Handler, ob der Geschaeftsvorfall fuer
     * diesen Benutzer erlaubt ist.
     *
     * @param geschaeftsvorfall
     * @return true wenn erlaubt
     */
    public boolean isUcaGvAllowed(final String geschaeftsvorfall) {
        return this.getHbciBenutzer().ucaBpdUpdHandler.isGvErlaubtFuerUser(geschaeftsvorfall);
    }

    /**
     * @return name of the current tan method or null
     */
    public String getTanVerfahrenName() {
        return this.getHbciBenutzer() != null ? this.getHbciBenutzer().getAktuellesVerfahrenName() : null;
    }

    /**
     * @param code lookup this tan method code
     * @return tanMethodName
     */
    private String getTanVerfahrenName(final String code) {
        return this.getHbciBenutzer() != null ? this.getHbciBenutzer().lookupTanMethodName(code) : null;
    }

    public String getLoginName() {
        return this.getHbciBenutzer() != null ? this.getHbciBenutzer().benutzerKennung : null;
    }

    public void setLoginName(final String loginName) {
        this.getHbciBenutzer().benutzerKennung = loginName;
    }

    public String getCustomerNumber() {
        return this.getHbciBenutzer() != null ? this.getHbciBenutzer().kundenId : null;
    }

    public void setCustomerNumber(final String customerNumber) {
        this.getHbciBenutzer().kundenId = customerNumber;
    }

    /**
     * @return the infoblock hash of the bank or null if none is available
     */
    public String getIkeaInfoblockHash() {
        String ikeailHash = null;
        final com.jaldavik.hbci.model.Benutzer b = this.getHbciBenutzer();

        if (b != null && b.bank != null) {
            ikeailHash = b.bank.getInfoblockHash();
        }

        return ikeailHash;
    }

    /**
     * Get the postbox url with the login name of this {@link Benutzer} appended to it.
     *
     * @return the url with appended user name
     */
    public String getPostfachURLwithUser() {
        String url = this.getPostfachUrl();
        if (url != null && url.endsWith("=")) {
            url += this.getLoginName();
        }
        return url;
    }

    /**
     * Check this {@link Benutzer} for an unread message in its postbox.
     *
     * @return true if there ara unread messages
     */
    public boolean hasUnreadPostboxMessages() {
        // A null extension string means no unread messages.
        return (this.erweiterungAllgemein != null &&
                PATTERN_UNREAD_POSTBOX_MESSAGES.matcher(this.erweiterungAllgemein).find());
    }

    /**
     * True if a user has tan media for tan generator or other tan procedures
     *
     * @return true if the tan medium list is not empty
     */
    public boolean hasTanMedia() {
        // False when there is no HBCI user.
        return (this.hbciBenutzer != null && !this.hbciBenutzer.getTanMediumListe().isEmpty());
    }

    /**
     * Check if a business activity, identified by its hbci segment name, is allowed for this
     * {@link com.jaldavik.hbci.model.Benutzer}
     *
     * @param hbciSegment hbci business activity segment name
     * @return false, if Segmant is not allowed - true if it is
     */
    public boolean isGvAllowed(final String hbciSegment) {
        // A business activity counts as allowed as soon as the BPD holds a segment for it.
        return (this.hbciBenutzer.getBpdUpdHandler().getBpdSegment(hbciSegment) != null);
    }

    /**
     * Get the information if a customer id is required for this bank.
     *
     * @return true if a customer id is required
     */
    public boolean isKundenIdErforderlich() {
        return (this.hbciBenutzer != null && this.hbciBenutzer.bank != null && this.hbciBenutzer.bank
                .hbciPtParameters != null && this.hbciBenutzer.bank.hbciPtParameters.kundenIdErforderlich);
    }

    /**
     * Test if this user is registered at the AccountAlarm service.
     *
     * @return a boolean inficating if this user is registered.
     */
    public boolean isRegisteredAtAlarmer() {
        return (this.deviceId != null && !this.deviceId.isEmpty());
    }

    /**
     * A user is active, if he has no account, or if one of his accounts refers to his id.
     *
     * @return a boolean indicating if this user is the active one.
     */
    public boolean isActive() {
        // A user without accounts is always active.
        if (!this.hasKonto()) {
            return true;
        }

        for (final Konto konto : this.konten) {
            // Compares against each account's owner id, so a user whose id is still -1 matches
            // only accounts that also carry -1.
            if (this.getId() == konto.getBenutzerId()) {
                return true;
            }
        }

        return false;
    }
}
