package de.zalvenex.eid.paos.models.output;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.paos.models.Result;
import de.zalvenex.org.bouncycastle.util.encoders.Hex;

import java.util.List;

/**
 * The card's answers to a Transmit, in hex, in the order of the commands.
 */
public final class TransmitResponse extends ResultResponse
{
	public TransmitResponse(Result result, List<ByteArray> outputAPDUs)
	{
		super(result);
		final var apdus = new String[outputAPDUs.size()];
		for (int i = 0; i < apdus.length; i++)
		{
			apdus[i] = Hex.toHexString(outputAPDUs.get(i).getBytes());
		}
		valueMap.put("outputAPDUs", apdus);
	}
}
