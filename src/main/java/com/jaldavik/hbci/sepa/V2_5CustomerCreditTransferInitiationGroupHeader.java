/*
 * Writes the group header fragment after a string-table prefix. It contains the message id,
 * creation time, transaction count, control sum and initiating party name.
 * populateWithSpecificData sets nothing, so the output depends only on inherited values.
 */
package com.jaldavik.hbci.sepa;

import com.jaldavik.hbci.model.SepaTransfer;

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
public class V2_5CustomerCreditTransferInitiationGroupHeader extends
        CustomerCreditTransferInitiationGroupHeader {

	@Override
	public void populateWithSpecificData(SepaTransfer sepaTransfer) {
	}

	@Override
	public String toString() {
		StringBuffer strBuff = new StringBuffer(StringTable.get(15571));

		strBuff.append(this.getMsgId()).append("</MsgId><CreDtTm>");
		strBuff.append(this.getCreDtTm()).append("</CreDtTm><NbOfTxs>");
		strBuff.append(this.getNbOfTxs()).append("</NbOfTxs><CtrlSum>");
		strBuff.append(this.getCtrlSum()).append("</CtrlSum><InitgPty><Nm>");
		// Only the party name is escaped. The id, time, count and sum above are appended as they
		// are.
		strBuff.append(escapeXml(this.getInitgPtyNm())).append("</Nm></InitgPty></GrpHdr>");

		return strBuff.toString();
	}

	/**
	 * Escapes & < > " ' character by character, e.g. Smith & Co becomes Smith &amp; Co. A null
	 * argument prints as null through String.valueOf.
	 */
	private static String escapeXml(Object value) {
		String text = String.valueOf(value);
		// The initial capacity is the input length, and the buffer grows if entities lengthen the
		// text.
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
