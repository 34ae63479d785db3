/*
 * STUN error tagged with the unsupported-transport-protocol code, whose description joins the
 * code's text and the trimmed message with a space.
 */
package fm.liveswitch.stun.turn;

import fm.liveswitch.ErrorCode;
import fm.liveswitch.StringExtensions;

import app.strings.StringTable;

public class UnsupportedTransportProtocolError extends fm.liveswitch.stun.Error  {
	@Override
	public String getDescription() {
		String description = super.getCode().toString();
		// A null message is replaced by a string-table default and stored, so trim never sees null
		// and later calls reuse it.
		if (super.getMessage() == null) {
			super.setMessage(StringTable.get(6458));
		}
		description = StringExtensions.concat(description, " ", super.getMessage().trim());
		return description;
	}

	public UnsupportedTransportProtocolError() {
		this(null);
	}
	public UnsupportedTransportProtocolError(String message) {
		super(ErrorCode.StunTurnUnsupportedTransportProtocol, message);
	}
}
