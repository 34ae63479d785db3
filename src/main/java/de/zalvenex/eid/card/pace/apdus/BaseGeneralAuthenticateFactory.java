package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.ResponseAPDUHandler;

/**
 * What PACE's four General Authenticate commands share: the instruction, command chaining (the
 * last step sets a plain CLA) and Le 0x00; an answer is read only with status 90 00.
 */
abstract class BaseGeneralAuthenticateFactory {

	private static final short SW_OK = (short) 0x9000;

	static <T> CommandAPDUBuilder<T> configBuilder(CommandAPDUBuilder<T> builder) {
		return builder.ins(Instruction.GENERAL_AUTHENTICATE).cla(CLA.CHAINING).le((short) 0x100);
	}

	static <T> ResponseAPDUHandler<T> baseHandler(ResponseAPDUHandler<T> handler) {
		return apdu -> {
			if (apdu.getSW() != SW_OK) {
				throw new StatusWordException(apdu.getSW());
			}
			return handler.handle(apdu);
		};
	}
}
