/*
 * IKEAData subtype for SCS Java data that adds no fields; both constructors defer to IKEAData.
 */
package com.jaldavik.connector.channel.client.model.ikea;

public class IKEASCSJava extends IKEAData {
	
	public IKEASCSJava(int statusCode) {
		super(statusCode);
	}
	
	public IKEASCSJava() {
	}
	
}
