/*
 * Parses version 3 of DIBKU as a repeated list of UebersichtBausparkonten1 groups and converts
 * each group into its own BausparUebersicht. Unlike versions 1 and 2 it can yield several entries,
 * and it also passes on detailsVorhanden and umsaetzeVorhanden. parseSegment must run first,
 * because getBausparUebersichten reads only the stored vector.
 */
package hbci.parser.segments;

import com.jaldavik.hbci.model.BausparUebersicht;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.UebersichtBausparkonten1;

import java.util.Vector;

import app.strings.StringTable;

public class DIBKU3 extends DIBKU {
	
	public static final int VERSION = 3;
	public Vector<UebersichtBausparkonten1> uebersichtBausparkonten;
	public DIBKU3(){
		segmentKennung = StringTable.get(15663);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		this.uebersichtBausparkonten = new Vector<UebersichtBausparkonten1>();
		// Groups are consumed until the segment ends, so the data sets the count; for example,
		// three repetitions give a vector of size 3.
		while(!dataInputStream.endOfSegment()){
			UebersichtBausparkonten1 uebersichtBausparkonten1 = new UebersichtBausparkonten1();
			uebersichtBausparkonten1.parseGroup(dataInputStream);
			uebersichtBausparkonten.addElement(uebersichtBausparkonten1);
		}
		// A segment with no groups is stored as null rather than as an empty vector, so callers
		// must test for null.
		if(uebersichtBausparkonten.size() == 0){
			uebersichtBausparkonten = null;
		}
	}
	@Override
	public Vector<BausparUebersicht> getBausparUebersichten() {
		// Returns null, not an empty list, when nothing was parsed, which includes the case where
		// parseSegment has not run yet.
		if(uebersichtBausparkonten == null || uebersichtBausparkonten.size() == 0){
			return null;
		}
		Vector<BausparUebersicht> bausparUebersichten = new Vector<BausparUebersicht>();
		// Entries keep the order of the groups in the segment, and every group value, including
		// amount and balance objects, is copied by reference.
		for(int i=0; i < uebersichtBausparkonten.size(); i++){
			UebersichtBausparkonten1 uebersichtBausparkonten1 = uebersichtBausparkonten.elementAt(i);
			BausparUebersicht bausparUebersicht = new BausparUebersicht();
			bausparUebersichten.addElement(bausparUebersicht);
			bausparUebersicht.namenszeileVertragsinhaber = uebersichtBausparkonten1.namenszeileVertragsinhaber;
			bausparUebersicht.vertragsinhaberKennzeichen = uebersichtBausparkonten1.vertragsinhaberKennzeichen;
			bausparUebersicht.vertragsnummer = uebersichtBausparkonten1.vertragsnummer;
			bausparUebersicht.mixkettennummer = uebersichtBausparkonten1.mixkettennummer;
			bausparUebersicht.bauspartarifname = uebersichtBausparkonten1.bauspartarifname;
			bausparUebersicht.bauspartarifcode = uebersichtBausparkonten1.bauspartarifcode;
			bausparUebersicht.bausparsumme = uebersichtBausparkonten1.bausparsumme;
			bausparUebersicht.kontosumme = uebersichtBausparkonten1.kontosumme;
			bausparUebersicht.bausparkontoart = uebersichtBausparkonten1.bausparkontoart;
			bausparUebersicht.kreditbezeichnung = uebersichtBausparkonten1.kreditbezeichnung;
			bausparUebersicht.bausparvertragszustand = uebersichtBausparkonten1.bausparvertragszustand;
			bausparUebersicht.kontostand = uebersichtBausparkonten1.kontostand;
			bausparUebersicht.bemerkungenKurz = uebersichtBausparkonten1.bemerkungenKurz;
			bausparUebersicht.detailsVorhanden = uebersichtBausparkonten1.detailsVorhanden;
			bausparUebersicht.umsaetzeVorhanden = uebersichtBausparkonten1.umsaetzeVorhanden;
		}
		return bausparUebersichten;
	}
}
