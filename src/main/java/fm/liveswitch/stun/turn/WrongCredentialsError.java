/*
 * STUN error tagged with the wrong-credentials code; its description is the code's text, a space,
 * then the trimmed message.
 */
package fm.liveswitch.stun.turn;

import fm.liveswitch.ErrorCode;
import fm.liveswitch.StringExtensions;

import app.strings.StringTable;

public class WrongCredentialsError extends fm.liveswitch.stun.Error  {
	@Override
	public String getDescription() {
		String description = super.getCode().toString();
		// Without a message, a string-table default is stored on the first call, so later calls
		// reuse it.
		if (super.getMessage() == null) {
			super.setMessage(StringTable.get(14556));
		}
		description = StringExtensions.concat(description, " ", super.getMessage().trim());
		return description;
	}

	public WrongCredentialsError() {
		this(null);
	}
	public WrongCredentialsError(String message) {
		super(ErrorCode.StunTurnWrongCredentials, message);
	}
}
