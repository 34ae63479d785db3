/*
 * Holds the fixed tables for the Deka fund search: a list of currency codes and four tables of
 * {code, name} rows that ParameterDekaFondssuche turns into name-to-code maps. The arrays are
 * final references, but Java still lets their elements be changed.
 */
package com.jaldavik.hbci.datadictionary;

import app.strings.StringTable;

public final class DekaDataDictionary {

	/**
	 * The private constructor keeps the class from being instantiated, since it only carries
	 * static tables.
	 */
	private DekaDataDictionary() {
		
	}
	
	/**
	 * The first entry is read from StringTable entry 5133 when the class is initialised, and the
	 * other entries are literal ISO codes.
	 */
	public static final String[] DD_FONDS_WAEHRUNGEN = new String[] {StringTable.get(5133), "USD", "GBP", "JPY", "CHF", "AUD", "CAD", "HKD"};
	/**
	 * Column 0 holds the code and column 1 the label, and each label must be unique because it
	 * becomes a map key.
	 */
	public static final String[][] DD_FILTER_FONDS = new String[][] {
		{"1", "Kaufbar"}, 
		{"2", "Verkaufbar"}, 
		{"3", "Tauschbar_aus"}, 
		{"4", "Tauschbar_in"}, 
		{"5", "DFP-Fähigkeit"}, 
		{"6", "DAP-Fähigkeit"}, 
		{"7", "VL-Fähigkeit"} 
	};
	/**
	 * The codes are not contiguous because 6 to 8 are absent, so a code cannot serve as a row
	 * index.
	 */
	public static final String[][] DD_FILTER_ANSPARMODELLE = new String[][] {
		{"0", "Fonds"}, 
		{"1", "Ansparmodelle"}, 
		{"2", "Zertifikate"}, 
		{"3", "Vermögensmanagementprodukte"}, 
		{"4", "Nicht zugeordnete Produkte"}, 
		{"5", "Deka Bank eigene Emissionen"}, 
		{"9", "Fonds und Ansparmodelle"} 
	};
	/**
	 * The codes step by ten, and each one is the prefix before the underscore in
	 * DD_ANLAGESCHWERPUNKTE, for example "10" for Aktienfonds and "10_30".
	 */
	public static final String[][] DD_FONDSTYPEN = new String[][] {
		{"10", "Aktienfonds"},
		{"20", "Dachfonds"},
		{"30", "Garantiefonds"}, 
		{"40", "Geldmarktfonds"}, 
		{"50", "Alternative Investmentfonds"}, 
		{"60", "Sonderkonzepte"}, 
		{"70", "Immobilienfonds"}, 
		{"80", "Mischfonds"}, 
		{"90", "Rentenfonds"} 
	};
	/**
	 * Each code is the fund type code, an underscore, and a suffix; the same suffix can appear
	 * under several types, for example 10_30 and 70_30, so only the whole code is unique.
	 */
	public static final String[][] DD_ANLAGESCHWERPUNKTE = new String[][] {
		{"10_10", "Aktienfonds Asien - Pazifik ohne Japan"},
		{"10_20", "Aktienfonds Branche"},
		{"10_30", "Aktienfonds Deutschland"},
		{"10_40", "Aktienfonds Emerging Markets"},
		{"10_50", "Aktienfonds Euroland"},
		{"10_60", "Aktienfonds Europa Länder"},
		{"10_70", "Aktienfonds Europa"},
		{"10_80", "Aktienfonds Japan"},
		{"10_90", "Aktienfonds Lateinamerika"},
		{"10_100", "Aktienfonds Nordamerika"},
		{"10_110", "Aktienfonds Osteuropa"},
		{"10_120", "Aktienfonds Welt"},
		{"10_400", "Aktienfonds Afrika"},
		{"10_410", "Aktienfonds Mittlerer Osten"},
		{"10_420", "Aktienfonds Nordeuropa"},
		{"20_130", "Dachfonds Chance Plus"},
		{"20_140", "Dachfonds Chance"}, 
		{"20_150", "Dachfonds Ertrag Plus"}, 
		{"20_160", "Dachfonds Ertrag"}, 
		{"20_170", "Dachfonds Wachstum"},
		{"20_180", "Dachfonds laufzeitbegrenzt"},
		{"30_430", "Garantiefonds"},
		{"40_200", "Geldmarktfonds"},
		{"40_210", "Geldmarktnahe Fonds"},
		{"50_220", "Alternative Investmentfonds Hedgefonds"},
		{"50_230", "Alternative Investmentfonds Private Equity"},
		{"50_240", "Alternative Investmentfonds Rohstofffonds"},
		{"60_250", "Sonderkonzepte Absolute-/Total-Returnstrategiefonds"},
		{"60_260", "Sonderkonzepte Altersvorsorgefonds"},
		{"60_270", "Sonderkonzepte Institutionelle Fondskonzepte"},
		{"60_280", "Sonderkonzepte Steuerorientierte Fonds"},
		{"70_30", "Immobilienfonds Deutschland"},
		{"70_70", "Immobilienfonds Europa"},
		{"70_120", "Immobilienfonds Welt"},
		{"80_50", "Mischfonds Euroland"},
		{"80_290", "Mischfonds ausgewogen"},
		{"80_300", "Mischfonds dynamisch"},
		{"80_310", "Mischfonds flexibel"},
		{"80_320", "Mischfonds konservativ"},
		{"90_330", "Rentenfonds Inflationsindexierte Anleihen"},
		{"90_340", "Rentenfonds Laufzeitfonds"}, 
		{"90_350", "Rentenfonds MBS"},
		{"90_360", "Rentenfonds Nachranganleihen"},
		{"90_370", "Rentenfonds Staatsanleihen"},
		{"90_380", "Rentenfonds Unternehmensanleihen"},
		{"90_390", "Rentenfonds Wandelanleihen"} 
	};
}
