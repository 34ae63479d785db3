/*
 * Assembles the complete credit transfer message for this variant. The two factory methods return
 * a new V2_5 group header or payment information object on each call. toString writes a
 * string-table prefix, the header if present, and every non-null payment information entry in list
 * order. It finishes with the fixed closing tags for CstmrCdtTrfInitn and Document.
 */
package com.jaldavik.hbci.sepa;

import app.strings.StringTable;

/**
 * <pre>
 * {@code
 * Message Root
 * 	+ Group Header
 * 	+ Payment Information 1
 * 	...
 *  + Payment Information n
 *    + CCTI
 * 	  + CCTI
 *    ...
 *    ...
 * }
 * </pre>
 */
public class V2_5CustomerCreditTransferInitiation extends
		CustomerCreditTransferInitiation {

	@Override
	public CustomerCreditTransferInitiationGroupHeader createCustomerCreditTransferInitiationGroupHeader() {
		return new V2_5CustomerCreditTransferInitiationGroupHeader();
	}

	@Override
	public CustomerCreditTransferInitiationPaymentInstructionInformation createCustomerCreditTransferInitiationPaymentInstructionInformation() {
		return new V2_5CustomerCreditTransferInitiationPaymentInstructionInformation();
	}

        @Override
        public String toString() {
            StringBuffer strBuff = new StringBuffer(StringTable.get(17946));

            if (this.getGroupHeader() != null)
                    strBuff.append(this.getGroupHeader().toString());

            if (getPaymentInstructionInformation() != null
                            && getPaymentInstructionInformation().size() > 0) {
                    // A null or empty list writes no payment blocks, leaving only the prefix,
                    // header and closing tags. Null entries inside the list are skipped.
                    for (int i = 0; i < getPaymentInstructionInformation().size(); i++) {
                            Object obj = getPaymentInstructionInformation().elementAt(i);
                            if (obj != null)
                                    strBuff.append(obj.toString());
                    }
            }

        	strBuff.append("</CstmrCdtTrfInitn></Document>");

            return strBuff.toString();
        }
}
