package unnamed;

import com.jaldavik.smob.android.model.IDBEntity;

/**
 * A message in the inbox (its sender and subject), stored in the database and sorted by its received time.
 */
@SuppressWarnings("rawtypes")
public interface InboxItem extends IDBEntity, Comparable {

	String getSender();

	String getSubject();

	long getReceivedTimeInMillis();

	boolean hasBeenRead();

	void setRead(boolean read);

	boolean isDeleted();

	void setDeleted(boolean deleted);

	String getFormattedDate();

	void setFormattedDate(String formattedDate);

	boolean hasUsernameLink();

	String getUserFilterValue();
}
