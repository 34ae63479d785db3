/*
 * Picks a PAIN version from the given identifier text, gets the matching
 * CustomerCreditTransferInitiation from its factory and fills it from the transfer. toString
 * prepends the XML declaration; with a null transfer nothing is built and only the declaration is
 * output.
 */
package com.jaldavik.hbci.sepa;

import com.jaldavik.hbci.model.SepaTransfer;

import app.strings.StringTable;

/**
 * Root element of the SEPA credit transfer initiation.
 *
 */
public class CreditTransferInitiation {

  public static final int V2_2 = 22;

  public static final int V2_5 = 25;

  public static final int V2_4 = 24;

  public static final int V2_7 = 27;

  public static final int V3_0 = 30;

  private CustomerCreditTransferInitiation customerCreditTransferInitiation = null;

  public CreditTransferInitiation(final String pain,
    final SepaTransfer sepaTransfer) {

    if (sepaTransfer != null) {

      // Standard, falls keine der folgenden Kennungen passt
      int painVersion = V2_2;

      // A null identifier, or one that contains the string-table marker, keeps the default V2_2.
      if ((pain != null)&&(pain.indexOf(StringTable.get(17174)) <= -1)) {

        final String painIdentifier24 = "001.002.02";
        final String painIdentifier25 = "001.002.03";
        final String painIdentifier27 = "001.003.03";
        final String painIdentifier30 = "001.001.03";

        // Checks run in order and the first match wins, e.g. "pain.001.003.03" gives V2_7.
        if (pain.indexOf(painIdentifier24) > -1) {
          painVersion = V2_4;
        } else if (pain.indexOf(painIdentifier25) > -1) {
          painVersion = V2_5;
        } else if (pain.indexOf(painIdentifier27) > -1) {
          painVersion = V2_7;
        } else if (pain.indexOf(painIdentifier30) > -1) {
          painVersion = V3_0;
        }

      }
      // Unknown versions fall back to V2_2 in create; population must follow creation.
      this.customerCreditTransferInitiation = CustomerCreditTransferInitiation
        .create(painVersion);
      this.customerCreditTransferInitiation.populateWithData(sepaTransfer);
    }
  }

  @Override
  public String toString() {
    final StringBuffer buffer = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    if (this.customerCreditTransferInitiation != null) {
      buffer.append(this.customerCreditTransferInitiation.toString());
    }
    return buffer.toString();
  }

}
