/*
 * Fetches the TAN media registered for the user with an HKTAB request and stores the active ones
 * on the user. createRequestSegment returns null without the TAB bank parameter segment. Otherwise
 * it picks the request type from that segment's version, or HKTAB3 when the bank's rzId is 8.
 * addResponseSegment collects matching segments of versions 2 to 4. processResponse keeps media
 * with status 1, hands that list to the user and passes on the synchronisation flag set at
 * construction.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import hbci.parser.Segment;
import hbci.parser.groups.TanMediumListe;
import hbci.parser.requestsegments.HKTAB;
import hbci.parser.requestsegments.HKTAB2;
import hbci.parser.requestsegments.HKTAB3;
import hbci.parser.requestsegments.HKTAB4;
import hbci.parser.segments.HITAB;
import hbci.parser.segments.HITABS;

import java.util.Vector;

import app.strings.StringTable;

public class TanMedienBestandTransaction extends TanBusinessTransaction {
	public static final String GV_KENNUNG = "TAB";
	/**
	 * Handed to the user in processResponse; the two-argument constructor sets it to true.
	 */
	private final boolean syncronizeSecurityMethods;
	/**
	 * Collects active media across all response segments; this same Vector is passed to the user
	 * and returned by the getter.
	 */
	private Vector<TanMediumDescription> tanMedienDecriptions = new Vector<>();
	/**
	 * Both values are copied into the request; tanMediumKlasse only for requests of version 4 or
	 * later.
	 */
	private String tanMediumKlasse;
	private String tanMediumArt;

	public TanMedienBestandTransaction(final Benutzer benutzer, final HbciAccount account) {
		this(benutzer, account, true);
	}

	public TanMedienBestandTransaction(final Benutzer benutzer, final HbciAccount account,
			final boolean syncronizeSecurityMethods) {
		super(benutzer, account, null);
		this.syncronizeSecurityMethods = syncronizeSecurityMethods;
	}

	@Override
	public void addResponseSegment(final Segment receivedSegment) {
		if (receivedSegment == null) {
			return;
		}
		final String kennung = StringTable.get(3083);
		// Only versions 2, 3 and 4 of the matching segment are kept; a version 1 or 5 segment with
		// the same identifier is dropped.
		if (receivedSegment.segmentKennung.equals(kennung) && receivedSegment.segmentVersion == 2
				|| receivedSegment.segmentKennung.equals(kennung) && receivedSegment.segmentVersion == 3
				|| receivedSegment.segmentKennung.equals(kennung) && receivedSegment.segmentVersion == 4) {
			this.responseSegments.addElement(receivedSegment);
		}
	}

	@Override
	public String createRequestSegment(final int segmentNummer) {
		final HITABS bpdSegment = (HITABS) this.benutzer.getBpdUpdHandler().getBpdSegment(this.getGvKennung());
		if (bpdSegment == null) {
			return null;
		}

		HKTAB request;
		// An rzId of 8 forces HKTAB3 whatever version the bank parameter data announce.
		if (this.benutzer.bank.hbciPtParameters.rzId == 8) {
			request = new HKTAB3();
		} else {
			// Versions 2 and 3 get their own request types; version 4 and any other value, for
			// example 5 or 1, produce HKTAB4.
			switch (bpdSegment.segmentVersion) {
				case 2:
					request = new HKTAB2();
					break;
				case 3:
					request = new HKTAB3();
					break;
				case 4:
				default:
					request = new HKTAB4();
					break;
			}
		}

		request.segmentNummer = segmentNummer;
		request.tanMediumArt = this.tanMediumArt;
		// Only requests reporting version 4 or higher get the medium class, which is set through
		// an HKTAB4 cast.
		if (request.segmentVersion >= 4) {
			((HKTAB4) request).tanMediumKlasse = this.tanMediumKlasse;
		}

		return request.toString();
	}

	public boolean isSyncronizeSecurityMethods() {
		return this.syncronizeSecurityMethods;
	}

	@Override
	public void writeStatus() {
		if (this.executingConnector.getStatusListener() == null
				|| this.executingConnector.getStringResourceProvider() == null) {
			return;
		}
		String status = this.executingConnector.getStringResourceProvider()
				.getStringResource("abholen.tanmedienbestand");

		this.executingConnector.getStatusListener().statusChanged(status, this.hbciAccount);
	}

	@Override
	public void processResponse() {
		// Each collected segment is cast to HITAB; addResponseSegment admitted only segments with
		// the matching identifier.
		for (int i = 0; i < this.responseSegments.size(); i++) {
			final HITAB receivedSegment = (HITAB) this.responseSegments.elementAt(i);
			final int version = receivedSegment.segmentVersion;
			if (receivedSegment.tanMediumListe != null) {
				for (int j = 0; j < receivedSegment.tanMediumListe.size(); j++) {
					final TanMediumListe tanMediumListe = (TanMediumListe) receivedSegment.tanMediumListe.elementAt(j);
					// Only list entries whose status is the string 1 are kept, and each
					// description also receives its segment's version.
					if ("1".equals(tanMediumListe.status)) {
						this.tanMedienDecriptions.addElement(new TanMediumDescription(tanMediumListe, version));
					}
				}
			}
		}
		// With no segments or no active media, the user still receives a list, just an empty one.
		this.benutzer.setTanMediumListe(this.tanMedienDecriptions);
		this.benutzer.setShouldSynchronizeSecurityMethods(this.syncronizeSecurityMethods);
	}

	public Vector<TanMediumDescription> getTanMedienDescriptions() {
		return this.tanMedienDecriptions;
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKTAB";
	}

	@Override
	public String getChallengeClass(final int acceptedChallengeClassVersion) {
		return CLASS_HKTAN6_FILLVALUE;
	}

	/**
	 * Unlike the base class, no string-table amount is supplied; the challenge class stays the
	 * fill value 99 and the parameter stays empty.
	 */
	@Override
	public String getAmountForChallenge() {
		return "";
	}

	@Override
	public String getParameterChallengeKlasse(final int acceptedChallengeClassVersion) {
		return "";
	}

	@Override
	protected boolean isTanManagementGV() {
		return true;
	}
}
