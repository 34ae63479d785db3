package com.jaldavik.hbci.sepa;

/**
 * Group header of this pain.001 version: MsgId, CreDtTm, NbOfTxs, CtrlSum and the initiating
 * party's name, written as in version 2.5.
 */
public class V2_7CustomerCreditTransferInitiationGroupHeader extends
        V2_5CustomerCreditTransferInitiationGroupHeader {
}
