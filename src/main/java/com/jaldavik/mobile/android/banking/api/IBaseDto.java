package com.jaldavik.mobile.android.banking.api;

import java.util.UUID;

/**
 * The app's side of a cloud-synced record: id, parent, deletion flag, uuid and last-change time,
 * and the DTO interface the record implements.
 */
public interface IBaseDto {

	void setDeleted(boolean value);

	boolean getDeleted();

	void setExternalIdParent(long value);

	long getExternalIdParent();

	void setId(long value);

	long getId();

	Class<? extends IBaseDto> getImplementedDtoInterface();

	void setLastChange(long value);

	long getLastChange();

	IBaseDto getParent();

	void setParent(IBaseDto object);

	void setUuid(UUID value);

	UUID getUuid();
}
