package com.jaldavik.hbci.sepa;

import com.jaldavik.hbci.model.SepaTransfer;

/**
 * Payment information block of the SEPA format version 3.0 (pain.001.001.03).
 */
public class V3_0CustomerCreditTransferInitiationPaymentInstructionInformation extends
        CustomerCreditTransferInitiationPaymentInstructionInformation {

    /**
     * Nothing version-specific is stored; all printed values come from base class getters.
     */
    @Override
    public void populateWithSpecificData(SepaTransfer sepaTransfer) {
    }

    /**
     * Writes one PmtInf holding exactly one CdtTrfTxInf, laid out as in version 2.7.
     */
    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer("<PmtInf><PmtInfId>");

        strBuff.append(this.getPmtInfId());
        strBuff.append("</PmtInfId><PmtMtd>");
        strBuff.append(this.getPmtMtd());
        // This version also carries NbOfTxs and CtrlSum per payment block, placed between PmtMtd
        // and PmtTpInf.
        strBuff.append("</PmtMtd><NbOfTxs>");
        strBuff.append(this.getNbOfTxs());
        strBuff.append("</NbOfTxs><CtrlSum>");
        strBuff.append(this.getCtrlSum());
        strBuff.append("</CtrlSum><PmtTpInf><SvcLvl><Cd>");
        strBuff.append(this.getPmtTpInfSvcLvl());
        strBuff.append("</Cd></SvcLvl></PmtTpInf><ReqdExctnDt>");
        strBuff.append(this.getReqdExctnDt());
        strBuff.append("</ReqdExctnDt><Dbtr><Nm>");
        strBuff.append(escapeXml(this.getDbtrNm()));
        strBuff.append("</Nm></Dbtr><DbtrAcct><Id><IBAN>");
        strBuff.append(escapeXml(this.getDbtrAcct()));
        strBuff.append("</IBAN></Id></DbtrAcct>");

        // DbtrAgt is always written. A null or empty BIC falls back to the fixed NOTPROVIDED
        // identifier instead of an empty BIC element.
        if (getDbtrAgt() != null && getDbtrAgt().length() > 0) {
            strBuff.append("<DbtrAgt><FinInstnId><BIC>");
            strBuff.append(escapeXml(this.getDbtrAgt()));
            strBuff.append("</BIC></FinInstnId></DbtrAgt>");
        } else {
            strBuff.append("<DbtrAgt><FinInstnId><Othr><Id>NOTPROVIDED</Id></Othr></FinInstnId></DbtrAgt>");
        }

        strBuff.append("<ChrgBr>");
        strBuff.append(this.getChrgBr());
        strBuff.append("</ChrgBr><CdtTrfTxInf><PmtId><EndToEndId>");
        strBuff.append(escapeXml(this.getCdtTrfTxInfEndToEndId()));
        strBuff.append("</EndToEndId></PmtId><Amt>");
        strBuff.append("<InstdAmt Ccy=\"" + this.getCdtTrfTxInfAmtCcy() + "\">");
        strBuff.append(this.getCdtTrfTxInfAmt());
        strBuff.append("</InstdAmt></Amt>");

        // Unlike DbtrAgt, CdtrAgt has no fallback: a null or empty BIC leaves the whole element
        // out.
        if (this.getCdtTrfTxInfCdtrAgt() != null && this.getCdtTrfTxInfCdtrAgt().length() > 0) {
            strBuff.append("<CdtrAgt><FinInstnId><BIC>");
            strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrAgt()));
            strBuff.append("</BIC></FinInstnId></CdtrAgt>");
        }

        strBuff.append("<Cdtr><Nm>");
        strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrNm()));
        strBuff.append("</Nm></Cdtr><CdtrAcct><Id><IBAN>");
        strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrAcct()));
        strBuff.append("</IBAN></Id></CdtrAcct>");

        // Purp must come before RmtInf. Each is omitted when its value is null or empty.
        String cdtTrfTxInfPurpCd = getCdtTrfTxInfPurpCd();
        if (cdtTrfTxInfPurpCd != null && cdtTrfTxInfPurpCd.length() > 0) {
            strBuff.append("<Purp><Cd>").append(escapeXml(cdtTrfTxInfPurpCd)).append("</Cd></Purp>");
        }

        String cdtTrfTxInfUstrd = getCdtTrfTxInfUstrd();
        if (cdtTrfTxInfUstrd != null && cdtTrfTxInfUstrd.length() > 0) {
            strBuff.append("<RmtInf><Ustrd>").append(escapeXml(cdtTrfTxInfUstrd)).append("</Ustrd></RmtInf>");
        }

        strBuff.append("</CdtTrfTxInf></PmtInf>");

        return strBuff.toString();
    }

    /**
     * Escapes & < > " ' into entities, e.g. O'Neil becomes O&apos;Neil. A null value prints as
     * "null".
     */
    private static String escapeXml(Object value) {
        String text = String.valueOf(value);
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
