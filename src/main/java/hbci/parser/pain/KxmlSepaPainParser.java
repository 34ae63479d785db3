package hbci.parser.pain;

import com.jaldavik.hbci.sepa.SepaUtils;
import com.jaldavik.kxml2.io.KXmlParser;
import com.jaldavik.org.xmlpull.v1.XmlPullParser;
import com.jaldavik.org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Klasse verwendet kxml2 für den parserprozess
 */
public class KxmlSepaPainParser implements ISepaPainParser {
	/**
	 * Die Anzahl aller Transactions im übergebenen sepa xml
	 */
	int numberOfTransations;

	/**
	 * Der komplette text der zu parsen ist
	 */
	String pain;

	/**
	 * 
	 * @param pain_
	 *            pain im format:header/paymentinformation/paymentransaction
	 */
	@Override
	public PaymentInitiation parseSinglePainMessage(String pain_)
			throws PainParserException {
		// Each call overwrites the stored text, so the fields hold only the latest message. Only
		// the first GrpHdr, CstmrCdtTrfInitn and CdtTrfTxInf blocks are read. A missing block ends
		// in a runtime exception from elementAt or substring, not in PainParserException.
		this.pain = pain_;

		PaymentInitiation pi = new PaymentInitiation();

		// block holen und untersuchen
		this.parsePaymentGroupHeader(pi, this.getXMLBlock(
				this.pain, "<GrpHdr>", "</GrpHdr>").elementAt(0).toString());

		// bank block für ueberweisungsobjekt finden und untersuchen
		String xml = this.getXMLBlock(this.pain, "<CstmrCdtTrfInitn>",
				"</CstmrCdtTrfInitn>").elementAt(0).toString();

		// payment information block holen
		this.parsePaymentInformationBlock(pi, xml.substring(0,
				xml.indexOf("<CdtTrfTxInf>")));

		// überweisungdetails  holen
		this.parsePaymentInformationTransactionBlock(pi, this
				.getXMLBlock(xml, "<CdtTrfTxInf>", "</CdtTrfTxInf>").elementAt(
						0).toString());

		return pi;
	}

	/**
	 * Parst den pain im format:
	 * GroupHeader/PaymentInformation/PaymentTransactions(n)
	 * 
	 * @param pain_
	 *            pain Message
	 */
	@Override
	public PaymentInitiation[] parse(String pain_) throws PainParserException {
		// The result length comes from NbOfTxs in the group header and grows only when more
		// CdtTrfTxInf blocks are found.
		this.pain = pain_;

		// Anzahl der Transactionen feststellen
		this.setNumberOfTransation(this.getXMLBlock(pain_, "<GrpHdr>",
				"</GrpHdr>"));

		// Tags are found by plain text search, so a PmtInf with attributes or a namespace prefix
		// is not matched.
		Vector groups = this.getXMLBlock(this.pain, "<PmtInf>", "</PmtInf>");

		// With NbOfTxs 3 the array has three slots, filled in document order across all PmtInf
		// blocks.
		PaymentInitiation result[] = new PaymentInitiation[this.numberOfTransations];

		// einfacher fall
		if (this.numberOfTransations == 1) {

			// block holen und untersuchen
			String xml = groups.elementAt(0).toString();

			// pain product blöcke holen
			Vector painProductBlocs = this.getXMLBlock(xml, "<CdtTrfTxInf>",
					"</CdtTrfTxInf>");

			// Everything in front of the first transaction is the payment information part, where
			// execution date and sender data are read.
			int indexstart = xml.indexOf("<CdtTrfTxInf>");

			result[0] = new PaymentInitiation();

			// payment information block holen
			this.parsePaymentInformationBlock(result[0], xml
					.substring(0, indexstart));

			// überweisungdetails holen
			this.parsePaymentInformationTransactionBlock(
					result[0], painProductBlocs.elementAt(0).toString());
		} else {
			// komplizierterer fall: pain parsen wie beim sinlge pain service
			int currentPos = 0;
			// Each transaction gets its own PaymentInitiation that repeats the sender fields of
			// its PmtInf block. For example, two PmtInf blocks with 2 and 1 transactions fill
			// slots 0, 1 and 2.
			for (int i = 0; i < groups.size(); i++) {
				// block holen und untersuchen
				String xml = groups.elementAt(i).toString();

				// pain product blöcke holen
				Vector painProductBlocs = this.getXMLBlock(xml,
						"<CdtTrfTxInf>", "</CdtTrfTxInf>");

				for (int j = 0; j < painProductBlocs.size(); j++) {

					if (currentPos == result.length) {
						PaymentInitiation grown[] = new PaymentInitiation[currentPos + 1];
						System.arraycopy(result, 0, grown, 0, currentPos);
						result = grown;
					}

					result[currentPos] = new PaymentInitiation();

					// The payment information prefix is the same for every transaction of this
					// block and is parsed again for each one.
					int indexstart = xml.indexOf("<CdtTrfTxInf>");
					this.parsePaymentInformationBlock(result[currentPos],
							xml.substring(0, indexstart));

					// überweisungdetails holen
					this.parsePaymentInformationTransactionBlock(
							result[currentPos], painProductBlocs.elementAt(j)
									.toString());

					// currentPos runs across all PmtInf blocks, so slots are numbered globally,
					// not per block.
					currentPos++;

				}
			}

		}

		// Slots that are not reached stay null when fewer transactions are found than NbOfTxs
		// announced.
		return result;

	}

