/*
 * Holds an account alarm notice as a message wrapper, rebuilt from a stored record whose fields
 * are split on U+001E, or filled through setters. Read state, deleted flag and received time go to
 * inherited fields, while subject, message, text, blz and login name stay here, with empty stored
 * strings turned into null. Equality and hash use the id and those five strings. The sender comes
 * from DataManager's bank name lookup on blz, and the user filter value pairs login name with blz.
 */
package com.jaldavik.smob.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.jaldavik.smob.android.data.DataManager;
import unnamed.StringSplitter;

public class AccountAlarmMessage extends MessageWrapper {

	public static final String TAG_ACCOUNT_ALARM_MESSAGE = "AlarmMsg";

	/**
	 * The persistence constructor does not fill this field, and equals and hashCode ignore it;
	 * only setMessageId sets it.
	 */
	private String messageId;

	private String subject;

	private String message;

	private String text;

	private String blz;

	private String loginName;

	/**
	 * Only checks the value, the result is always 0.
	 */
	private static long parseLongSafely(String string) {
		try {
			Long.valueOf(string);
		} catch (final NumberFormatException nfe) {
		}
		return 0l;
	}

	/**
	 * Konstruktor fuer Persistenz
	 */
	public AccountAlarmMessage(final long dbId, final String serialized) {
		this.id = dbId;

		// Null or empty input keeps only the id. Otherwise fields 1 to 9 must all exist, and
		// field 3 must be a number or Long.parseLong throws.
		if (serialized != null && serialized.length() > 0) {
			final String fields[] = StringSplitter.split(serialized, '\u001E');
			read = Boolean.parseBoolean(fields[1]);
			deleted = Boolean.parseBoolean(fields[2]);
			receivedTimeInMillis = Long.parseLong(fields[3]);
			// Field 4 is only checked as a number and its value is dropped, so a non-numeric value
			// there does not stop parsing.
			parseLongSafely(fields[4]);
			subject = fields[5];
			message = fields[6];
			text = fields[7];
			blz = fields[8];
			loginName = fields[9];

			// Turning empty strings into null makes a stored empty field and an unset field
			// compare equal and hash the same; for example an empty blz field gives a null blz.
			if ("".equals(subject)) {
				subject = null;
			}
			if ("".equals(message)) {
				message = null;
			}
			if ("".equals(text)) {
				text = null;
			}
			if ("".equals(blz)) {
				blz = null;
			}
			if ("".equals(loginName)) {
				loginName = null;
			}
		}
	}

	public AccountAlarmMessage() {
		super();
	}

	@Override
	public String getSubject() {
		return subject;
	}

	public void setSubject(final String subject) {
		this.subject = subject;
	}

	public String getText() {
		return text;
	}

	public void setText(final String text) {
		this.text = text;
	}

	public String getBlz() {
		return blz;
	}

	public void setBlz(final String blz) {
		this.blz = blz;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(final String loginName) {
		this.loginName = loginName;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(final String messageId) {
		this.messageId = messageId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	/**
	 * Combines the id and the five compared string fields in a fixed order, with each null counting as 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (blz == null ? 0 : blz.hashCode());
		result = prime * result + (loginName == null ? 0 : loginName.hashCode());
		result = prime * result + (message == null ? 0 : message.hashCode());
		result = prime * result + Long.valueOf(getId()).hashCode();
		result = prime * result + (subject == null ? 0 : subject.hashCode());
		result = prime * result + (text == null ? 0 : text.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		// result starts true and each mismatch only clears it, so every check still runs after a
		// difference is found and none can set it back to true.
		boolean result = true;
		if (this == obj) {
			result = true;
		} else if (obj == null || getClass() != obj.getClass()) {
			result = false;
		} else {
			final AccountAlarmMessage other = (AccountAlarmMessage) obj;

			if (blz == null) {
				if (other.blz != null) {
					result = false;
				}
			} else if (!blz.equals(other.blz)) {
				result = false;
			}

			if (loginName == null) {
				if (other.loginName != null) {
					result = false;
				}
			} else if (!loginName.equals(other.loginName)) {
				result = false;
			}

			if (message == null) {
				if (other.message != null) {
					result = false;
				}
			} else if (!message.equals(other.message)) {
				result = false;
			}

			// Inherited read, deleted and received time are not compared, so two records that
			// differ only in those states are equal.
			if (getId() != other.getId()) {
				result = false;
			}

			// subject
			if (subject == null) {
				if (other.subject != null) {
					result = false;
				}
			} else if (!subject.equals(other.subject)) {
				result = false;
			}

			// text
			if (text == null) {
				if (other.text != null) {
					result = false;
				}
			} else if (!text.equals(other.text)) {
				result = false;
			}

		}
		return result;
	}

	@Override
	@JsonIgnore
	public String getSender() {
		return DataManager.getInstance().getBankName(blz);
	}

	@Override
	public boolean hasUsernameLink() {
		return true;
	}

	@Override
	public String getUserFilterValue() {
		// String concatenation writes a null field as the text null, so login u1 with blz 12345678
		// gives u1 (12345678), and a message with neither gives null (null).
		return loginName + " (" + blz + ")";
	}

}
