package unnamed;

/**
 * The bank of an account, as handy2handy's older settings label it: its bank code and BIC.
 */
public class Bank {

	public final String bankCode;
	public final String bic;

	public Bank(String bankCode, String bic) {
		this.bankCode = bankCode;
		this.bic = bic;
	}
}
