/*
 * Service response describing one bank: its codes and name, plus one optional data block per
 * protocol (hbci, hbcipt, scs, scsJava, ebics). Id, version and status come from ServiceResponse.
 * Any subset of blocks may be present, and each stays null until its setter is called.
 */
package com.jaldavik.connector.channel.client.model.ikea;

import com.jaldavik.connector.channel.client.model.ChannelDeliveryStatus;
import com.jaldavik.connector.channel.client.model.ServiceResponse;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAHBCI;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAHBCIPT;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEASCS;

public class IKEAResponse extends ServiceResponse {
	
	//IKEADATA
	protected String blz;
	/**
	 * These mirror the blz, keaBlz and bankName fields of IKEAData, but nothing in this class
	 * copies values between the two.
	 */
	protected String keaBlz;
	protected String bankName;
    
    //ProtocolData
    protected IKEAHBCI hbci;
	/**
	 * Each protocol block is set independently; setting one has no effect on the others.
	 */
	protected IKEAHBCIPT hbcipt;
    protected IKEASCS scs;
    protected IKEASCSJava scsJava;
    protected IKEAEbics ebics;
    
    public IKEAResponse() {}
        
    /**
     * Builds a status-only response, e.g. new IKEAResponse(ChannelDeliveryStatus.NO_CONTENT) with
     * every bank field and protocol block left null.
     */
    public IKEAResponse(ChannelDeliveryStatus status) {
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
