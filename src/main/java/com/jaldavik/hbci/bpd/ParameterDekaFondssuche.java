/*
 * Builds name-to-code lookup tables for a Deka fund search from a parameter segment and the static
 * tables of DekaDataDictionary, all filled once by the constructor. The fund companies and any
 * extra asset focuses come from the segment, and the remaining tables and the currency list come
 * from the dictionary. The getAll methods hand out the display names, and the matching get…Code
 * methods turn a chosen name back into its code. Two reverse lookups scan a table for the name
 * that belongs to a code.
 */
package com.jaldavik.hbci.bpd;

import com.jaldavik.hbci.datadictionary.DekaDataDictionary;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.groups.ZusaetzlicheCodierteAnlageschwerpunkte;
import hbci.parser.segments.DIDFSS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import app.strings.StringTable;

public class ParameterDekaFondssuche {
	private DIDFSS bpdSegment;
	
	private Vector allWaehrungen;
	private Hashtable allFilterFonds;
	private Hashtable allFilterAnsparmodelle;
	private Hashtable allAnlageschwerpunkte;
	private Hashtable allFondsTypen;
	private Hashtable allFondsGesellschaften;

	public ParameterDekaFondssuche(DIDFSS bpdSegment) {
		this.bpdSegment = bpdSegment;

		init();
	}

	/**
	 * Each step fills its own field, so the order does not matter between tables; every getter
	 * depends on this having run.
	 */
	private void init() {
		initFondsGesellschaften();
		initWaehrungList();
		initFondTyps();
		initFilterFonds();
		initFilterAnsparmodelle();
		initAnlagenschwerpunkte();
	}

	private void initFondsGesellschaften() {
		String codierung = bpdSegment.parameter.codierungFondsgesellschaft;
		
		// Commas become semicolons only when the StringTable 7168 text occurs past index 0, so
		// both separators split the same way below.
		if (codierung.indexOf(StringTable.get(7168)) > 0) {
			codierung = codierung.replace(',', ';');
		}
		
		String[] sa = HbciStringUtils.splitString(codierung, ";");
		int count = sa.length;

		allFondsGesellschaften = new Hashtable();

		// entries come in pairs; the second value of each pair is the key
		String code;
		String name;
		// Each even index takes sa[i] as code and sa[i+1] as name, with ++i skipping the pair; for
		// count 5 the pairs (0,1) and (2,3) are stored and the unpaired last entry is dropped, and
		// a repeated name keeps the later code.
		for (int i = 0; i < count - 1; i++) {
			if (i % 2 == 0) {
				code = sa[i];
				name = sa[++i];
				
				allFondsGesellschaften.put(name, code);
			}
		}
	}

	private void initAnlagenschwerpunkte() {
		allAnlageschwerpunkte = new Hashtable();
		for (int i = 0; i < DekaDataDictionary.DD_ANLAGESCHWERPUNKTE.length; i++) {
			// Dictionary rows are {code, name}, so column 1 becomes the key and column 0 the
			// value.
			allAnlageschwerpunkte.put(
					DekaDataDictionary.DD_ANLAGESCHWERPUNKTE[i][1], 
					DekaDataDictionary.DD_ANLAGESCHWERPUNKTE[i][0]);
		}
		// Segment entries go in after the dictionary rows, so an entry whose assetklasse equals a
		// dictionary name replaces that name's code.
		if (bpdSegment.parameter.zusaetzlicheCodierteAnlageschwerpunkte != null &&
				!bpdSegment.parameter.zusaetzlicheCodierteAnlageschwerpunkte.isEmpty()) {
			for (int i = 0; i < bpdSegment.parameter.zusaetzlicheCodierteAnlageschwerpunkte.size(); i++) {
				ZusaetzlicheCodierteAnlageschwerpunkte as = (ZusaetzlicheCodierteAnlageschwerpunkte) 
					bpdSegment.parameter.zusaetzlicheCodierteAnlageschwerpunkte.elementAt(i);
				allAnlageschwerpunkte.put(as.assetklasse, 
						as.codeerweiterungAnlageschwerpunktCodiert);
			}
		}
	}
	
	private void initFilterFonds() {
		allFilterFonds = new Hashtable();
		// Same {code, name} layout as the asset focus table: the label is the key.
		for (int i = 0; i < DekaDataDictionary.DD_FILTER_FONDS.length; i++) {
			allFilterFonds.put(
					DekaDataDictionary.DD_FILTER_FONDS[i][1],
					DekaDataDictionary.DD_FILTER_FONDS[i][0]);
		}
	}
	
	private void initFilterAnsparmodelle() {
		allFilterAnsparmodelle = new Hashtable();
		for (int i = 0; i < DekaDataDictionary.DD_FILTER_ANSPARMODELLE.length; i++) {
			allFilterAnsparmodelle.put(DekaDataDictionary.DD_FILTER_ANSPARMODELLE[i][1], 
					DekaDataDictionary.DD_FILTER_ANSPARMODELLE[i][0]);
		}
	}
	