	/**
	 * Setzt die Anzahl der Transactions.
	 * 
	 * @param v
	 *            Blöcke des Group Headers
	 * @return die Anzahl der Transactions
	 */
	private int setNumberOfTransation(Vector v) {

		// getXMLBlock returns null when an argument fails isEmpty; the count is reset to 0.
		if (v == null) {
			this.numberOfTransations = 0;
			return 0;
		}

		KXmlParser kp = new KXmlParser();

		this.numberOfTransations = 0;

		// Only the first GrpHdr block is inspected.
		String segment = v.elementAt(0).toString();

		try {
			kp.setInput(new ByteArrayInputStream(segment.getBytes()));

			int eventType;

			eventType = kp.getEventType();
			String currentTag;

			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.START_TAG) {
					currentTag = kp.getName();

					// bekannte tags parsen
					if ("NbOfTxs".equalsIgnoreCase(currentTag)) {
						// Step to the event after the start tag, whose text is the tag content.
						eventType = kp.next();
						// A non-numeric value throws NumberFormatException, which is not caught
						// here and reaches the caller.
						this.numberOfTransations = Integer.parseInt(kp.getText()
								.trim());
						return this.numberOfTransations;
					}
				}
				eventType = kp.next();

			}
		} catch (XmlPullParserException e) {

		} catch (IOException e) {

		}

		// Reached when NbOfTxs is absent or the parser fails. The count is then 0.
		return this.numberOfTransations;
	}

	/**
	 * 
	 * @param xml_
	 *            Block der PaymentInforamtion Komponente holen Besonderheit: es
	 *            werden nicht alle Elemente darin beschrieben, darf number
	 *            exceptions bekommen
	 */
	private void parsePaymentInformationBlock(PaymentInitiation pi, String xml_) {

		String xml = xml_;

		// in strukturiertes format bringen

		KXmlParser kp = new KXmlParser();

		// Any parser or number error ends the loop silently. Fields read up to that point are
		// kept, and the rest stay as they were.
		try {
			kp.setInput(new ByteArrayInputStream(xml.getBytes()));

			int eventType;

			eventType = kp.getEventType();
			String currentTag;

			// Tags match by local name ignoring case, so Nm, IBAN or BIC inside any nested element
			// are taken. Every match overwrites the field, so the last one in the block wins.
			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.START_TAG) {
					currentTag = kp.getName();

					// bekannte tags parsen

					if ("ReqdExctnDt".equalsIgnoreCase(currentTag)) {
						eventType = kp.next();
						pi.ausfuehrungsDatum = SepaUtils.strToDate(kp.getText());
					}

					else if ("Nm".equalsIgnoreCase(currentTag)) {
						eventType = kp.next();
						pi.senderName = kp.getText();
					}

					else if ("IBAN".equalsIgnoreCase(currentTag)) {
						eventType = kp.next();
						pi.senderIBAN = kp.getText();
					}

					else if ("BIC".equalsIgnoreCase(currentTag)) {
						eventType = kp.next();
						pi.senderBIC = kp.getText();
					}
				}

				eventType = kp.next();

			}

		} catch (NumberFormatException e) {

		} catch (XmlPullParserException e) {

		} catch (IOException e) {

		}

	}

	/**
	 * 
	 * @param xml_
	 *            Header Block holen: Parsen mit xml pull, sodass entities
	 *            umgewandelt werden
	 */
	private void parsePaymentGroupHeader(PaymentInitiation pi, String xml_) {

		// in strukturiertes format bringen

		KXmlParser kp = new KXmlParser();

		try {
			// Only MsgId is taken; on a parser error messageId stays null.
			kp.setInput(new ByteArrayInputStream(xml_.getBytes()));

			int eventType;

			eventType = kp.getEventType();
			String currentTag;

			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.START_TAG) {
					currentTag = kp.getName();

					// bekannte tags parsen
					if ("MsgId".equalsIgnoreCase(currentTag)) {
						eventType = kp.next();
						pi.messageId = kp.getText();
					}
				}

				eventType = kp.next();

			}
		} catch (NumberFormatException e) {

		} catch (XmlPullParserException e) {

		} catch (IOException e) {

		}

	}

	/**
	 * 
	 * @param xml_
	 *            Block der PaymentTranscation Komponente holen Besonderheit:
	 *            wandelt evtl entities um
	 */
	private void parsePaymentInformationTransactionBlock(PaymentInitiation pi, String xml_) {

		String xml = xml_;

		// in strukturiertes format bringen

		KXmlParser kp = new KXmlParser();

		// Only parser and I/O errors are caught here, and fields set before an error are kept.
		try {
			kp.setInput(new ByteArrayInputStream(xml.getBytes()));

			int eventType;

			eventType = kp.getEventType();
			String currentTag;

			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.START_TAG) {
					// EndToEndId is checked in its own if, so it does not short-cut the
					// Nm/IBAN/BIC chain below.
					currentTag = kp.getName();

					// Endendid

					if ("EndToEndId".equalsIgnoreCase(currentTag)) {
						eventType = kp.next();
						pi.endToEndId = kp.getText();
					}

					// bekannte tags parsen

					if ("Nm".equalsIgnoreCase(currentTag)) {
						// Any Nm in the transaction block lands here; the last match wins.
						eventType = kp.next();
						pi.receiverName = kp.getText();
					}

					else if ("IBAN".equalsIgnoreCase(currentTag)) {
						eventType = kp.next();
						pi.receiverIBAN = kp.getText();
					}

					else if ("BIC".equalsIgnoreCase(currentTag)) {
						eventType = kp.next();
						pi.receiverBIC = kp.getText();
					}

					else if ("InstdAmt".equalsIgnoreCase(currentTag)) {
						// The amount is kept as raw text, and attributes of InstdAmt are not read.
						eventType = kp.next();
						pi.amount = kp.getText();
					}

					else if ("Ustrd".equalsIgnoreCase(currentTag)) {
						// With several Ustrd elements only the last one is kept.
						eventType = kp.next();
						pi.referenceVwz = kp.getText();
					}

				}

				eventType = kp.next();

			}
		} catch (XmlPullParserException e) {

		} catch (IOException e) {

		}

	}

	/**
	 * Sucht alle Blöcke zwischen Start- und Endtag.
	 * 
	 * @param text
	 * @param beginningTag
	 * @param endingTag
	 * @return a list with the xml snippets without start and end tags, or null
	 *         if an argument is empty
	 */
	private Vector getXMLBlock(String text, String beginningTag,
			String endingTag) {

		// Returns null, not an empty vector, when isEmpty holds for any argument; callers must
		// handle both.
		Vector xmlSnippet = null;
		boolean error = false;
		if (isEmpty(text) || isEmpty(beginningTag) || isEmpty(endingTag)) {
			error = true;
		}

		if (!error) {
			xmlSnippet = new Vector();
			int position = 0;
			while (true) {
				// Matching is plain text search: tags with attributes or namespace prefixes are
				// not found.
				int startBlock = text.indexOf(beginningTag, position);
				if (startBlock == -1) {
					break;
				}
				// The snippet starts just past the start tag, so the tag itself is excluded.
				startBlock += beginningTag.length();
				int endBlock = text
						.indexOf(endingTag, startBlock + endingTag.length());
				xmlSnippet.addElement(text.substring(startBlock, endBlock));

				position = startBlock;
			}
		}
		return xmlSnippet;
	}

	/**
	 * Surrounding whitespace is ignored by the comparison.
	 */
	private boolean isEmpty(String textToTest) {
		return textToTest == null || textToTest.trim().equals(StringTable.get(18612));
	}

}
