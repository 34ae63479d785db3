/*
 * Takes a snapshot of an event's name, id, modified time, state and owner when it is constructed,
 * so later changes to the event do not show here. isMyEvent compares the stored owner with the
 * given contact and answers false when the event had no owner.
 */
package com.jaldavik.mobile.android.handy2handy.model;

public class KwittEventInfo implements IKwittEventInfo {
	
	private final String eventName;
	private final String eventId;
	private final long modifiedTimestamp;
	private final KwittEvent.KwittEventState eventState;
	private final H2HContact owner;
	
	public KwittEventInfo(KwittEvent event) {
		this.eventName = event.getEventName();
		this.eventId = event.getEventId();
		this.modifiedTimestamp = event.getModifiedTimestamp();
		this.eventState = event.getEventState();
		this.owner = event.getOwner();
	}

	@Override
	public String getEventName() {
		return eventName;
	}

	@Override
	public String getEventId() {
		return eventId;
	}

	@Override
	public long getModifiedTimestamp() {
		return modifiedTimestamp;
	}

	@Override
	public KwittEvent.KwittEventState getEventState() {
		return eventState;
	}

	@Override
	public boolean isMyEvent(H2HContact contact) {
		return owner != null && owner.equals(contact);
	}

}
