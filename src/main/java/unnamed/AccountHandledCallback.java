package unnamed;

/** Hears that an account of the flow is handled: the flow's collected values are let go once all are. */
public class AccountHandledCallback {

	private final FlowNavigator navigator;
	private int handled;

	public AccountHandledCallback(FlowNavigator navigator) {
		this.navigator = navigator;
	}

	public void onHandled(SelectableAccount account) {
		if (++handled == navigator.accounts.size()) {
			navigator.activity.flowState.values.clear();
		}
	}
}
