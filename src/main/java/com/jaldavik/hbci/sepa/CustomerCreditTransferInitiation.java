package com.jaldavik.hbci.sepa;

import com.jaldavik.hbci.model.SepaTransfer;

import java.util.Vector;

/**
 * The customer credit transfer initiation contains information about the party initiating a credit transfer message. 
 * This information, which contains the group header and payment instructions, will be forwarded through the chain of agents 
 * involved in the settlement of the message.
 *
 */
public abstract class CustomerCreditTransferInitiation {

  private CustomerCreditTransferInitiationGroupHeader groupHeader = null;

  private Vector paymentInstructionInformation = null;

  /**
   * This calls the abstract factory before the subclass constructor runs. An override therefore
   * cannot rely on its own instance fields, which are still unset at that point.
   */
  public CustomerCreditTransferInitiation() {
    this.groupHeader = this.createCustomerCreditTransferInitiationGroupHeader();
    this.paymentInstructionInformation = new Vector();
  }

  /**
   * Erzeugt eine akteull unterstützte Implementierung für das übergebene PAIN Format.
   *
   * @param painVersion
   *        Version, für die eine Implementierung für das CustomerCreditTransferInitiation-Objekt erzeugt werden soll.
   *
   * @return Wird keine bekannte Version übergeben, so wird eine Implementierung für PAIN-Format 2.2 zurückgegeben.
   */
  public static CustomerCreditTransferInitiation create(final int painVersion) {

    // Any value not listed, V2_2 included, falls through to the V2_2 implementation.
    switch (painVersion) {
    case CreditTransferInitiation.V2_4:
      return new V2_4CustomerCreditTransferInitiation();
    case CreditTransferInitiation.V2_5:
      return new V2_5CustomerCreditTransferInitiation();
    case CreditTransferInitiation.V2_7:
      return new V2_7CustomerCreditTransferInitiation();
    case CreditTransferInitiation.V3_0:
      return new V3_0CustomerCreditTransferInitiation();
    default:
      return new V2_2CustomerCreditTransferInitiation();
    }

  }

  /**
   * The header is filled first, then one payment block. Each call appends another block; the
   * vector is never cleared.
   */
  public void populateWithData(final SepaTransfer sepaTransfer) {
    this.groupHeader.populateWithData(sepaTransfer);
    final CustomerCreditTransferInitiationPaymentInstructionInformation cctiPII = this
        .createCustomerCreditTransferInitiationPaymentInstructionInformation();
    // The block is added before it is filled, so it stays in the vector even if filling throws.
    this.paymentInstructionInformation.addElement(cctiPII);
    cctiPII.populateWithData(sepaTransfer);
  }

  public CustomerCreditTransferInitiationGroupHeader getGroupHeader() {
    return this.groupHeader;
  }

  /**
   * Where a credit transfer initiation message will be sent by a debtor
   * (payer) to their debtor agent, then the debtor agent will be the same
   * party as the forwarding agent. When forwarding the message to the
   * creditor agent, in order to initiate the credit transfer, the debtor agent
   * may include the beneficiary details of creditors if these are known. In
   * some cases, the debtor agent may use a third party for the initiation of
   * the transaction (e.g., to an Automated Clearing House). The forwarding
   * agent receiving the credit transfer initiation from the debtor agent is
   * the only agent in this case.
   */
  public Vector getPaymentInstructionInformation() {
    // Returns the live vector, not a copy.
    return this.paymentInstructionInformation;
  }

  /*
   * Abstract methodes
   */

  /**
   * Erzeugt eine neue Instanz der GroupHeader-Klasse, die die aktuelle (Teil-)Implementierung vom CustomerCreditTransferInitiation nutzt.
   *
   * @return Implementierung für die aktuelle CustomerCreditTransferinitiation (PAIN).
   */
  abstract public CustomerCreditTransferInitiationGroupHeader createCustomerCreditTransferInitiationGroupHeader();

  /**
   * Erzeugt eine neue Instanz der PaymentInstructionInformation-Klasse, die die aktuelle (Teil-)Implementierung vom CustomerCreditTransferInitiation nutzt.
   *
   * @return Implementierung für die aktuelle CustomerCreditTransferinitiation (PAIN).
   */
  abstract public CustomerCreditTransferInitiationPaymentInstructionInformation createCustomerCreditTransferInitiationPaymentInstructionInformation();

}
