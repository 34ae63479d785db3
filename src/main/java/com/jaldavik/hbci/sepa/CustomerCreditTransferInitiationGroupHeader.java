package com.jaldavik.hbci.sepa;

import com.jaldavik.hbci.model.SepaTransfer;

import java.util.Calendar;
import java.util.TimeZone;

import app.strings.StringTable;

/**
 * The group header contains information which is common to the group of credit transfers or mandate related information contained in the message.
 * Das Objekt muss mit einem aktuellen Datum initialisiert werden.
 *
 */
public abstract class CustomerCreditTransferInitiationGroupHeader {

  /** Point-to-point reference, as assigned by the instructing party, and sent to the next party in the chain to unambiguously identify the message. */
  private String msgId = null;

  /** Date and time at which a message was created. */
  private String creDtTm = null;

  /** Number of individual transactions contained in the message.  */
  private String nbOfTxs = null;

  /** Total of all individual amounts included in the group, irrespective of currencies. */
  private String ctrlSum = null;

  /** Party that initiates the payment. */
  private String initgPtyNm = null;

  /**
   * Common fields are set first, then the version hook runs, so subclasses can read or overwrite
   * them. A null transfer throws NullPointerException.
   */
  public void populateWithData(final SepaTransfer sepaTransfer) {

    this.msgId = sepaTransfer.messageId;

    this.populateCreDtTm();

    // Always one transaction per message, matching the single payment block added per populate
    // call.
    this.nbOfTxs = "1";

    this.ctrlSum = SepaUtils.convertToSepaAmount(sepaTransfer.amount);

    this.initgPtyNm = SepaUtils.convertToSepaCharacterSet(sepaTransfer.senderName);

    this.populateWithSpecificData(sepaTransfer);
  }

  /**
   * Builds YYYY-MM-DDTHH:MM:SS followed by "Z" from a UTC calendar. Single-digit
   * parts get the string-table padding value in front.
   */
  private void populateCreDtTm() {
    final Calendar gCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    this.creDtTm = "" + gCal.get(Calendar.YEAR);
    this.creDtTm += "-";
    // Calendar.MONTH is zero-based, so index 0 becomes month 1.
    final int numOfMonth = gCal.get(Calendar.MONTH) + 1;
    // The month is tested numerically and the other parts by string length; both mean a single
    // digit.
    this.appendWithZeroToCreDtTm(numOfMonth < 10, ""
        + numOfMonth);
    this.creDtTm += "-";
    final String date = String.valueOf(gCal.get(Calendar.DATE));
    this.appendWithZeroToCreDtTm(date.length() == 1, date);
    this.creDtTm += "T";
    final String hour = String.valueOf(gCal.get(Calendar.HOUR_OF_DAY));
    this.appendWithZeroToCreDtTm(hour.length() == 1, hour);
    this.creDtTm += ":";
    final String minute = String.valueOf(gCal.get(Calendar.MINUTE));
    this.appendWithZeroToCreDtTm(minute.length() == 1, minute);
    this.creDtTm += ":";
    final String second = String.valueOf(gCal.get(Calendar.SECOND));
    this.appendWithZeroToCreDtTm(second.length() == 1, second);
    // "Z" is appended to the UTC fields exactly as read.
    this.creDtTm = this.creDtTm + "Z";
  }

  private void appendWithZeroToCreDtTm(final boolean cond, final String number) {
    if (cond) {
      this.creDtTm = this.creDtTm + StringTable.get(14364);
    }
    this.creDtTm = this.creDtTm + number;
  }

  public String getMsgId() {
    return this.msgId;
  }

  public String getCreDtTm() {
    return this.creDtTm;
  }

  public String getNbOfTxs() {
    return this.nbOfTxs;
  }

  public String getCtrlSum() {
    return this.ctrlSum;
  }

  public String getInitgPtyNm() {
    return this.initgPtyNm;
  }

  /**
   * Befuellt die fuer die jeweilige PAIN-Version spezifischen Daten.
   *
   * @param sepaTransfer Quelle der Daten
   */
  abstract public void populateWithSpecificData(SepaTransfer sepaTransfer);

}
