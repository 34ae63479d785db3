/*
 * Builds the full message text for this variant. Both factories return a new V3_0 header or
 * payment information object on each call. toString emits a string-table prefix, the header if
 * set, and every non-null payment information entry in index order. It then appends the fixed
 * CstmrCdtTrfInitn and Document end tags.
 */
package com.jaldavik.hbci.sepa;

import app.strings.StringTable;

public class V3_0CustomerCreditTransferInitiation extends CustomerCreditTransferInitiation {

    @Override
    public CustomerCreditTransferInitiationGroupHeader createCustomerCreditTransferInitiationGroupHeader() {
        return new V3_0CustomerCreditTransferInitiationGroupHeader();
    }

    @Override
    public CustomerCreditTransferInitiationPaymentInstructionInformation createCustomerCreditTransferInitiationPaymentInstructionInformation() {
        return new V3_0CustomerCreditTransferInitiationPaymentInstructionInformation();
    }

    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer(StringTable.get(6695));

        if (this.getGroupHeader() != null) {
            strBuff.append(this.getGroupHeader().toString());
        }

        if (getPaymentInstructionInformation() != null && getPaymentInstructionInformation().size() > 0) {
            // Every list position is visited and null slots are skipped. For example, [a, null]
            // writes only a's block.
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
