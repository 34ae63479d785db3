package com.jaldavik.hbci.transaction;

import static org.junit.Assert.assertTrue;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.segments.HIWPD4;

import org.junit.Test;

/**
 * The depot statement (HIWPD) a DepotaufstellungAnfordernTransaction turns into depots.
 */
public class DepotaufstellungAnfordernTransactionTest {

	@Test
	public void aStatementThatCannotBeReadLeavesTheDepotsFailed() throws Exception {
		HbciAccount account = new HbciAccount();
		account.kontoNr = "1234567890";
		account.blz = "12030000";
		DepotaufstellungAnfordernTransaction depot = new DepotaufstellungAnfordernTransaction(new Benutzer(), account);
		// an older statement (MT571) that holds no field at all
		HIWPD4 hiwpd = new HIWPD4();
		hiwpd.depotaufstellung = new HbciByteArrayInputStream(new byte[0]);
		depot.getResponseSegments().addElement(hiwpd);

		depot.processResponse();

		assertTrue(depot.isExecutionFailed());
	}
}
