package com.jaldavik.hbci.sepa;

/**
 * Group header of the SEPA format version 3.0 (pain.001.001.03), written as in version 2.7.
 */
public class V3_0CustomerCreditTransferInitiationGroupHeader extends
        V2_7CustomerCreditTransferInitiationGroupHeader {
}
