package unnamed;

import java.util.HashMap;

/** Where the older account-setup flow stands, and the values its steps collected. */
public final class FlowState {

	/** The steps in their order (bank, set-up, accounts, result); the tag is the step screen's tag. */
	public enum Step {
		KEA1, KEA2, KEA3, KEA4;

		public final String tag = name();
	}

	public final HashMap<String, Object> values = new HashMap<>();
	public Step currentStep;
	public FlowStepCallback currentScreen;

	public FlowState(FlowStepCallback screen, Step step) {
		this.currentScreen = screen;
		this.currentStep = step;
	}
}
