/*
 * Links a contact to an event (stored as groupId) under a UUID, together with a status and
 * timestamps. A membership is either built new from a contact and an event, or parsed from server
 * JSON by fromJson, and toJson writes id, group, contact, phone hash and status back. Matching
 * against a contact goes through H2HContact.checkEquality on phone hash and contact id. The
 * contact object and dbId are held only locally and never serialized.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class KwittEventMembership implements Serializable, IPersistable {

	public static final String TAG = LogUtils
			.getLogTag(KwittEventMembership.class);

	public enum Status {
		ACTIVE("ACTIVE"),

		LEFT("LEFT"),

		KICKED("KICKED"),

		ORPHANED("ORPHANED"),

		OWNER("OWNER"),

		MEMBER("REGULAR"),

		GUEST("GUEST"),

		EXMEMBER("EXMEMBER"),

		;

		public final String statusName;

		private Status(String statusName) {
			this.statusName = statusName;
		}

		/**
		 * Matches statusName case-insensitively, not the constant's name. "regular" yields MEMBER,
		 * while "MEMBER" matches nothing and returns null.
		 */
		public static Status fromString(String serverStatusName) {
			Status[] values = values();
			for (Status status : values) {
				if (status.statusName.equalsIgnoreCase(serverStatusName)) {
					return status;
				}
			}
			return null;
		}
	}

	private static final String JSON_CONTACTID = "contactId";
	private static final String JSON_PHONEHASH = "phoneHash";
	private static final String JSON_MODIFIEDDAT = "modifiedAt";
	private static final String JSON_CREATEDAT = "createdAt";
	private static final String JSON_ID = "id";
	private static final String JSON_STATUS = "status";
	private static final String JSON_GROUPID = "groupId";

	private UUID uuid;
	private String contactId;
	private String phoneHash;
	private long modifiedTimestamp;
	private String groupId;
	private long createdAt;
	private Status status;

	private H2HContact contact;
	private long dbId;

	public static KwittEventMembership fromJson(JSONObject json)
			throws JSONException {
		// Each field is copied only when the checker accepts its key. Keys that are skipped leave
		// the field at its default: null for objects, 0 for timestamps.
		PropertyChecker jsonChecker = new PropertyChecker(json);
		KwittEventMembership uuidMapping = new KwittEventMembership();

		String contactIdKey = StringTable.get(14796);
		if (jsonChecker.check(contactIdKey)) {
			uuidMapping.setContactId(json.getString(contactIdKey));
		}
		if (jsonChecker.checkNonNullable(JSON_CREATEDAT)) {
			uuidMapping.setCreatedAt(json.getLong(JSON_CREATEDAT));
		}
		if (jsonChecker.check(JSON_MODIFIEDDAT)) {
			uuidMapping.setModifiedTimestamp(json.getLong(JSON_MODIFIEDDAT));
		}
		if (jsonChecker.checkNonNullable(JSON_GROUPID)) {
			uuidMapping.setGroupId(json.getString(JSON_GROUPID));
		}
		if (jsonChecker.checkNonNullable(JSON_ID)) {
			// UUID.fromString throws IllegalArgumentException on a malformed id, which aborts the
			// whole parse.
			uuidMapping.setUuid(UUID.fromString(json.getString(JSON_ID)));
		}
		if (jsonChecker.checkNonNullable(JSON_PHONEHASH)) {
			uuidMapping.setPhoneHash(json.getString(JSON_PHONEHASH));
		}
		if (jsonChecker.checkNonNullable(JSON_STATUS)) {
			// An unrecognised status string leaves the status null, so isActive reports false.
			uuidMapping.setStatus(Status.fromString(json.getString(JSON_STATUS)));
		}

		return uuidMapping;
	}

	private void initializeNewMemberShip(H2HContact contact, String groupId) {
		this.contact = contact;
		this.uuid = UUID.randomUUID();
		this.groupId = groupId;
		this.contactId = contact.getId();
		this.phoneHash = contact.getPhoneHash();
		setStatus(Status.ACTIVE);
		// Creation and modification share one timestamp for a new membership.
		this.createdAt = this.modifiedTimestamp = System.currentTimeMillis();
	}

	public KwittEventMembership() {

	}

	public KwittEventMembership(H2HContact contact, KwittEvent event,
			String uuid) {
		// The event id serves as the group id. The random UUID set here is replaced when a uuid
		// string is passed, and that string must parse as a UUID.
		initializeNewMemberShip(contact, event.getEventId());

		String ressolvedUUID = uuid;
		if (ressolvedUUID != null) {
			setUuid(UUID.fromString(ressolvedUUID));
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject object = new JSONObject();

		object.put(JSON_CONTACTID, contactId);
		object.put(JSON_GROUPID, groupId);
		// uuid and status must be non-null here, but the no-argument and contact-only constructors
		// leave both unset until the setters or fromJson fill them.
		object.put(JSON_ID, uuid.toString());
		object.put(JSON_PHONEHASH, phoneHash);
		object.put(JSON_STATUS, status.statusName);

		return object;
	}

	/**
	 * Sets only the contact; ids, uuid, status and timestamps stay at their defaults.
	 */
	public KwittEventMembership(H2HContact contact) {
		this.contact = contact;
	}

	public boolean memberEqualsContact(H2HContact h2hContact) {
		// The argument must be non-null, because its phone hash and id are read directly.
		return H2HContact.checkEquality(h2hContact.getPhoneHash(),
				getPhoneHash(), h2hContact.getId(), getContactId());
	}

	public long getDbId() {
		return dbId;
	}

	public void setDbId(long dbId) {
		this.dbId = dbId;
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID contactUuid) {
		this.uuid = contactUuid;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		// An empty id or the string "null" is stored as null
		if (StringUtils.isNullOrEmpty(contactId)
				|| contactId.equalsIgnoreCase("null")) {
			contactId = null;
		}
		
		this.contactId = contactId;
	}

	public String getPhoneHash() {
		return phoneHash;
	}

	public void setPhoneHash(String phoneHash) {
		this.phoneHash = phoneHash;
	}

	public long getModifiedTimestamp() {
		return modifiedTimestamp;
	}

	public void setModifiedTimestamp(long modifiedTimestamp) {
		this.modifiedTimestamp = modifiedTimestamp;
	}

	/**
	 * Optional contact object
	 */
	public H2HContact getContact() {
		return contact;
	}

	/**
	 * Setter for the optional contact object
	 * 
	 * @param contact
	 *            the contact to set
	 */
	public void setContact(H2HContact contact) {
		this.contact = contact;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public boolean isActive() {
		// Only ACTIVE counts. OWNER, MEMBER, GUEST and the other statuses are not active by this
		// test.
		return Status.ACTIVE.equals(status);
	}
}
