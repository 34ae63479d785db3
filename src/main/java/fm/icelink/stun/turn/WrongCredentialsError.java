/*
 * Defines the STUN/TURN error for ErrorCode.StunTurnWrongCredentials, described as the code, a
 * space and the trimmed message.
 */
package fm.icelink.stun.turn;

import app.strings.StringTable;

import fm.icelink.ErrorCode;
import fm.icelink.StringExtensions;

/**
 * Represents a Wrong Credentials error.
 */
public class WrongCredentialsError extends fm.icelink.stun.Error
{
	// Methods

	@Override
	public String getDescription()
	{
		String messagePart1 = getCode().toString();

		if (getMessage() == null)
		{
			// With no message set, a default table text is stored here, so getMessage stays
			// non-null from then on.
			setMessage(StringTable.get(4080));
		}

		String messagePart2 = getMessage().trim();

		return StringExtensions.concat(messagePart1, " ", messagePart2);
	}

	// Constructors

	public WrongCredentialsError()
	{
		this(null);
	}

    public WrongCredentialsError(String message)
    {
        super(ErrorCode.StunTurnWrongCredentials, message);
    }
}
