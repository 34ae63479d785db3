/*
 * Collects Kontoinformation entries in a HashMap that is created on the first add and keyed by
 * each entry's getHashmapKey(). Lookups rebuild a key from a Konto, made of a string-table prefix
 * followed by its country indicator, bank code, account number and sub-account attribute, with
 * null parts left out. A lookup finds an entry only when the two keys are equal.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.hbci.model.Kontoinformation;

import java.util.HashMap;

import app.strings.StringTable;

/**
 * 
 * Diese Klasse befüllt eine HashMap Karte mit den übergebene
 * Kontoinformationen und kann diese im Anschluss anhand eines Key-Wertes
 * zurückliefern.
 * 
 * @see com.jaldavik.hbci.model.Kontoinformation
 * 
 * 
 */
public class Kontoinformationen
{

	private HashMap<String, Kontoinformation> kifMap = null;

	public void add(Kontoinformation kif)
	{
		// The map is created even when kif is null, so after any add a lookup reaches the map
		// instead of returning early.
		if (kifMap == null)
		{
			kifMap = new HashMap<String, Kontoinformation>();
		}

		if (kif != null)
		{
			String key = kif.getHashmapKey();
			// An entry with an existing key replaces the one already stored, so each key holds at
			// most one entry.
			kifMap.remove(key);
			kifMap.put(key, kif);
		}
	}

	public boolean hasKontoinformation(Konto konto)
	{
		if (konto == null)
		{
			return false;
		}
		
		if (kifMap == null)
        {
            return false;
        }
		
		if (kifMap.containsKey(getHashmapKeyFromKonto(konto)))
		{
			return true;
		}
		return false;
	}

	public Kontoinformation getKontoinformation(Konto konto)
	{
		if (konto == null || kifMap == null || kifMap.isEmpty())
		{
			return null;
		}

		String key = getHashmapKeyFromKonto(konto);
		return kifMap.get(key);

	}

	/**
	 * The parts are appended with no separator between them; a null Konto gives the bare prefix.
	 */
	private String getHashmapKeyFromKonto(Konto konto)
	{
		String key = StringTable.a(9753);

		if (konto == null)
        {
		    return key;
		}
		    
		if (konto.getCountryIndicator() != null)
		{
			key = new StringBuilder(key).append(konto.getCountryIndicator())
			    .toString();
		}
		if (konto.getBankCodeNumber() != null)
		{
			key += konto.getBankCodeNumber();
		}
		if (konto.getAccountNumber() != null)
		{
			key += konto.getAccountNumber();
		}
		if (konto.getSubAccAttribute() != null)
		{
			key += konto.getSubAccAttribute();
		}

		return key;
	}

}
