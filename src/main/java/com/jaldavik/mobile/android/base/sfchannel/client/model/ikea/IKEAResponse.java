/*
 * Carries a channel service response for one bank: its blz, keaBlz and bank name, plus one holder
 * object for each of the hbci, hbcipt, scs, scsJava and ebics variants. Callers fill it through
 * the setters after construction. Nothing here checks the values or which holders are present, so
 * any holder left unset reads back as null.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ikea;

import com.jaldavik.connector.channel.client.model.ChannelDeliveryStatus;
import com.jaldavik.connector.channel.client.model.ServiceResponse;
import com.jaldavik.connector.channel.client.model.ikea.IKEASCSJava;

import java.io.Serializable;

public class IKEAResponse extends ServiceResponse implements Serializable {

	/**
	 * Protected rather than private, so subclasses can read and write these fields without the
	 * setters.
	 */
	protected String blz, keaBlz;
	protected String bankName;

	protected IKEAHBCI hbci;
	protected IKEAHBCIPT hbcipt;
	protected IKEASCS scs;
	protected IKEASCSJava scsJava;
	protected IKEAEbics ebics;

	public IKEAResponse() {
		super();
	}

	/**
	 * Builds a response that already carries a delivery status, stored through the inherited
	 * setStatus.
	 */
	public IKEAResponse(ChannelDeliveryStatus status) {
		super();
		setStatus(status);
	}

	public String getBlz() {
		return blz;
	}
	public void setBlz(String blz) {
		this.blz = blz;
	}
	public String getKeaBlz() {
		return keaBlz;
	}
	public void setKeaBlz(String keaBlz) {
		this.keaBlz = keaBlz;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setHbci(IKEAHBCI hbci) {
		this.hbci = hbci;
	}
	public IKEAHBCI getHbci() {
		return hbci;
	}

	public IKEAHBCIPT getHbcipt() {
		return hbcipt;
	}
	public void setHbcipt(IKEAHBCIPT hbcipt) {
		this.hbcipt = hbcipt;
	}

	public IKEASCS getScs() {
		return scs;
	}
	public void setScs(IKEASCS scs) {
		this.scs = scs;
	}
	public IKEASCSJava getScsJava() {
		return scsJava;
	}
	public void setScsJava(IKEASCSJava scsJava) {
		this.scsJava = scsJava;
	}

	public IKEAEbics getEbics() {
		return ebics;
	}
	public void setEbics(IKEAEbics ebics) {
		this.ebics = ebics;
	}

}
