/*
 * Holds the key-value map that subclass constructors fill. The setters add message id and
 * relates-to entries, overwriting earlier values, and callers see only a read-only view.
 */
package de.zalvenex.eid.paos.models.output;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.strings.StringTable;

public class PAOSOutType
{
	protected final Map<Object, Object> valueMap = new HashMap<>();

	PAOSOutType()
	{
		// to be instantiated from extended classes only
	}

	public void setMessageId(String messageId)
	{
		valueMap.put(StringTable.get(3474), messageId);
	}

	public void setRelatesTo(String relatesTo)
	{
		valueMap.put("relatesTo", relatesTo);
	}

	public Map<Object, Object> getValueMap()
	{
		return Collections.unmodifiableMap(valueMap);
	}
}
