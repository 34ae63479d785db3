package de.zalvenex.eid.paos.models.output;

/**
 * The client's first PAOS message: it names the session of the TCToken.
 */
public final class StartPAOS extends PAOSOutType
{
	public StartPAOS(String sessionIdentifier)
	{
		valueMap.put("sessionIdentifier", sessionIdentifier);
	}
}
