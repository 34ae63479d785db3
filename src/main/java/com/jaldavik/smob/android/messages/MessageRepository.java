/*
 * Access to stored messages. It looks them up by id, parent, read or deleted state and type, lists
 * the distinct type keys and saves one message or a collection.
 */
package com.jaldavik.smob.android.messages;

import java.util.Collection;
import java.util.List;

public interface MessageRepository {
	IMessage findOne(long id);

	List<IMessage> findByParent(Long id);

	List<IMessage> findAll();

	List<IMessage> findByRead(boolean value);

	List<IMessage> findByDeleted(boolean value);

	List<IMessage> findByReadAndType(boolean read, String type);

	List<IMessage> findByDeletedAndType(boolean deleted, String type);

	List<IMessage> findByType(String type);

	List<String> getMessageTypes();

	IMessage save(IMessage message);

	int save(Collection<IMessage> entities);

}
