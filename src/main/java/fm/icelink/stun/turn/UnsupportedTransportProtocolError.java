/*
 * Defines the STUN/TURN error for ErrorCode.StunTurnUnsupportedTransportProtocol. Its description
 * is the code, a space, then the trimmed message.
 */
package fm.icelink.stun.turn;

import app.strings.StringTable;

import fm.icelink.ErrorCode;
import fm.icelink.StringExtensions;

/**
 * Represents an Unsupported Transport Protocol error.
 */
public class UnsupportedTransportProtocolError extends fm.icelink.stun.Error
{
	// Methods

	@Override
	public String getDescription()
	{
		String messagePart1 = getCode().toString();

		if (getMessage() == null)
		{
			// A missing message is replaced by a default table text and stored, so later
			// getMessage calls return it too.
			setMessage(StringTable.get(7464));
		}

		String messagePart2 = getMessage().trim();

		return StringExtensions.concat(messagePart1, " ", messagePart2);
	}

	// Constructors

	public UnsupportedTransportProtocolError()
	{
		this(null);
	}

    public UnsupportedTransportProtocolError(String message)
    {
        super(ErrorCode.StunTurnUnsupportedTransportProtocol, message);
    }
}