	private void initFondTyps() {
		allFondsTypen = new Hashtable();
		for (int i = 0; i < DekaDataDictionary.DD_FONDSTYPEN.length; i++) {
			allFondsTypen.put(DekaDataDictionary.DD_FONDSTYPEN[i][1], 
					DekaDataDictionary.DD_FONDSTYPEN[i][0]);
		}
	}

	private void initWaehrungList() {
		allWaehrungen = new Vector();
		// Currencies keep the dictionary order because a Vector, not a Hashtable, holds them.
		for (int i = 0; i < DekaDataDictionary.DD_FONDS_WAEHRUNGEN.length; i++) {
			allWaehrungen.addElement(DekaDataDictionary.DD_FONDS_WAEHRUNGEN[i]);
		}
	}

	/**
	 * Returns false when either the segment or its parameter group is null.
	 */
	public boolean isEingabeAnzahlEintraegeErlaubt() {
		if (bpdSegment != null && 
				bpdSegment.parameter != null) {
			return bpdSegment.parameter.eingabeAnzahlEintraegeErlaubt;
		}
		return false;
	}
	
	/**
	 * Hashtable key enumeration has no defined order, so names do not come out in segment or
	 * dictionary order.
	 */
	public final Enumeration getAllFondsGesellschaften() {
		return allFondsGesellschaften.keys();
	}
	
	/**
	 * A null or empty name yields null, while a non-empty name not in the table throws
	 * IllegalArgumentException; the other get…Code methods follow the same rule.
	 */
	public String getFondsGesellschaftCode(String name) {
		if (name != null && name.length() != 0) {
			if (allFondsGesellschaften.containsKey(name)) {
				return ((String)allFondsGesellschaften.get((name)));
			} else {
				throw new IllegalArgumentException("Gesellschaft ist nicht in BPD-Segment vorgegeben " + name);
			}
		}
		return null;
	}

	public final Enumeration getAllFondTypes() {
		return allFondsTypen.keys();
	}
	
	public String getFondsTypCode(String name) {
		if (name != null && name.length() != 0) {
			if (allFondsTypen.containsKey(name)) {
				return ((String)allFondsTypen.get((name)));
			} else {
				throw new IllegalArgumentException("Fondtyp ist nicht in Data-Dictionary vorgegeben " + name);
			}
		}
		return null;
	}
	
	public final Enumeration getAllFilterAnsparmodelle() {
		return allFilterAnsparmodelle.keys();
	}
	
	public String getFilterAnsparmodellCode(String name) {
		if (name != null && name.length() != 0) {
			if (allFilterAnsparmodelle.containsKey(name)) {
				return ((String)allFilterAnsparmodelle.get((name)));
			} else {
				throw new IllegalArgumentException("Ansparmodell ist nicht in Data-Dictionary vorgegeben " + name);
			}
		}
		return null;
	}

	public final Enumeration getAllFilterFond() {
		return allFilterFonds.keys();
	}
	
	public String getFilterFondsCode(String name) {
		if (name != null && name.length() != 0) {
			if (allFilterFonds.containsKey(name)) {
				return ((String)allFilterFonds.get((name)));
			} else {
				throw new IllegalArgumentException("Fondfilter ist nicht in Data-Dictionary vorgegeben " + name);
			}
		}
		return null;
	}

	public final Enumeration getAllAnlageschwerpunkte() {
		return allAnlageschwerpunkte.keys();
	}
	
	public String getAnlageschwerpunktCode(String name) {
		if (name != null && name.length() != 0) {
			if (allAnlageschwerpunkte.containsKey(name)) {
				return ((String)allAnlageschwerpunkte.get((name)));
			} else {
				throw new IllegalArgumentException("Anlageschwerpunkt ist nicht in Data-Dictionary vorgegeben " + name);
			}
		}
		return null;
	}
	
	/**
	 * Hands out the Vector this object holds, not a copy, so changes by a caller show up here.
	 */
	public Vector getAllWaehrungen() {
		return allWaehrungen;
	}

	/**
	 * Scans the keys one by one and compares codes with equals; a null code or no match gives
	 * null.
	 */
	public String getNameFilterAnsparmodellFromCode(String code) {
		final Enumeration possibleAnsparen = allFilterAnsparmodelle.keys();
		String name;
		while (code != null && possibleAnsparen != null && possibleAnsparen.hasMoreElements()) {
			name = (String)possibleAnsparen.nextElement();
			if (code.equals(allFilterAnsparmodelle.get(name))) {
				return name;
			}
		}
		return null;
	}
	
	/**
	 * If two companies share a code, which name comes back depends on Hashtable enumeration order.
	 */
	public String getNameFondsGesellschaftFromCode(String code) {
		final Enumeration possibleFondsGes = allFondsGesellschaften.keys();
		String name;
		while (code != null && possibleFondsGes != null && possibleFondsGes.hasMoreElements()) {
			name = (String)possibleFondsGes.nextElement();
			if (code.equals(allFondsGesellschaften.get(name))) {
				return name;
			}
		}
		return null;
	}
}
