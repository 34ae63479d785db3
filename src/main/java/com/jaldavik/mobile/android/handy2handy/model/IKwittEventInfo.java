/*
 * Read-only event summary with id, name, state, modification time and ownership check.
 */
package com.jaldavik.mobile.android.handy2handy.model;

public interface IKwittEventInfo {

	String getEventId();

	String getEventName();

	boolean isMyEvent(H2HContact summary);

	long getModifiedTimestamp();

	KwittEvent.KwittEventState getEventState();

}
