package com.jaldavik.hbci.request;

/**
 * The Class AccountSetupRequest.
 */
public class AccountSetupRequest {

  /** The account name. */
  private final String kontoName;

  /** The benutzer kennung. */
  private final String benutzerKennung;

  /** The kunden id. */
  private final String kundenId;

  /** The pin. */
  private final String pin;

  /** The konto inhaber. */
  private final String kontoInhaber;

  /** The konto nummer. */
  private final String kontoNummer;

  /** The manual account setup. */
  private final boolean manualAccountSetup;


  /** The use HIUPD account type. */
  private final boolean useHIUPDAccountType;

  /**
   * Instantiates a new AccountSetup request.
   *
   * @param benutzerKennung
   *        the benutzer kennung
   * @param pin
   *        the pin
   */
  public AccountSetupRequest(final String benutzerKennung, final String pin) {
    // The Kunden-ID defaults to the Benutzerkennung when none is given.
    this(benutzerKennung, benutzerKennung, pin);
  }

  /**
   * Instantiates a new AccountSetup request.
   *
   * @param benutzerKennung
   *        the benutzer kennung
   * @param kundenId
   *        the kunden id
   * @param pin
   *        the pin
   */
  public AccountSetupRequest(final String benutzerKennung,
    final String kundenId, final String pin) {
    // Without account details the request is an automatic setup: owner, number and name stay null
    // and manualAccountSetup is false.
    this.benutzerKennung = benutzerKennung;
    this.kundenId = kundenId;
    this.pin = pin;
    this.kontoInhaber = null;
    this.kontoNummer = null;
    this.kontoName = null;
    this.manualAccountSetup = false;
    this.useHIUPDAccountType = false;
  }

  /**
   * Instantiates a new AccountSetup request.
   *
   * @param benutzerKennung
   *        the benutzer kennung
   * @param kundenId
   *        the kunden id
   * @param pin
   *        the pin
   * @param useHIUPDAccountType
   *        the hiupd flag
   */
  public AccountSetupRequest(final String benutzerKennung,
    final String kundenId, final String pin, final boolean useHIUPDAccountType) {
    // Same as the three-argument constructor, except that the HIUPD flag is taken from the caller.
    this.benutzerKennung = benutzerKennung;
    this.kundenId = kundenId;
    this.pin = pin;
    this.kontoInhaber = null;
    this.kontoNummer = null;
    this.kontoName = null;
    this.manualAccountSetup = false;
    this.useHIUPDAccountType = useHIUPDAccountType;
  }

  /**
   * Instantiates a new AccountSetup request.
   *
   * @param benutzerKennung
   *        the benutzer kennung
   * @param kundenId
   *        the kunden id
   * @param pin
   *        the pin
   * @param kontoInhaber
   *        the konto inhaber
   * @param kontoNummer
   *        the konto nummer
   * @param kontoname
   *        the name associated with the account
   */
  public AccountSetupRequest(final String benutzerKennung,
    final String kundenId, final String pin, final String kontoInhaber,
    final String kontoNummer, final String kontoname) {
    // Passing owner, number and name marks the request as a manual setup. Only this constructor
    // and the next one set manualAccountSetup to true.
    this.benutzerKennung = benutzerKennung;
    this.kundenId = kundenId;
    this.pin = pin;
    this.kontoInhaber = kontoInhaber;
    this.kontoNummer = kontoNummer;
    this.kontoName = kontoname;
    this.manualAccountSetup = true;
    this.useHIUPDAccountType = false;
  }

  /**
   * Instantiates a new AccountSetup request.
   *
   * @param benutzerKennung
   *        the benutzer kennung
   * @param kundenId
   *        the kunden id
   * @param pin
   *        the pin
   * @param kontoInhaber
   *        the konto inhaber
   * @param kontoNummer
   *        the konto nummer
   * @param kontoname
   *        the name associated with the account
   * @param useHIUPDAccountType
   *        the hiupd flag
   */
  public AccountSetupRequest(final String benutzerKennung,
    final String kundenId, final String pin, final String kontoInhaber,
    final String kontoNummer, final String kontoname, final boolean useHIUPDAccountType) {
    // Manual setup as above, with the HIUPD flag taken from the caller.
    this.benutzerKennung = benutzerKennung;
    this.kundenId = kundenId;
    this.pin = pin;
    this.kontoInhaber = kontoInhaber;
    this.kontoNummer = kontoNummer;
    this.kontoName = kontoname;
    this.manualAccountSetup = true;
    this.useHIUPDAccountType = useHIUPDAccountType;
  }

  /**
   * @return the kontoName
   */
  public String getKontoName() {
    // Null unless the request was built with account details.
    return kontoName;
  }

  /**
   * Gets the benutzer kennung.
   *
   * @return the benutzer kennung
   */
  public String getBenutzerKennung() {
    return this.benutzerKennung;
  }

  /**
   * Gets the kunden id.
   *
   * @return the kunden id
   */
  public String getKundenId() {
    return this.kundenId;
  }

  /**
   * Gets the pin.
   *
   * @return the pin
   */
  public String getPin() {
    return this.pin;
  }

  /**
   * Gets the konto inhaber.
   *
   * @return the konto inhaber
   */
  public String getKontoInhaber() {
    return this.kontoInhaber;
  }

  /**
   * Gets the konto nummer.
   *
   * @return the konto nummer
   */
  public String getKontoNummer() {
    return this.kontoNummer;
  }

  /**
   * Checks if manual AccountSetup requested.
   *
   * @return true, if is manual AccountSetup
   */
  public boolean isManualAccountSetup() {
    // True exactly when the request was constructed with owner, number and name.
    return this.manualAccountSetup;
  }

  /**
   * Checks the flag of the hiupd account type for this account setup request.
   *
   * @return the flag
   */
  public boolean isUseHIUPDAccountType() {
    return this.useHIUPDAccountType;
  }
}
