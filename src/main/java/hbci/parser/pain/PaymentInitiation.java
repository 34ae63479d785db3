/*
 * Plain holder that KxmlSepaPainParser fills from header, payment information and transaction
 * tags; a field stays null when its tag is absent.
 */
package hbci.parser.pain;

import java.util.Calendar;

public class PaymentInitiation {
	public Calendar ausfuehrungsDatum;

	public String messageId;

	public String endToEndId;

	public String senderName;

	public String senderIBAN;

	public String senderBIC;

	public String receiverBIC;

	public String receiverName;

	public String receiverIBAN;

	public String amount;

	public String referenceVwz;
}
