package unnamed;

/** Hears that an account of the flow is handled: the flow's collected values are let go once all are. */
public class FlowNavigator$1 {

	private final FlowNavigator navigator;
	private int handled;

	public FlowNavigator$1(FlowNavigator navigator) {
		this.navigator = navigator;
	}

	public void onHandled(BankAccount2 account) {
		if (++handled == navigator.accounts.size()) {
			navigator.activity.flowState.values.clear();
		}
	}
}
