/*
 * Holds a bank message with subject, text and blz, created empty, from BankMessageData, or rebuilt
 * from a stored record split on U+001E. After an unread first field the record holds the read and
 * deleted flags, the received time, subject, text and blz in that order. Equality and hash build
 * on the superclass result and add those three strings. The sender is the bank name DataManager
 * finds for blz.
 */
package com.jaldavik.smob.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.jaldavik.smob.android.data.DataManager;
import unnamed.BankMessageData;
import unnamed.StringSplitter;

public class BankMessage extends MessageWrapper {

	public static final String TAG_BANK_MESSAGE = "BankMsg";

	private String subject;

	private String text;

	private String blz;

	/**
	 * Konstruktor fuer Persistenz
	 */
	public BankMessage(final long dbId, final String serialized) {
		// field 0 is not read
		int i = 1;

		this.id = dbId;

		// Fields 1 to 6 must exist and field 3 must be a number, or array access or Long.parseLong
		// throws; unlike AccountAlarmMessage, empty strings are kept as they are.
		if (serialized != null && serialized.length() > 0) {
			final String fields[] = StringSplitter.split(serialized, '\u001E');
			this.read = Boolean.parseBoolean(fields[i++]);
			this.deleted = Boolean.parseBoolean(fields[i++]);

			this.receivedTimeInMillis = Long.parseLong(fields[i++]);

			this.subject = fields[i++];
			this.text = fields[i++];

			this.blz = fields[i++];

		}
	}

	/**
	 * Default-Konstruktor
	 */
	public BankMessage() {
		super();
	}

	/**
	 * Only subject and text are copied, so blz stays null and getSender looks up a null blz until
	 * setBlz is called.
	 */
	public BankMessage(final BankMessageData bankMessageData) {
		super();
		this.subject = bankMessageData.subject;
		this.text = bankMessageData.text;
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

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starting from super.hashCode matches equals, which also requires super.equals to hold
		// before any field is compared.
		int result = super.hashCode();
		result = prime * result + (blz == null ? 0 : blz.hashCode());
		result = prime * result + (subject == null ? 0 : subject.hashCode());
		result = prime * result + (text == null ? 0 : text.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		boolean result = true;
		if (this == obj) {
			result = true;
		} else if (!super.equals(obj)) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			final BankMessage other = (BankMessage) obj;
			if (blz == null) {
				if (other.blz != null) {
					result = false;
				}
			} else if (!blz.equals(other.blz)) {
				result = false;
			}
			if (subject == null) {
				if (other.subject != null) {
					result = false;
				}
			} else if (!subject.equals(other.subject)) {
				result = false;
			}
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

}
