package unnamed;

/** A step screen of the older account-setup flow. */
public interface FlowStepCallback {

	/** The step this screen shows. */
	FlowState.Step getStep();
}
