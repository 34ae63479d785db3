/*
 * Groups a TAN mode number and name with a list of TAN media descriptions. Each setter stamps
 * DtoBase's lastChange through handleLastChangeRequest whenever it receives a differing value.
 */
package com.jaldavik.mobile.android.banking.api.impl;

import com.jaldavik.mobile.android.banking.api.IBaseDto;
import com.jaldavik.mobile.android.banking.api.ITanMediaDescriptionDto;
import com.jaldavik.mobile.android.banking.api.ITanModeDto;

import java.util.List;

public class TanModeDto extends DtoBase implements ITanModeDto {

	//
	// Ab hier kommt alles, was nicht für alle DtoBase-Objekte gelten soll
	//

	// specific variables
		private Long mode;
		private String name;
		/**
		 * Stores the caller's list itself. Adding to or removing from it afterwards bypasses the
		 * setter, so lastChange does not move for such edits.
		 */
		private List<ITanMediaDescriptionDto> descriptions;

	@Override
	public Class<? extends IBaseDto> getImplementedDtoInterface() {
		return ITanModeDto.class;
	}

	@Override
	public void setDescriptions(List<ITanMediaDescriptionDto> value) {
		this.handleLastChangeRequest(this.descriptions, value);
		this.descriptions = value;
	}

	@Override
	public List<ITanMediaDescriptionDto> getDescriptions() {
		// Returns the stored list, so callers can modify it in place.
		return this.descriptions;
	}

	@Override
	public void setMode(Long value) {
		this.handleLastChangeRequest(this.mode, value);
		this.mode = value;
	}

	@Override
	public Long getMode() {
		return this.mode;
	}

	@Override
	public void setName(String value) {
		this.handleLastChangeRequest(this.name, value);
		this.name = value;
	}

	@Override
	public String getName() {
		return this.name;
	}
}
