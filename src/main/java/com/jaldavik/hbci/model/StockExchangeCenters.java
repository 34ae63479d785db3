/*
 * Maps exchange abbreviations to German display names so that a trading venue can be shown by
 * name. The static initializer fills the table once, when the class is loaded. After that it is
 * only read, through the single lookup method, which returns the stored name or null.
 */
package com.jaldavik.hbci.model;

import java.util.Hashtable;

import app.strings.StringTable;

public final class StockExchangeCenters {

	/**
	 * Raw Hashtable keyed by abbreviation string. Its values are the display strings below, with
	 * umlauts and accents written as Unicode escapes.
	 */
	private static Hashtable sec;

	static {
		// A later put with the same key would replace the earlier name; every literal key below is
		// distinct.
		sec = new Hashtable();
		// The first key comes from the string table rather than from a literal; a lookup finds it
		// only when the caller passes an equal string.
		sec.put(StringTable.get(10069), "Amsterdam (Amsterdam Exchanges)");
		sec.put("XANT", "Antwerpen");
		sec.put("XASE", "New York (American Stock Exchange)");
		sec.put("XASX", "Sydney (Australian Stock Exchange)");
		sec.put("XATH", "Athen");
		sec.put("XBAR", "Barcelona");
		sec.put("XBER", "Berlin");
		sec.put("XBIL", "Bilbao");
		sec.put("XBKK", "Bangkok");
		sec.put("XBOR", "Bordeaux");
		sec.put("XBOS", "Boston");
		sec.put("XBRA", "Bratislawa");
		sec.put("XBRE", "Bremen");
		sec.put("XBRN", "Bern");
		sec.put("XBRU", "Br\u00fcssel (Soci\u00e9t\u00e9 de la Bourse des Valeurs)");
		sec.put("XBSP", "S\u00e3o Paulo (Bolsa de Valores de S\u00e3o Paulo)");
		sec.put("XBUD", "Budapest");
		sec.put("XBUE", "Buenos Aires");
		sec.put("XBUL", "Sofia");
		sec.put("XCHI", "Chicago (Chicago Stock Exchange)");
		sec.put("XCSE", "Kopenhagen (Kobenhavns Fondsbors)");
		sec.put("XCYS", "Nicosia");
		sec.put("XDUB", "Dublin (Irish Stock Exchange)");
		sec.put("XDUS", "D\u00fcsseldorf");
		sec.put("XEAS", "Br\u00fcssel (EASDAQ)");
		sec.put("XETR", "XETRA");
		sec.put("XEUR", "EUREX");
		sec.put("XFRA", "Frankfurt");
		sec.put("XHAM", "Hamburg");
		sec.put("XHAN", "Hannover");
		sec.put("XHEL", "Helsinki (Helsinki Stock Exchange)");
		sec.put("XHKG", "Hongkong (Stock Exchange of Hongkong)");
		sec.put("XICE", "Reykjavik");
		sec.put("XISE", "London (London Stock Exchange)");
		sec.put("XISM", "Z\u00fcrich (ISMA)");
		sec.put("XIST", "Istanbul");
		sec.put("XJSE", "Johannesburg (Johannesburg  Stock Exchange)");
		sec.put("XKLS", "Kuala Lumpur (Kuala Lumpur  Stock Exchange)");
		sec.put("XLIF", "London (London International Financial Futures and Options Exchange)");
		sec.put("XLIL", "Lille");
		sec.put("XLIS", "Lissabon");
		sec.put("XLJU", "Ljubljana");
		sec.put("XLUX", "Luxemburg");
		sec.put("XLYO", "Lyon");
		sec.put("XMAD", "Madrid (Bolsa de Madrid)");
		sec.put("XMAL", "Valletta");
		sec.put("XMAR", "Marseille");
		sec.put("XMEX", "M\u00e9xico");
		sec.put("XMIF", "Rom (Mercato Italiano Futures)");
		sec.put("XMIL", "Mailand");
		sec.put("XMON", "Montreal (Montreal Exchange)");
		sec.put("XMOS", "Moskau");
		sec.put("XMUN", "M\u00fcnchen");
		sec.put("XNAN", "Nantes");
		sec.put("XNAY", "Nancy");
		sec.put("XNYF", "New York (New York Futures Exchange)");
		sec.put("XNYS", "New York (New York Stock Exchange)");
		sec.put("XOSL", "Oslo");
		sec.put("XOTB", "Wien (\u00d6sterreichische Termin- und Optionsb\u00f6rse)");
		sec.put("XPAR", "Paris (Soci\u00e9t\u00e8 des Bourses Francaises)");
		sec.put("XPRA", "Prag");
		sec.put("XPSE", "San Francisco (Pacific Stock Exchange)");
		sec.put("XRIO", "Rio de Janeiro");
		sec.put("XSES", "Singapur (Stock Exchange of Singapur)");
		sec.put("XSHG", "Shanghai (Shanghai Stock Exchange)");
		sec.put("XSSE", "Stockholm");
		sec.put("XSTU", "Stuttgart");
		sec.put("XSWX", "Z\u00fcrich (Schweizer B\u00f6rse)");
		sec.put("XTKS", "Tokio (Tokyo Stock Exchange)");
		sec.put("XTSE", "Toronto (Toronto Stock Exchange)");
		sec.put("XVAL", "Valencia");
		sec.put("XVIE", "Wien (Wiener Wertpapierb\u00f6rse)");
		sec.put("XWAR", "Warschau");
		sec.put("XZAG", "Zagreb");
	}

	/**
	 * Private constructor, since the class has only static members.
	 */
	private StockExchangeCenters() {
	}

	/**
	 * Exact, case-sensitive lookup. An unknown code, or one in a different case from the stored
	 * key, returns null. A null abbr makes Hashtable.get throw NullPointerException.
	 */
	public static String getStockExchangeCenterForAbbr(String abbr) {
		return (String) sec.get(abbr);
	}

}
