/*
 * Copies the result's major code, minor code and message into the inherited map. Each subclass
 * passes its result here first, so its output carries these entries.
 */
package de.zalvenex.eid.paos.models.output;

import de.zalvenex.eid.paos.models.Result;

import app.strings.StringTable;

public class ResultResponse extends PAOSOutType
{

	ResultResponse(Result result)
	{
		valueMap.put(StringTable.get(14966), result.getResultMajor());
		valueMap.put("resultMinor", result.getResultMinor());
		valueMap.put("resultMessage", result.getResultMessage());
	}

	static ResultResponse resultResponse(Result result)
	{
		return new ResultResponse(result);
	}

}
