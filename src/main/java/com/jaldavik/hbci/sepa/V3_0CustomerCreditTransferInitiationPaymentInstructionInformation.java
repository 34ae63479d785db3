package com.jaldavik.hbci.sepa;

/**
 * Payment information block of the SEPA format version 3.0 (pain.001.001.03), written as in
 * version 2.7.
 */
public class V3_0CustomerCreditTransferInitiationPaymentInstructionInformation extends
        V2_7CustomerCreditTransferInitiationPaymentInstructionInformation {
}
