/*
 * Holds the building-savings account information fields shared by the numbered layout subclasses,
 * each of which supplies its own parseGroup to fill them in wire order. The parseGroup here reads
 * nothing, so calling it leaves the stream untouched and every field null.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class InformationSparkonto extends Group {

	public HbciDate vertragsbeginn;

	
	public BDecimal darlehensanspruch;
	
	public BDecimal bewertungszahl;
	
	public HbciDate zuteilungsdatum;
	
	public BDecimal tariflicherMindestanspargrad;
	
	public String zuteilungsstatus;
	
	public String voraussichtlicherZuteilungstermin;	
	
	public String kennzeichenBeguenstigung;
	
	public BDecimal aufwendungenImLaufendenJahr;
	
	public BDecimal vermoegenswirksameLeistungenImLaufendenJahr;
	
	public BDecimal zinssatz;
	
	public BDecimal vorgerechneteSparzinsenImLaufendenJahr;

	public BDecimal vorgemerkterBonusImLaufendenJahr;
	

	public BDecimal vorgemerkterZinszuschlagImLfdJahr;
	
	
	public BDecimal vorgemerkterBonusFuerDieVorjahre;
	
	
	public BDecimal vorgemerkterZinszuschlagFuerDieVorjahre;
	
	
	public BDecimal vorgemerkterZinsbonus;
	
	/**
	 * The advance-loan contributions are nested Betrag1 groups rather than single elements, so
	 * subclasses must create and parse them separately.
	 */
	public Betrag1 monatlicherSparbeitragFuerVorausdarlehen;
	
	public Betrag1 jaehrlicherSparbeitragFuerVorausdarlehen;
	
	/**
	 * A single start date covers both the monthly and the yearly advance-loan contribution.
	 */
	public HbciDate monatlicherJaehrlicherSparbeitragFuerVorausdarlehenAb;
	
	@Override
	public void parseGroup(HbciDataInputStream in) throws HbciParserException {

	}

}
