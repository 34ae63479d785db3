/*
 * Base for the data transfer objects. It holds the identity, parent link, deletion flag, UUID and
 * lastChange timestamp, and offers handleLastChangeRequest, which subclass setters call to stamp
 * lastChange from the application clock when a value actually changes.
 */
package com.jaldavik.mobile.android.banking.api.impl;

import com.jaldavik.mobile.android.banking.api.IBaseDto;

import java.util.UUID;

import unnamed.AppServices;
import unnamed.ObjectUtil;

public class DtoBase implements IBaseDto {

	private IBaseDto parent;
	private long id;
	private long externalIdParent;
	private boolean deleted;
	/**
	 * Written by setLastChange directly or through handleLastChangeRequest; the base-class setters
	 * for deleted, id, parent and uuid do not touch it.
	 */
	private long lastChange;
	private UUID uuid;

	@Override
	public void setDeleted(boolean value) {
		this.deleted = value;

	}

	@Override
	public boolean getDeleted() {
		return this.deleted;
	}

	@Override
	public void setExternalIdParent(long value) {
		this.externalIdParent = value;

	}

	@Override
	public long getExternalIdParent() {
		return this.externalIdParent;
	}

	@Override
	public void setId(long value) {
		this.id = value;
	}

	@Override
	public long getId() {
		return this.id;
	}

	@Override
	public Class<? extends IBaseDto> getImplementedDtoInterface() {
		return IBaseDto.class;
	}

	@Override
	public void setLastChange(long value) {
		this.lastChange = value;
	}

	@Override
	public long getLastChange() {
		return this.lastChange;
	}
	
	/**
	 * Equality is decided by ObjectUtil.isEqual. When it reports equal, nothing happens, so
	 * setting the same value repeatedly keeps the earlier timestamp.
	 */
	public void handleLastChangeRequest(Object oldobj, Object newobj) {
		// updates the last change time if the value differs
		if (!ObjectUtil.isEqual(oldobj, newobj)) setLastChange(AppServices.getInstance().clock.now());
		
	}

	@Override
	public IBaseDto getParent() {
		return this.parent;
	}

	@Override
	public void setParent(IBaseDto object) {
		this.parent = object;
		
	}

	@Override
	public void setUuid(UUID value) {
		this.uuid = value;
		
	}

	@Override
	public UUID getUuid() {
		return this.uuid;
	}

}
