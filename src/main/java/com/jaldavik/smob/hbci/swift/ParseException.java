/*
 * Checked exception for parse errors, with or without a message.
 */
package com.jaldavik.smob.hbci.swift;

public class ParseException extends Exception{

	public ParseException(){
		
	}
	
	public ParseException(String s){
		super(s);
	}
}
