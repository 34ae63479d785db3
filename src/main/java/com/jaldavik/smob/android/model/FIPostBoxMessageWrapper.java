/*
 * Wraps a postbox message of the FI type, around a given PostBoxMessage or rebuilt from a stored
 * record split on U+001E. The persistence constructor reads the wrapper's flags and received time,
 * fills a new PostBoxMessage in a fixed field order, and reads documents as file name and URL
 * pairs from one nested field split on U+001D. A trailing downloaded flag is read only when
 * exactly one field remains after the user name. Sender, subject and user filter value all come
 * from the inner message.
 */
package com.jaldavik.smob.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldavik.mobile.android.sfpaconnector.SFPAConnector;
import com.jaldavik.mobile.android.sfpaconnector.model.Document;
import com.jaldavik.mobile.android.sfpaconnector.model.PostBoxMessage;

import java.util.ArrayList;

import com.jaldavik.smob.android.data.DataManager;
import unnamed.StringSplitter;

public class FIPostBoxMessageWrapper extends PostBoxBaseMessageWrapper {

	public static final String TAG_FI_MESSAGE = "FIPostBoxMsg";

	public FIPostBoxMessageWrapper(long dbId, String serialized) {
		// field 0 is not read
		int i = 1;

		this.id = dbId;
		this.postboxType = SFPAConnector.PostBoxType.FI;

		this.postBoxMessage = new PostBoxMessage();

		if (serialized != null && serialized.length() > 0) {
			String fields[] = StringSplitter.split(serialized, '\u001E');
			this.read = Boolean.parseBoolean(fields[i++]);
			this.deleted = Boolean.parseBoolean(fields[i++]);

			this.receivedTimeInMillis = Long.parseLong(fields[i++]);

			this.blz = fields[i++];

			this.postBoxMessage
					.setAckRequired(Boolean.parseBoolean(fields[i++]));
			this.postBoxMessage.setAccountNumber(fields[i++]);
			this.postBoxMessage.setDescription(fields[i++]);
			this.postBoxMessage.setEntryType(fields[i++]);
			this.postBoxMessage.setTimestamp(Long.parseLong(fields[i++]));
			this.postBoxMessage.setTitle(fields[i++]);
			// Unlike the ACHTZEHN22 record, no inbox, outbox, document type or path fields sit
			// between the title and the document count.
			final int documentCount = Integer.parseInt(fields[i++]);
			if (documentCount > 0) {
				this.postBoxMessage.setDocuments(new ArrayList<Document>());

				final String documentFields[] = StringSplitter.split(
						fields[i++], '\u001D');

				// each document takes two fields: file name and url
				int k = 0;
				// A count of 2 reads parts 0 and 1 as the first file name and URL, then parts 2
				// and 3 for the second, so the nested field needs at least four parts.
				while (k < documentCount * 2) {
					final Document document = new Document();
					document.setFileName(documentFields[k++]);
					document.setUrl(documentFields[k++]);

					postBoxMessage.getDocuments().add(document);
				}

			}

			this.userName = fields[i++];

			/**
			 * Abwärtskompatibelität, damit alter Content nicht gelöscht werden
			 * muss
			 */
			if (i == fields.length - 1) {
				this.postBoxMessage.setDownloaded(Boolean.parseBoolean(fields[i++]));
			}

			this.postBoxMessage.setUserName(this.userName);
			this.postBoxMessage.setBlz(this.blz);
		}
	}

	/**
	 * Default-Konstruktor
	 */
	public FIPostBoxMessageWrapper() {
		super();
	}

	public FIPostBoxMessageWrapper(PostBoxMessage postBoxMsg) {
		super(postBoxMsg);
		this.postboxType = SFPAConnector.PostBoxType.FI;
	}

	@Override
	@JsonIgnore
	public String getSender() {
		return DataManager.getInstance().getBankName(this.postBoxMessage.getBlz());
	}

	@Override
	@JsonIgnore
	public String getSubject() {
		return this.postBoxMessage.getTitle();
	}

	@Override
	public boolean hasUsernameLink() {
		return true;
	}

	@Override
	@JsonIgnore
	public String getUserFilterValue() {
		// A null inner message gives null; otherwise a null user name or blz is written as the
		// text null, and user u1 with blz 12345678 gives u1 (12345678).
		return postBoxMessage == null ? null : postBoxMessage.getUserName() + " ("
				+ postBoxMessage.getBlz() + ")";
	}

}
