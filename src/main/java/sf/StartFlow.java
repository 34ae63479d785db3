/*
 * Connects a StartFlowCallback screen to the start state machine. The screen's start, save, result
 * and navigation calls go straight to the machine. The machine's IStateUi requests come back as
 * calls on the callback. The callback must itself be an AppCompatActivity, because getActivity
 * casts it. The machine is built from the saved Bundle, and saveState writes back to it, so a
 * recreated screen can resume the flow.
 */
package sf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.hybridbanking.nbf.statemachine.IStateUi;
import com.jaldavik.mobile.android.hybridbanking.nbf.statemachine.StateMachine;

/**
 * The older start screen's flow: the app's start state machine (APK check, onboarding, terms,
 * bank choice, PIN, ...) run for a {@link StartFlowCallback} screen, under the older names.
 */
public class StartFlow implements IStateUi {

	private final StartFlowCallback callback;
	private final StateMachine machine;

	public StartFlow(StartFlowCallback callback, Bundle savedInstanceState) {
		this.callback = callback;
		this.machine = new StateMachine(this, savedInstanceState);
	}

	public void start() {
		machine.show();
	}

	public void saveState(Bundle outState) {
		machine.saveState(outState);
	}

	public void dispatch(int state) {
		machine.switchState(state);
	}

	/** The state whose screen was started for a result. */
	public int getPendingRequestCode() {
		return machine.getCurrentState();
	}

	public void onResultOk(int requestCode, Intent data) {
		machine.onSuccessfullReturn(requestCode, data);
	}

	public void onResult(int requestCode, Intent data, int resultCode) {
		machine.onUnsuccessfullReturn(requestCode, data, resultCode);
	}

	public void cancelToLogin() {
		// Cancelling steps back to the machine's previous state rather than jumping to a fixed
		// login state.
		machine.previousState();
	}

	public void continueFlow() {
		machine.nextState();
	}

	@Override
	public Context getContext() {
		return getActivity();
	}

	@Override
	public AppCompatActivity getActivity() {
		return (AppCompatActivity) callback;
	}

	@Override
	public Intent getIntent() {
		return getActivity().getIntent();
	}

	@Override
	public void startActivity(Intent intent, int requestCode) {
		// Screens the machine starts come back through onResultOk or onResult with this request
		// code.
		callback.startForResult(intent, requestCode);
	}

	@Override
	public void startQRCodeHelper(String mobileTan) {
		callback.handlePassword(mobileTan);
	}

	@Override
	public void showApkErrorDialog() {
		callback.onApkError();
	}

	@Override
	public void resetAppAndCallExit() {
		callback.exitApplication();
	}

	@Override
	public void requestAllData(boolean forRetry) {
		// forRetry is ignored, so a first request and a retry both end in onInitialized.
		callback.onInitialized();
	}
}
