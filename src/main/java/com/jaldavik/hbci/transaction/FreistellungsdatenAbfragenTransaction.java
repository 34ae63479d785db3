/*
 * Requests tax-exemption data (Freistellungsdaten) for an account, built in the segment version
 * the bank parameters advertise. The constructor fills the account number and bank code from the
 * account, and the setters may override them before createRequestSegment. That method picks HKFRD1
 * to HKFRD4 and fills each field only where the version and the bank's permission flags allow.
 * addResponseSegment keeps only versions 1 to 4 of one string-table identifier. processResponse
 * turns each HIFRD segment into a Freistellungsdaten object.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Freistellungsdaten;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Kreditinstitutskennung1;
import hbci.parser.groups.ParameterFreistellungsdaten2;
import hbci.parser.requestsegments.HKFRD;
import hbci.parser.requestsegments.HKFRD1;
import hbci.parser.requestsegments.HKFRD2;
import hbci.parser.requestsegments.HKFRD3;
import hbci.parser.requestsegments.HKFRD4;
import hbci.parser.segments.HIFRD;
import hbci.parser.segments.HIFRDS;
import hbci.parser.segments.HIFRDS3;
import hbci.parser.segments.HIFRDS4;

import java.util.Vector;

import app.strings.StringTable;

/**
 *
 * Freistellungsdaten abfragen
 *
 * INPUT
 *  KONTO_DEPOTNUMMER
 */
public class FreistellungsdatenAbfragenTransaction extends TanBusinessTransaction {

	public static final String GV_KENNUNG = "FRD";

	// INPUTS ---------------------------------------------------------------

	private int institutskennzeichen = -1;
	private Kreditinstitutskennung1 kreditinstitutskennung;
	private String kontoDepotnummer;
	/**
	 * Boolean rather than boolean, so null means the caller made no choice and nothing is sent.
	 */
	private Boolean alleInstitute;
	/**
	 * Created on the first add; setJahrDerGueltigkeit replaces the whole vector, null included.
	 */
	private Vector<Integer> jahrDerGueltigkeit;

	// OUTPUTS --------------------------------------------------------------

	private Vector<Freistellungsdaten> freistellungsdaten;

	// ----------------------------------------------------------------------

	public FreistellungsdatenAbfragenTransaction(Benutzer b, HbciAccount so) {
		super(b, so, null);
		// Country code and bank code come from the account too, so a version 3 or 4 request
		// carries a bank identification unless the setter replaces it with null.
		kontoDepotnummer = so.kontoNr;
		kreditinstitutskennung = new Kreditinstitutskennung1();
		kreditinstitutskennung.kreditinstitutscode = so.blz;
		kreditinstitutskennung.laenderkennzeichen = so.laenderKennzeichen;
	}

	public void setKontoDepotnummer(String s) {
		kontoDepotnummer = s;
	}

	public void setKreditinstitutskennung(Kreditinstitutskennung1 i) {
		kreditinstitutskennung = i;
	}

	public void setInstitutskennzeichen(int i) {
		institutskennzeichen = i;
	}

	public void setAlleInstitute(boolean b) {
		this.alleInstitute = b;
	}

	public void addJahrDerGueltigkeit(int i) {
		// Boxes the value and uses the Integer overload, which creates the vector when needed.
		this.addJahrDerGueltigkeit(Integer.valueOf(i));
	}

	public void addJahrDerGueltigkeit(Integer i) {
		if (jahrDerGueltigkeit == null)
			jahrDerGueltigkeit = new Vector<Integer>();
		jahrDerGueltigkeit.addElement(i);
	}

	public void setJahrDerGueltigkeit(Vector<Integer> v) {
		jahrDerGueltigkeit = v;
	}

