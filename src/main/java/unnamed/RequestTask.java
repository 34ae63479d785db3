package unnamed;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;

/**
 * Sends requests of handy2handy's older transaction screens through the module's manager; each
 * answers the task's callback.
 */
public class RequestTask {

	private final GiroPayManagerImpl connection;
	private final RequestCallbacks.ErrorHandlingCallback callback;

	public RequestTask(GiroPayManagerImpl connection, RequestCallbacks.ErrorHandlingCallback callback) {
		this.connection = connection;
		this.callback = callback;
	}

	public void execute(Request[] requests) {
		for (Request request : requests) {
			request.send(connection, callback);
		}
	}

	/** One call to the server. */
	public abstract static class Request {
		abstract void send(GiroPayManagerImpl connection, RequestCallbacks.ErrorHandlingCallback callback);
	}

	/** Starts a transfer (or an offer) with the pseudonym's counterpart. */
	public class CreateTransactionRequest extends Request {

		private final User user;
		private final Pseudonym pseudonym;
		private final Transaction transaction;

		public CreateTransactionRequest(User user, Pseudonym pseudonym, Transaction transaction) {
			this.user = user;
			this.pseudonym = pseudonym;
			this.transaction = transaction;
		}

		@Override
		void send(GiroPayManagerImpl connection, RequestCallbacks.ErrorHandlingCallback callback) {
			H2HManager.getInstance().send(callback, false, user, pseudonym, transaction);
		}
	}
}
