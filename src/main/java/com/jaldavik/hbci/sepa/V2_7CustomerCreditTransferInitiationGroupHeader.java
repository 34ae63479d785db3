package com.jaldavik.hbci.sepa;

import com.jaldavik.hbci.model.SepaTransfer;

/**
 * Group header of this pain.001 version: MsgId, CreDtTm, NbOfTxs, CtrlSum and the initiating
 * party's name.
 */
public class V2_7CustomerCreditTransferInitiationGroupHeader extends
        CustomerCreditTransferInitiationGroupHeader {

    /**
     * This version has no Grpg element, so nothing is read from the transfer.
     */
    @Override
    public void populateWithSpecificData(SepaTransfer sepaTransfer) {
    }

    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer("<GrpHdr><MsgId>");

        strBuff.append(this.getMsgId()).append("</MsgId><CreDtTm>");
        strBuff.append(this.getCreDtTm()).append("</CreDtTm><NbOfTxs>");
        strBuff.append(this.getNbOfTxs()).append("</NbOfTxs><CtrlSum>");
        strBuff.append(this.getCtrlSum()).append("</CtrlSum><InitgPty><Nm>");
        strBuff.append(escapeXml(this.getInitgPtyNm())).append("</Nm></InitgPty></GrpHdr>");

        return strBuff.toString();
    }

    /**
     * Escapes & < > " ' into entities; a null value prints as "null".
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
