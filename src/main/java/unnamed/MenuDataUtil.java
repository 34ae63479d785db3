package unnamed;

import android.content.Context;
import android.os.Handler;

import com.jaldavik.connector.channel.client.model.mim.MessageReply;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.smob.android.communication.ChannelManager;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.model.ChannelMessageWrapper;

/**
 * Sends a reply to a bank's channel message: the stored message of the same id gets the reply
 * through the channel (the handler hears 0 when it was delivered, -1 when not).
 */
public final class MenuDataUtil {

	private MenuDataUtil() {
	}

	public static void sendReply(final ChannelMessageWrapper message, final MessageReply reply, final Context context,
			final Handler handler) throws BankingException {
		final IMessage stored = DataManager.getInstance().getMessagesDbAdapter().findOne(message.getId());
		if (!(stored instanceof com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper)) {
			throw new BankingException(HinweisCode.UNBEKANNT);
		}
		final com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageReply sent =
				new com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageReply();
		sent.setId(reply.getId());
		sent.setVersion(reply.getVersion());
		sent.setSenderBlz(reply.getSenderBlz());
		sent.setSenderAccountNumber(reply.getSenderAccountNumber());
		sent.setSubject(reply.getSubject());
		sent.setText(reply.getText());
		try {
			ChannelManager.sendMessageReply((com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper) stored, sent,
					context, handler);
		} catch (SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}
}
