/*
 * Writes one payment information block with a single transaction for this variant, opened by a
 * string-table prefix. Each getter value is followed by the literal that closes its element and
 * opens the next, so the chained appends carry the tag order. Escaping covers names, accounts,
 * BICs, the end-to-end id and free text. The purpose code and remittance text are optional
 * trailers, written only when non-empty. populateWithSpecificData is empty.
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
public class V2_5CustomerCreditTransferInitiationPaymentInstructionInformation
		extends
			CustomerCreditTransferInitiationPaymentInstructionInformation {

	@Override
	public void populateWithSpecificData(SepaTransfer sepaTransfer) {
	}

	@Override
	public String toString() {
		StringBuffer strBuff = new StringBuffer(StringTable.get(9609));

		// Moving any of these lines would put values under the wrong tags, because each literal
		// both closes and opens an element.
		strBuff.append(this.getPmtInfId()).append("</PmtInfId><PmtMtd>");
		strBuff.append(this.getPmtMtd()).append("</PmtMtd><PmtTpInf><SvcLvl><Cd>");
		strBuff.append(this.getPmtTpInfSvcLvl()).append("</Cd></SvcLvl></PmtTpInf><ReqdExctnDt>");
		strBuff.append(this.getReqdExctnDt()).append("</ReqdExctnDt><Dbtr><Nm>");
		strBuff.append(escapeXml(this.getDbtrNm())).append("</Nm></Dbtr><DbtrAcct><Id><IBAN>");
		strBuff.append(escapeXml(this.getDbtrAcct())).append("</IBAN></Id></DbtrAcct><DbtrAgt><FinInstnId><BIC>");
		strBuff.append(escapeXml(this.getDbtrAgt())).append("</BIC></FinInstnId></DbtrAgt><ChrgBr>");
		strBuff.append(this.getChrgBr()).append("</ChrgBr><CdtTrfTxInf><PmtId><EndToEndId>");
		strBuff.append(escapeXml(this.getCdtTrfTxInfEndToEndId())).append("</EndToEndId></PmtId><Amt>");
		// The currency is placed in the quoted Ccy attribute before the amount text. For example,
		// EUR with an amount of 12.50 gives <InstdAmt Ccy="EUR">12.50.
		strBuff.append("<InstdAmt Ccy=\"" + this.getCdtTrfTxInfAmtCcy()
				+ "\">");
		strBuff.append(this.getCdtTrfTxInfAmt()).append("</InstdAmt></Amt><CdtrAgt><FinInstnId><BIC>");
		strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrAgt())).append("</BIC></FinInstnId></CdtrAgt><Cdtr><Nm>");
		strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrNm())).append("</Nm></Cdtr><CdtrAcct><Id><IBAN>");
		strBuff.append(escapeXml(this.getCdtTrfTxInfCdtrAcct())).append("</IBAN></Id></CdtrAcct>");

                // Purp comes before RmtInf. A null or empty purpose code skips Purp, and the same
                // test applied to the remittance text skips RmtInf.
                String cdtTrfTxInfPurpCd = getCdtTrfTxInfPurpCd();
                if (cdtTrfTxInfPurpCd != null && cdtTrfTxInfPurpCd.length() > 0)
                        strBuff.append("<Purp><Cd>").append(escapeXml(cdtTrfTxInfPurpCd)).append("</Cd></Purp>");

                String cdtTrfTxInfUstrd = getCdtTrfTxInfUstrd();
                if (cdtTrfTxInfUstrd != null && cdtTrfTxInfUstrd.length() > 0)
                        strBuff.append("<RmtInf><Ustrd>").append(escapeXml(cdtTrfTxInfUstrd)).append("</Ustrd></RmtInf>");

		strBuff.append("</CdtTrfTxInf></PmtInf>");

		return strBuff.toString();
	}

	/**
	 * Replaces & < > " ' with entities, e.g. "A&B" becomes "A&amp;B". A null value prints as
	 * "null".
	 */
	private static String escapeXml(Object value) {
		String text = String.valueOf(value);
		// The capacity matches the input length. Entity replacement only makes the buffer grow.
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
