package com.jaldavik.hbci.sepa;

import com.jaldavik.hbci.model.SepaTransfer;

import app.strings.StringTable;

public abstract class CustomerCreditTransferInitiationPaymentInstructionInformation {

  /** Unique identification, as assigned by the initiating party, for the payment information block. */
  private String pmtInfId = null;

  /** Specifies the means of payment that will be used to move the amount of money. */
  private String pmtMtd = null;

  /** Number of individual transactions contained in the payment information group.  */
  private String nbOfTxs = null;

  /** Total of all individual amounts included in the group, irrespective of currencies. */
  private String ctrlSum = null;

  /** Set of elements used to further specify the service or an external service definition used to process the payment information. */
  private String pmtTpInfSvcLvl = null;

  /** Date at which the initiating party requests the clearing agent to process the payment. Usage: This is the date on which the debtor's account is to be debited*/
  private String reqdExctnDt = null;

  /** Party that owes an amount of money to the (ultimate) creditor. */
  private String dbtrNm = null;

  /** Unique identification, as assigned by the debtor, for the debtor's account. */
  private String dbtrAcct = null;

  /** Financial institution servicing an account for the debtor. */
  private String dbtrAgt = null;

  /** Unique identification, as assigned by the initiating party, to unambiguously identify the transaction. */
  private String cdtTrfTxInfEndToEndId = null;

  /** Amount of money to be moved between the debtor and creditor, before deduction of charges, expressed in the currency as ordered by the initiating party. */
  private String cdtTrfTxInfAmt = null;

  /** Party to which an amount of money is due. */
  private String cdtTrfTxInfCdtrNm = null;

  /** Unique identification, as assigned by the creditor, for the creditor's account. */
  private String cdtTrfTxInfCdtrAcct = null;

  /** Financial institution servicing an account for the creditor. */
  private String cdtTrfTxInfCdtrAgt = null;

  /** Underlying reason for the payment transaction. */
  private String cdtTrfTxInfPurpCd = null;

  /** Unstructured remittance information, specified by the debtor, to allow the creditor to match the payment with the items that the payment is intended to settle, such as commercial invoices in an accounts' receivable system. */
  private String cdtTrfTxInfUstrd = null;

  /** Specifies which party/parties will bear the charges associated with the processing of the payment transaction. Values: CRED, DEBT, SHAR und SLEV */
  private String chrgBr = null;

  private String cdtTrfTxInfAmtCcy = null;

  /**
   * Befuellt die allgemeinen Daten aus dem Transfer und danach die versionsspezifischen.
   *
   * @param sepaTransfer Quelle der Daten
   */
  public void populateWithData(final SepaTransfer sepaTransfer) {

    this.pmtInfId = sepaTransfer.messageId;

    this.pmtMtd = StringTable.get(5032);

    // Always "1", matching nbOfTxs in the group header.
    this.nbOfTxs = "1";

    this.ctrlSum = SepaUtils.convertToSepaAmount(sepaTransfer.amount);

    this.pmtTpInfSvcLvl = "SEPA";

    // Without an execution date the fixed value "1999-01-01" is used.
    if (sepaTransfer.ausfuehrungsdatum == null) {
      this.reqdExctnDt = "1999-01-01";
    } else {
      // Formatted as YYYY-MM-DD via fromCalendarToDat.
      this.reqdExctnDt = SepaUtils.fromCalendarToDat(sepaTransfer.ausfuehrungsdatum);
    }

    this.dbtrNm = SepaUtils.convertToSepaCharacterSet(sepaTransfer.senderName);

    // IBAN and BIC are copied unchanged; only the name and reference fields go through the SEPA
    // character filter.
    this.dbtrAcct = sepaTransfer.senderIban;

    this.dbtrAgt = sepaTransfer.senderBic;

    // A null or empty end-to-end id is replaced by "NOTPROVIDED".
    if ((sepaTransfer.endToEndId == null)||(sepaTransfer.endToEndId.length() == 0)) {
      this.cdtTrfTxInfEndToEndId = "NOTPROVIDED";
    } else {
      this.cdtTrfTxInfEndToEndId = sepaTransfer.endToEndId;
    }

    if (sepaTransfer.amount != null) {
      this.cdtTrfTxInfAmt = SepaUtils.convertToSepaAmount(sepaTransfer.amount);
      // The currency is always "EUR" when an amount is present.
      this.cdtTrfTxInfAmtCcy = "EUR";
    }

    this.cdtTrfTxInfCdtrNm = SepaUtils.convertToSepaCharacterSet(sepaTransfer.receiverName);

    this.cdtTrfTxInfCdtrAcct = sepaTransfer.receiverIban;

    this.cdtTrfTxInfCdtrAgt = sepaTransfer.receiverBic;

    this.cdtTrfTxInfPurpCd = sepaTransfer.purposeCode;

    // The reference is filtered like the names: disallowed characters are dropped and '&' is
    // escaped.
    this.cdtTrfTxInfUstrd = SepaUtils.convertToSepaCharacterSet(sepaTransfer.reference);

    // The charge bearer is always "SLEV"; subclasses may change it in populateWithSpecificData.
    this.chrgBr = "SLEV";

    this.populateWithSpecificData(sepaTransfer);
  }

  public String getPmtInfId() {
    return this.pmtInfId;
  }

  public String getPmtMtd() {
    return this.pmtMtd;
  }

  public String getNbOfTxs() {
    return this.nbOfTxs;
  }

  public String getCtrlSum() {
    return this.ctrlSum;
  }

  public String getPmtTpInfSvcLvl() {
    return this.pmtTpInfSvcLvl;
  }

  public String getReqdExctnDt() {
    return this.reqdExctnDt;
  }

  public String getDbtrNm() {
    return this.dbtrNm;
  }

  public String getDbtrAcct() {
    return this.dbtrAcct;
  }

  public String getDbtrAgt() {
    return this.dbtrAgt;
  }

  public String getCdtTrfTxInfEndToEndId() {
    return this.cdtTrfTxInfEndToEndId;
  }

  public String getCdtTrfTxInfAmt() {
    return this.cdtTrfTxInfAmt;
  }

  public String getCdtTrfTxInfCdtrNm() {
    return this.cdtTrfTxInfCdtrNm;
  }

  public String getCdtTrfTxInfCdtrAcct() {
    return this.cdtTrfTxInfCdtrAcct;
  }

  public String getCdtTrfTxInfCdtrAgt() {
    return this.cdtTrfTxInfCdtrAgt;
  }

  public String getCdtTrfTxInfPurpCd() {
    return this.cdtTrfTxInfPurpCd;
  }

  public String getCdtTrfTxInfUstrd() {
    return this.cdtTrfTxInfUstrd;
  }

  public String getCdtTrfTxInfAmtCcy() {
    return this.cdtTrfTxInfAmtCcy;
  }

  public String getChrgBr() {
    return this.chrgBr;
  }

  /**
   * Befuellt die fuer die jeweilige PAIN-Version spezifischen Daten.
   *
   * @param sepaTransfer Quelle der Daten
   */
  abstract public void populateWithSpecificData(SepaTransfer sepaTransfer);
}
