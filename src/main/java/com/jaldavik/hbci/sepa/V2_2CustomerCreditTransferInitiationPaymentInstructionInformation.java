/*
 * Renders one payment information block, holding a single credit transfer transaction, as a flat
 * XML fragment. toString starts from a string-table prefix. It then appends inherited getter
 * values between literal tags in a fixed order: payment id, method, service level and execution
 * date, then the debtor, charge bearer, end-to-end id and amount, and finally the creditor agent,
 * name and account. Names, accounts, BICs, the end-to-end id and remittance text pass through the
 * local escapeXml. Method, codes, date, currency and amount are appended unchanged.
 * populateWithSpecificData adds nothing.
 */
package com.jaldavik.hbci.sepa;

import com.jaldavik.hbci.model.SepaTransfer;

import app.strings.StringTable;

/**
 * <pre>
 * {@code
 * Message Root
 *   Group Header
 *   Payment Information 1
 *   ...
 *   Payment Information n
 *   Credit Transfer Transactions 1
 *   ...
 *   Credit Transfer Transactions t
 * }
 * </pre>
 */
public class V2_2CustomerCreditTransferInitiationPaymentInstructionInformation
        extends
        CustomerCreditTransferInitiationPaymentInstructionInformation {

    @Override
    public void populateWithSpecificData(SepaTransfer sepaTransfer) {
    }

    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer(StringTable.get(3371));

        // Each literal closes the element just filled and opens the next one. Reordering these
        // appends would break the tag nesting.
        strBuff.append(this.getPmtInfId());
        strBuff.append("</PmtInfId><PmtMtd>");
        strBuff.append(this.getPmtMtd());
        strBuff.append("</PmtMtd><PmtTpInf><SvcLvl><Cd>");
        strBuff.append(this.getPmtTpInfSvcLvl());
        strBuff.append("</Cd></SvcLvl></PmtTpInf><ReqdExctnDt>");
        strBuff.append(this.getReqdExctnDt());
        strBuff.append("</ReqdExctnDt><Dbtr><Nm>");
        strBuff.append(escapeXml(this.getDbtrNm()));
        strBuff.append("</Nm></Dbtr><DbtrAcct><Id><IBAN>");
        strBuff.append(escapeXml(this.getDbtrAcct()));
        strBuff.append("</IBAN></Id></DbtrAcct><DbtrAgt><FinInstnId><BIC>");
        strBuff.append(escapeXml(this.getDbtrAgt()));
        strBuff.append("</BIC></FinInstnId></DbtrAgt><ChrgBr>");
        strBuff.append(this.getChrgBr());
        strBuff.append("</ChrgBr><CdtTrfTxInf><PmtId><EndToEndId>");
        strBuff.append(escapeXml(this.getCdtTrfTxInfEndToEndId()));
        strBuff.append("</EndToEndId></PmtId><Amt>");
        // The currency goes inside the quoted Ccy attribute, e.g. EUR gives <InstdAmt Ccy="EUR">.
        // The amount follows as element text.
        strBuff.append("<InstdAmt Ccy=\"" +
                this.getCdtTrfTxInfAmtCcy() + "\">");
        strBuff.append(this.getCdtTrfTxInfAmt());
        strBuff.append("</InstdAmt></Amt><CdtrAgt><FinInstnId><BIC>");
        strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrAgt()));
        strBuff.append("</BIC></FinInstnId></CdtrAgt><Cdtr><Nm>");
        strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrNm()));
        strBuff.append("</Nm></Cdtr><CdtrAcct><Id><IBAN>");
        strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrAcct()));
        strBuff.append("</IBAN></Id></CdtrAcct>");

        String cdtTrfTxInfUstrd = getCdtTrfTxInfUstrd();
        // RmtInf is optional. Null or zero-length text leaves out the whole element instead of
        // writing an empty Ustrd.
        if (cdtTrfTxInfUstrd != null && cdtTrfTxInfUstrd.length() > 0) {
            strBuff.append("<RmtInf><Ustrd>");
            strBuff.append(escapeXml(cdtTrfTxInfUstrd));
            strBuff.append("</Ustrd></RmtInf>");
        }

        strBuff.append("</CdtTrfTxInf></PmtInf>");

        return strBuff.toString();
    }

    /**
     * Escapes & < > " ' one character at a time, e.g. "<x>" becomes "&lt;x&gt;". A null argument
     * becomes the text null through String.valueOf.
     */
    private static String escapeXml(Object value) {
        String text = String.valueOf(value);
        // Capacity starts at the input length. The buffer simply grows when entities make the
        // output longer.
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
