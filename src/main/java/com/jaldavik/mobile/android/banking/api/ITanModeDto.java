package com.jaldavik.mobile.android.banking.api;

import java.util.List;

/**
 * A TAN mode with its media descriptions.
 */
public interface ITanModeDto extends IBaseDto {

	void setDescriptions(List<ITanMediaDescriptionDto> value);

	List<ITanMediaDescriptionDto> getDescriptions();

	void setMode(Long value);

	Long getMode();

	void setName(String value);

	String getName();
}
