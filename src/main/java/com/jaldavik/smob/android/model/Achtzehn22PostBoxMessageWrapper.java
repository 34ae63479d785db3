/*
 * Wraps a postbox message of the ACHTZEHN22 type, either around a given PostBoxMessage or rebuilt
 * from a stored record split on U+001E. The persistence constructor reads the wrapper's flags and
 * received time, then fills a new PostBoxMessage field by field in a fixed order and takes
 * document names from one nested field split on U+001D. A trailing downloaded flag is read only
 * when exactly one field remains. Sender and subject come from the inner message: the bank name
 * for its blz, and its title.
 */
package com.jaldavik.smob.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldavik.mobile.android.sfpaconnector.SFPAConnector;
import com.jaldavik.mobile.android.sfpaconnector.model.Document;
import com.jaldavik.mobile.android.sfpaconnector.model.PostBoxMessage;

import java.util.ArrayList;

import com.jaldavik.smob.android.data.DataManager;
import unnamed.StringSplitter;

public class Achtzehn22PostBoxMessageWrapper extends PostBoxBaseMessageWrapper {

	public static final String TAG_1822_MESSAGE = "1822PostBoxMsg";

	public Achtzehn22PostBoxMessageWrapper(long dbId, String serialized) {
		// field 0 is not read
		int i = 1;

		// Every read below advances i, so inserting or moving a stored field shifts all later
		// indices.
		this.id = dbId;
		this.postboxType = SFPAConnector.PostBoxType.ACHTZEHN22;

		// The inner message is created even for a null or empty record, so getSender and
		// getSubject then read from an empty PostBoxMessage.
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
			this.postBoxMessage.setInbox(Boolean.parseBoolean(fields[i++]));
			this.postBoxMessage.setOutbox(Boolean.parseBoolean(fields[i++]));
			this.postBoxMessage.setDocumentType(fields[i++]);
			this.postBoxMessage.setPath(fields[i++]);
			// A count of zero or less consumes no nested field, so the user name directly follows
			// the count; otherwise the next field holds all documents.
			final int documentCount = Integer.parseInt(fields[i++]);
			if (documentCount > 0) {
				this.postBoxMessage.setDocuments(new ArrayList<Document>());

				final String documentFields[] = StringSplitter.split(
						fields[i++], '\u001D');

				int k = 0;
				// Each document takes one nested part, its file name; a count of 2 reads parts 0
				// and 1.
				for (int j = 0; j < documentCount * 1; j++) {
					final Document document = new Document();
					document.setFileName(documentFields[k++]);

					postBoxMessage.getDocuments().add(document);
				}

			}

			this.userName = fields[i++];

			/**
			 * Abwärtskompatibelität, damit alter Content nicht gelöscht werden
			 * muss
			 */
			if (i == fields.length - 1) {
				this.postBoxMessage.setDownloaded((Boolean.parseBoolean(fields[i++])));
			}

			// Copying user name and blz into the inner message lets getSender, which reads the
			// inner blz, find the bank.
			this.postBoxMessage.setUserName(this.userName);
			this.postBoxMessage.setBlz(this.blz);

		}
	}

	/**
	 * Default-Konstruktor
	 */
	public Achtzehn22PostBoxMessageWrapper() {
		super();
	}

	public Achtzehn22PostBoxMessageWrapper(PostBoxMessage postBoxMsg) {
		super(postBoxMsg);
		// Wrapped messages get the same postbox type as those read from storage.
		this.postboxType = SFPAConnector.PostBoxType.ACHTZEHN22;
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
}
