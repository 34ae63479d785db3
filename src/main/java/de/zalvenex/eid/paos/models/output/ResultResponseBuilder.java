/*
 * Builds a ResultResponse from one required result. The single init bit starts set; the setter
 * refuses a second call and clears the bit. build throws, naming "result", while the bit is still
 * set.
 */
package de.zalvenex.eid.paos.models.output;

import de.zalvenex.eid.paos.models.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

public final class ResultResponseBuilder
{
	private static final long INIT_BIT_RESULT = 0x1L;
	/**
	 * 0x1 means the result is still missing; it becomes 0 after the result setter runs.
	 */
	private long initBits = 0x1;

	private Result result;

	public final ResultResponseBuilder result(Result result)
	{
		checkNotIsSet(resultIsSet(), "result");
		this.result = Objects.requireNonNull(result, "result");
		initBits &= ~INIT_BIT_RESULT;
		return this;
	}
	
	public ResultResponse build()
	{
		checkRequiredAttributes();
		return ResultResponse.resultResponse(result);
	}

	private boolean resultIsSet()
	{
		return (initBits & INIT_BIT_RESULT) == 0;
	}

	private static void checkNotIsSet(boolean isSet, String name)
	{
		if (isSet)
		{
			// The message is a string-table prefix followed by the attribute name.
			throw new IllegalStateException(StringTable.get(1328).concat(name));
		}
	}

	private void checkRequiredAttributes()
	{
		if (initBits != 0)
		{
			throw new IllegalStateException(formatRequiredAttributesMessage());
		}
	}

	private String formatRequiredAttributesMessage()
	{
		List<String> attributes = new ArrayList<>();
		if (!resultIsSet())
		{
			attributes.add("result");
		}
		return "Cannot build resultResponse, some of required attributes are not set " + attributes;
	}
}