	@Override
	public String createRequestSegment(int segmentNummer) {
		// Null when the bank offers no parameter segment for this code.
		HIFRDS bpdSegment = (HIFRDS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
		if (bpdSegment == null) {
			return null;
		}
		HKFRD frd = null;

		// rzId 50 always gets segment version 1
		boolean legacy = benutzer.bank.hbciPtParameters.rzId == 50;

		// For example, parameter version 3 with rzId 8 gives HKFRD3, while rzId 50 gives HKFRD1
		// whatever version the bank lists.
		if (bpdSegment.segmentVersion == 1 || legacy) {
			frd = new HKFRD1();
		} else if (bpdSegment.segmentVersion == 2) {
			frd = new HKFRD2();
		} else if (bpdSegment.segmentVersion == 3) {
			frd = new HKFRD3();
		} else if (bpdSegment.segmentVersion == 4) {
			frd = new HKFRD4();
		}

		frd.segmentNummer = segmentNummer;

		// no jahrDerGueltigkeit for rzId 50
		if (!legacy) {
			// Every non-legacy version, version 1 included, receives the years through the HKFRD
			// base field.
			frd.jahrDerGueltigkeit = jahrDerGueltigkeit;

			// In version 3 the bank identification goes in whenever it is non-null, but the
			// account number only when the parameters permit it.
			if (bpdSegment.segmentVersion == 3) {
				HIFRDS3 hifrds3 = (HIFRDS3) bpdSegment;

				if (kreditinstitutskennung != null) {
					HKFRD3 frd3 = (HKFRD3) frd;
					frd3.kreditinstitutskennung = kreditinstitutskennung;
				}
				if (hifrds3.parameterFreistellungsdaten.eingabeKontoDepotnummerErlaubt) {
					HKFRD3 frd3 = (HKFRD3) frd;
					frd3.kontoDepotnummer = kontoDepotnummer;
				}
			}
		}

		// Version 4 checks both the caller's input and a separate permission flag from
		// ParameterFreistellungsdaten2.
		if (!legacy && bpdSegment.segmentVersion == 4) {
			HIFRDS4 hifrds4 = (HIFRDS4) bpdSegment;
			ParameterFreistellungsdaten2 parameterFreistellungsdaten = hifrds4.parameterFreistellungsdaten;

			HKFRD4 frd4 = (HKFRD4) frd;
			frd4.jahrDerGueltigkeit = jahrDerGueltigkeit;
			if (kreditinstitutskennung != null) {
				frd4.kreditinstitutskennung = kreditinstitutskennung;
			}
			if (institutskennzeichen > -1) {
				frd4.institutskennzeichen = institutskennzeichen;
			}

			// A caller-set value is still dropped when the bank does not allow the all-institutes
			// input.
			if (alleInstitute != null) {
				if (parameterFreistellungsdaten.eingabeAlleInstituteErlaubt) {
					frd4.alleInstitute = alleInstitute;
				}
			}

			if (kontoDepotnummer != null) {
				if (parameterFreistellungsdaten.eingabeKontoDepotnummerErlaubt) {
					frd4.kontoDepotnummer = kontoDepotnummer;
				}
			}

		}

		return frd.toString();
	}

	@Override
	public void addResponseSegment(Segment responseSegment) {
		if (responseSegment != null) {
			// Each clause repeats the same identifier, so versions 1 to 4 pass and all others are
			// ignored.
			if ((responseSegment.segmentKennung.equals(StringTable.get(609)) && responseSegment.segmentVersion == 1)
					|| (responseSegment.segmentKennung.equals(StringTable.get(609)) && responseSegment.segmentVersion == 2)
					|| (responseSegment.segmentKennung.equals(StringTable.get(609)) && responseSegment.segmentVersion == 3)
					|| (responseSegment.segmentKennung.equals(StringTable.get(609)) && responseSegment.segmentVersion == 4)) {
				responseSegments.addElement(responseSegment);
			}
		}
	}

	@Override
	public String getGvKennung() {
		return GV_KENNUNG;
	}

	@Override
	public String getKennung() {
		return "HKFRD";
	}

	public Vector<Freistellungsdaten> getFreistellungsdaten() {
		return freistellungsdaten;
	}

	@Override
	public void processResponse() {
		// The reset stops a repeated call from adding to an earlier result; with no HIFRD segment
		// the result stays null, not an empty vector.
		freistellungsdaten = null;
		if (responseSegments != null) {
			for (int ii = 0; ii < responseSegments.size(); ii++) {
				Segment seg = responseSegments.elementAt(ii);
				if ("HIFRD".equals(seg.segmentKennung)) {
					// One model object per segment, kept in the order the segments arrived.
					Freistellungsdaten fd = new Freistellungsdaten((HIFRD) seg);
					if (freistellungsdaten == null) {
						freistellungsdaten = new Vector<Freistellungsdaten>();
					}
					freistellungsdaten.addElement(fd);
				}
			}
		}
	}

	@Override
	public void writeStatus() {
		// Reports a status only when both a listener and a resource provider are present.
		if (executingConnector.getStatusListener() != null && this.executingConnector.getStringResourceProvider() != null) {
			executingConnector.getStatusListener().statusChanged(
					this.executingConnector.getStringResourceProvider().getStringResource("abholen.freistellungsdaten"), this.hbciAccount);
		}
	}

}
