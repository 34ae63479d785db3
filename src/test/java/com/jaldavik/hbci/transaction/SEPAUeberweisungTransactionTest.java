package com.jaldavik.hbci.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.hbci.model.SepaTransfer;
import com.jaldavik.smob.connector.TanProzess;

import hbci.parser.Segment;
import hbci.parser.groups.ParameterSEPAKontoverbindungAnfordern1;
import hbci.parser.segments.HISPAS1;
import hbci.parser.segments.HKTAN7;

import java.util.Vector;

import org.junit.Test;

/**
 * A SEPA transfer: its order segment, and the TAN segment that goes with it.
 */
public class SEPAUeberweisungTransactionTest {

	private static final String PAIN_001_001_03 = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03";

	private static SEPAUeberweisungTransaction transaction() {
		HISPAS1 hispas = new HISPAS1();
		hispas.parameterSEPAKontoverbindungAnfordern = new ParameterSEPAKontoverbindungAnfordern1();
		hispas.parameterSEPAKontoverbindungAnfordern.unterstuetzteSEPADatenformate = new Vector<String>();
		hispas.parameterSEPAKontoverbindungAnfordern.unterstuetzteSEPADatenformate.add(PAIN_001_001_03);
		final Segment spa = hispas;
		Benutzer benutzer = new Benutzer();
		// BPD that name the SEPA formats the bank takes (the handler's own store keys segments by
		// their parsed identifier, which is a hidden string here)
		benutzer.bpdUpdHandler = new KeepAllBpdUpdHandler() {
			@Override
			public Segment getBpdSegment(String segmentName) {
				return "SPA".equals(segmentName) ? spa : null;
			}
		};

		SepaTransfer transfer = new SepaTransfer();
		transfer.messageId = "MSG-4711";
		transfer.endToEndId = "E2E-0815";
		transfer.senderName = "Max Mustermann";
		transfer.senderIban = "DE02120300000000202051";
		transfer.senderBic = "BYLADEM1001";
		transfer.receiverName = "Erika Musterfrau";
		transfer.receiverIban = "DE02500105170137075030";
		transfer.receiverBic = "INGDDEFFXXX";
		transfer.amount = "10,00";
		transfer.reference = "Miete";
		return new SEPAUeberweisungTransaction(benutzer, new HbciAccount(), transfer);
	}

	@Test
	public void theOrderSegmentCarriesTheAccountAndThePainFormat() {
		String segment = transaction().createRequestSegment(3);

		// header (its identifier is a hidden string), the ordering account and the pain format
		// the bank named; the pain message itself follows as binary element, whose charset name is
		// a hidden string, so its bytes are not written here
		assertTrue(segment, segment.contains(":3:1+DE02120300000000202051:BYLADEM1001+"
				+ PAIN_001_001_03.replace(":", "?:") + "+@"));
	}

	@Test
	public void theTanSegmentNamesTheOrderAndItsChallengeParameter() {
		SEPAUeberweisungTransaction transaction = transaction();

		HKTAN7 hktan = new HKTAN7(TanProzess.TAN_PROZESS_4, transaction.getKennung(), null, null, null, false,
				null, null, null, transaction.getParameterChallengeKlasse(7), "Mein Handy", null);
		hktan.segmentNummer = 4;

		assertEquals("HKTAN:4:7+4+HKCCS++++N++++DE02500105170137075030+Mein Handy+'", hktan.toString());
	}
}
