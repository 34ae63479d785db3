/*
 * Produces the whole message for this variant. Each factory call returns a new V2_7 header or
 * payment information object. toString writes a string-table prefix, then the header if present,
 * then every non-null payment information entry in index order. It closes with fixed
 * CstmrCdtTrfInitn and Document end tags.
 */
package com.jaldavik.hbci.sepa;

import app.strings.StringTable;

public class V2_7CustomerCreditTransferInitiation extends CustomerCreditTransferInitiation {

    @Override
    public CustomerCreditTransferInitiationGroupHeader createCustomerCreditTransferInitiationGroupHeader() {
        return new V2_7CustomerCreditTransferInitiationGroupHeader();
    }

    @Override
    public CustomerCreditTransferInitiationPaymentInstructionInformation createCustomerCreditTransferInitiationPaymentInstructionInformation() {
        return new V2_7CustomerCreditTransferInitiationPaymentInstructionInformation();
    }

    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer(StringTable.get(18880));

        if (this.getGroupHeader() != null) {
            strBuff.append(this.getGroupHeader().toString());
        }

        // A null or empty list contributes nothing. Otherwise every non-null entry is written,
        // e.g. three entries give three blocks in list order.
        if (getPaymentInstructionInformation() != null && getPaymentInstructionInformation().size() > 0) {
            for (int i = 0; i < getPaymentInstructionInformation().size(); i++) {
                Object obj = getPaymentInstructionInformation().elementAt(i);
                if (obj != null) {
                    strBuff.append(obj.toString());
                }
            }
        }

        strBuff.append("</CstmrCdtTrfInitn></Document>");

        return strBuff.toString();
    }
}
