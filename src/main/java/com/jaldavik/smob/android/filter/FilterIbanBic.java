/*
 * Upper-cases a–z and drops any character that is neither lowercase nor in string-table entry 940,
 * for example turning "de1!" into "DE1". When no character was changed or dropped it returns null,
 * so the typed text is kept.
 */
package com.jaldavik.smob.android.filter;

import android.text.InputFilter;
import android.text.Spanned;

import app.strings.StringTable;

public class FilterIbanBic implements InputFilter {

    private static final String ALLOWED_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String TO_UPPER = "abcdefghijklmnopqrstuvwxyz";               

    @Override
    public CharSequence filter(CharSequence source, int start, int end, 
                                 Spanned dest, int dstart, int dend) {

        StringBuffer sb = new StringBuffer(100);        
        // Stays true only while every char passes unchanged; any upper-casing or drop clears it.
        boolean keepOriginal = true;

        for (int i = start; i < end; i++) {
        	char conChar = source.charAt(i);
        	String stringCon = String.valueOf(conChar);
            boolean allowedChar = StringTable.getString(940).contains(stringCon);                        
            boolean islowerCase = TO_UPPER.contains(String.valueOf(source.charAt(i)));
            if (allowedChar || islowerCase ) {
            	if(!islowerCase){
            		sb.append(source.charAt(i));
            	} else if(islowerCase) {
            		sb.append(String.valueOf(source.charAt(i)).toUpperCase());
            		keepOriginal = false;
            	} 
            } else {            	
                keepOriginal = false;
            }
        }

        // null makes the framework accept the source unchanged, spans included; the rebuilt String
        // carries no spans.
        if (keepOriginal)
            return null;
        else {                        
            return sb.toString();
        }
    }      
}
