/*
 * Holds the fields a DIDAuthenticate request carries beyond the PAOS header: DID name, slot handle
 * and context handle, as mutable properties that DIDAuthenticateParser fills through the setters.
 */
package de.zalvenex.eid.paos.models.input;

/**
 * What every DIDAuthenticate request carries: the DID's name and the connection's handles.
 */
public class DIDAuthenticate extends PAOSHeader {

	private String didName;
	private String slotHandle;
	/**
	 * May stay null, because the parser accepts a request without a context handle.
	 */
	private String contextHandle;

	public String getDidName() {
		return didName;
	}

	public void setDidName(String didName) {
		this.didName = didName;
	}

	public String getSlotHandle() {
		return slotHandle;
	}

	public void setSlotHandle(String slotHandle) {
		this.slotHandle = slotHandle;
	}

	public String getContextHandle() {
		return contextHandle;
	}

	public void setContextHandle(String contextHandle) {
		this.contextHandle = contextHandle;
	}
}
