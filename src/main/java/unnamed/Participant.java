package unnamed;

/**
 * The user as handy2handy's older settings show and change it: the account that takes part,
 * how it is labelled, and the phone number.
 */
public class Participant {

	public String accountNumber;
	public String bankCode;
	public String accountLabel;
	public String phoneNumber;
}
