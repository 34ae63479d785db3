package unnamed;

import com.jaldavik.smob.android.KontoeinrichtungActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Moves the older account-setup flow from step to step and keeps the accounts it set up. */
public class FlowNavigator {

	final KontoeinrichtungActivity activity;

	/** The accounts stored while the flow ran, all chosen. */
	public final List<SelectableAccount> accounts = new ArrayList<>();

	private final Set<Long> knownAccountIds = new HashSet<>();

	public FlowNavigator(FlowStepCallback screen, FlowState.Step step, KontoeinrichtungActivity activity) {
		this.activity = activity;
		for (Konto konto : DataManager.getInstance().getKonten()) {
			knownAccountIds.add(konto.getId());
		}
	}

	/** Shows the next step's screen; back returns to this one. */
	public <T extends BackPressListener & FlowStepCallback> void show(T screen) {
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_fragment_container_id, screen, screen.getStep().tag)
				.addToBackStack(screen.getStep().tag)
				.commit();
		activity.flowState.currentScreen = screen;
		activity.flowState.currentStep = screen.getStep();
	}

	/** Takes the accounts stored since the flow started. */
	public void collectNewAccounts() {
		for (Konto konto : DataManager.getInstance().getKonten()) {
			if (knownAccountIds.add(konto.getId())) {
				accounts.add(new SelectableAccount(konto, true));
			}
		}
	}
}
