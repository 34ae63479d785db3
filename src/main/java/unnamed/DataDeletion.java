package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;

/**
 * Deletes, off the screen's thread, the stored bank accesses (and their accounts) of banks other
 * than the one the app is branded for. The handler then hears an empty message, or one whose data
 * carries the {@link CloudEvent} to show under "DATA".
 */
public final class DataDeletion {

	private DataDeletion() {
	}

	public static final class Builder {

		private final Handler handler;

		public Builder(Handler handler) {
			this.handler = handler;
		}

		public void start() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Message message = handler.obtainMessage();
					try {
						for (final Benutzer user : AppConfig.foreignUsers()) {
							DataManager.getInstance().deleteKontenForBlzAndBenutzerkennung(user.getBankCodeNumber(), user.getLoginName());
							DataManager.getInstance().deleteBenutzer(user);
						}
					} catch (SFSQLiteException e) {
						final Bundle data = new Bundle();
						data.putSerializable("DATA", CloudEvent.STORE_ERROR);
						message.setData(data);
					}
					handler.sendMessage(message);
				}
			}, "DataDeletion").start();
		}
	}
}
