package unnamed;

import java.io.Serializable;

/**
 * One account of the piggy bank: the account it saves from, the account the savings go to, the
 * amount saved per tap (euros, as text) and the reminder chosen (index into the reminder options).
 */
public class PiggyBankAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	public long sourceAccountId = -1;
	public long targetAccountId = -1;
	public String savingAmount = "";
	public int reminderIndex;

	public void setSavingAmount(final String savingAmount) {
		this.savingAmount = savingAmount;
	}
}
