package unnamed;

/**
 * A request of the account alarm's older registration to the alarm server: the app (widget) id,
 * the bank access (bank code, login name and PIN), the institute and a fresh challenge.
 */
public abstract class AlarmRequestBase {

	public int widgetId;
	public String bankCode;
	public String challenge;
	public String userId;
	public char[] pin;
	public String instituteId;
}
