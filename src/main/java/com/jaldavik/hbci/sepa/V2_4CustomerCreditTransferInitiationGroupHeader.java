/*
 * Produces the group header fragment: message id, creation time, transaction count, a Grpg value
 * and the initiating party's name. Grpg is not set at construction. populateWithSpecificData
 * copies it from the string table, so toString should run after that call. Before it, StringBuffer
 * appends the text null as the element content. Only the party name is escaped; the other values
 * are appended as they are.
 */
package com.jaldavik.hbci.sepa;

import com.jaldavik.hbci.model.SepaTransfer;

import app.strings.StringTable;

public class V2_4CustomerCreditTransferInitiationGroupHeader extends CustomerCreditTransferInitiationGroupHeader {

    /**
     * Stays null until populateWithSpecificData runs. The transfer passed to that method is not
     * read.
     */
    private String grpg = null;

    @Override
    public void populateWithSpecificData(SepaTransfer sepaTransfer) {
        this.grpg = StringTable.get(6474);
    }

    public String getGrpg() {
        return this.grpg;
    }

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
     * Entity-escapes & < > " ' for element text, e.g. O'Neil becomes O&apos;Neil. A null value
     * prints as "null".
     */
    private static String escapeXml(Object value) {
        String text = String.valueOf(value);
        // The capacity equals the input length. Expansion, e.g. one & turning into five
        // characters, just grows the buffer.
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
