package unnamed;

import android.content.Context;

/**
 * The girogo load contract of an account's card, looked up among the user's contracts (their card
 * ids); the contract is named after its card.
 */
public class ProductCheck {

	public final Contract contract;

	/** The user has a girogo contract. */
	public static boolean isAvailable() {
		return !AccountRegistry.girogoData.contracts.isEmpty();
	}

	public ProductCheck(final Context context, final long accountId, final String cardId) {
		contract = new Contract(accountId, AccountRegistry.girogoData.contracts.contains(cardId) ? cardId : "");
	}

	public static class Contract {
		public final long accountId;
		public final String cardId;

		Contract(final long accountId, final String cardId) {
			this.accountId = accountId;
			this.cardId = cardId;
		}

		public String getName() {
			return cardId;
		}
	}
}
