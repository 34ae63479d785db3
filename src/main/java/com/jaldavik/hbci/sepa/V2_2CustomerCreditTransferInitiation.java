/*
 * Serializes a whole credit transfer message and supplies the header and payment information
 * objects that fill it. The header factory returns a new V2_2 header on every call. The payment
 * factory returns a new V2_2 block only while the inherited payment list is still empty. toString
 * writes a string-table prefix, then the header, then only the first list entry, and ends with
 * fixed closing tags.
 */
package com.jaldavik.hbci.sepa;

import app.strings.StringTable;

public class V2_2CustomerCreditTransferInitiation extends
        CustomerCreditTransferInitiation {

    @Override
    public CustomerCreditTransferInitiationGroupHeader createCustomerCreditTransferInitiationGroupHeader() {
        return new V2_2CustomerCreditTransferInitiationGroupHeader();
    }

    @Override
    public CustomerCreditTransferInitiationPaymentInstructionInformation createCustomerCreditTransferInitiationPaymentInstructionInformation() {
        // If the list is null or empty, a new block is returned. If the list has any entry, the
        // result is null, so callers must handle a null return here.
        if (super.getPaymentInstructionInformation() == null
                || super.getPaymentInstructionInformation().size() == 0) {
            return new V2_2CustomerCreditTransferInitiationPaymentInstructionInformation();
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer(StringTable.get(7607));

        if (this.getGroupHeader() != null) {
            strBuff.append(this.getGroupHeader().toString());
        }

        if (getPaymentInstructionInformation() != null
                && getPaymentInstructionInformation().size() > 0) {
            // Only index 0 is written. Any later entries are left out of the output.
            Object obj = getPaymentInstructionInformation().elementAt(0);
            if (obj != null) {
                strBuff.append(obj.toString());
            }
        }

        strBuff.append("</pain.001.001.02></Document>");

        return strBuff.toString();
    }
}
