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
public class V2_2CustomerCreditTransferInitiationGroupHeader extends
        CustomerCreditTransferInitiationGroupHeader {

    /**
     * Stays null until populateWithSpecificData runs. StringBuffer.append then writes the text
     * "null" into Grpg.
     */
    private String grpg = null;

    @Override
    public void populateWithSpecificData(SepaTransfer sepaTransfer) {
        this.grpg = StringTable.get(13914);
    }

    public String getGrpg() {
        return this.grpg;
    }

    /**
     * Element order follows the pain.001 group header sequence, so any new element must be
     * inserted at its schema position.
     */
    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer("<GrpHdr><MsgId>");

        strBuff.append(this.getMsgId());
        strBuff.append("</MsgId><CreDtTm>");
        strBuff.append(this.getCreDtTm());
        strBuff.append("</CreDtTm><NbOfTxs>");
        strBuff.append(this.getNbOfTxs());
        strBuff.append("</NbOfTxs><Grpg>");
        strBuff.append(this.getGrpg());
        strBuff.append("</Grpg><InitgPty><Nm>");
        strBuff.append(escapeXml(this.getInitgPtyNm()));
        strBuff.append("</Nm></InitgPty></GrpHdr>");

        return strBuff.toString();
    }

    /**
     * Replaces the five XML special characters so free text can sit inside element content. For
     * example, "A&B" becomes "A&amp;B". A null value becomes the text "null".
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
