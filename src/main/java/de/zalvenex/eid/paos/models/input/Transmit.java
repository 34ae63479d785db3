package de.zalvenex.eid.paos.models.input;

import java.util.List;

/**
 * The eService's commands for the card, sent through after Chip Authentication.
 */
public class Transmit extends PAOSHeader {

	private String slotHandle;
	private List<InputAPDUInfo> inputAPDUInfos;

	public String getSlotHandle() {
		return slotHandle;
	}

	public void setSlotHandle(String slotHandle) {
		this.slotHandle = slotHandle;
	}

	public List<InputAPDUInfo> getInputAPDUInfos() {
		return inputAPDUInfos;
	}

	public void setInputAPDUInfos(List<InputAPDUInfo> inputAPDUInfos) {
		this.inputAPDUInfos = inputAPDUInfos;
	}
}
