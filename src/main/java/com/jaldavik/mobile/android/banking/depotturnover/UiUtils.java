/*
 * Joins stueckzahl and kurs for display, so "10" and "12.50" give "10/12.50". A null or empty
 * stueckzahl falls back to string table entry 15074.
 */
package com.jaldavik.mobile.android.banking.depotturnover;

import app.strings.StringTable;

public class UiUtils {
	
	public static String getStueckzahlKurs(String stueckzahl, String kurs) {
		String result;
		
		if (stueckzahl != null && stueckzahl.length() > 0) {
			result = stueckzahl;
		} else {
			result = StringTable.getString(15074);
		}
		if (kurs != null && kurs.length() > 0) {
			// The length check keeps a leading slash off the result.
			if (result.length() > 0) {
				result = result + "/";
			}
			result = result + kurs;
		}
		
		return result;
	}

}
