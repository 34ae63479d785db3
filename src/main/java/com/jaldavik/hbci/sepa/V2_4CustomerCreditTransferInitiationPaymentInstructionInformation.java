/*
 * Renders one payment information block with a single credit transfer transaction as an XML
 * fragment, starting from a string-table prefix. Values come from inherited getters in a fixed tag
 * order. Names, accounts, BICs, the end-to-end id and free text pass through escapeXml. Codes,
 * date, currency and amount are appended as they are. Two trailing elements are optional, a
 * purpose code and unstructured remittance text, and each is written only when non-empty.
 * populateWithSpecificData adds nothing.
 */
package com.jaldavik.hbci.sepa;

import com.jaldavik.hbci.model.SepaTransfer;

import app.strings.StringTable;

public class V2_4CustomerCreditTransferInitiationPaymentInstructionInformation extends
        CustomerCreditTransferInitiationPaymentInstructionInformation {

    @Override
    public void populateWithSpecificData(SepaTransfer sepaTransfer) {
    }

    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer(StringTable.get(14349));

        // Each literal closes the element just written and opens the next. These appends must keep
        // this order for the tags to nest.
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
        // The currency becomes the quoted Ccy attribute, e.g. CHF yields <InstdAmt Ccy="CHF">. The
        // amount follows as element text.
        strBuff.append("<InstdAmt Ccy=\"" + this.getCdtTrfTxInfAmtCcy() + "\">");
        strBuff.append(this.getCdtTrfTxInfAmt());
        strBuff.append("</InstdAmt></Amt><CdtrAgt><FinInstnId><BIC>");
        strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrAgt()));
        strBuff.append("</BIC></FinInstnId></CdtrAgt><Cdtr><Nm>");
        strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrNm()));
        strBuff.append("</Nm></Cdtr><CdtrAcct><Id><IBAN>");
        strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrAcct()));
        strBuff.append("</IBAN></Id></CdtrAcct>");

        // Purp is written before RmtInf. A null or "" code omits Purp entirely, while a code X
        // writes <Purp><Cd>X</Cd></Purp>.
        String cdtTrfTxInfPurpCd = getCdtTrfTxInfPurpCd();
        if (cdtTrfTxInfPurpCd != null && cdtTrfTxInfPurpCd.length() > 0) {
            strBuff.append("<Purp><Cd>");
            strBuff.append(escapeXml(cdtTrfTxInfPurpCd));
            strBuff.append("</Cd></Purp>");
        }

        // The same rule applies to remittance text: null or empty leaves out RmtInf.
        String cdtTrfTxInfUstrd = getCdtTrfTxInfUstrd();
        if (cdtTrfTxInfUstrd != null && cdtTrfTxInfUstrd.length() > 0) {
            strBuff.append("<RmtInf><Ustrd>");
            strBuff.append(escapeXml(cdtTrfTxInfUstrd));
            strBuff.append("</Ustrd></RmtInf>");
        }

        strBuff.append("</CdtTrfTxInf></PmtInf>");

        return strBuff.toString();
    }

    /**
     * Replaces & < > " ' with entities, e.g. "A<B" becomes "A&lt;B". A null value prints as
     * "null".
     */
    private static String escapeXml(Object value) {
        String text = String.valueOf(value);
        // The buffer is sized to the input and grows as entities lengthen the text.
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
