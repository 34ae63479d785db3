package unnamed;

/**
 * The older web view screen's page of a bank: as {@link WebViewFragment}, with the bank's code in
 * its arguments.
 */
public class BankWebViewFragment extends WebViewFragment {

	public static BankWebViewFragment newInstance(String title, String url, String user, String bankCode) {
		BankWebViewFragment fragment = fill(new BankWebViewFragment(), title, url, user);
		fragment.getArguments().putString("EXTRA_INTENT_BANKCODE", bankCode);
		return fragment;
	}
}
