package de.zalvenex.eid.paos.models.input;

/**
 * What every PAOS message from the eService carries in its header.
 */
public class PAOSHeader {

	private String messageId;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
