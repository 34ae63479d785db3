package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.smob.android.R;

/**
 * The account alarm registration's first step: the hint, a button that asks for the QR code scan
 * (the scan frame three quarters of the screen's shorter side) and one that ends the
 * registration.
 */
public class AlarmFragments extends BackPressListener {

	/** The screen the step runs in. */
	public interface AlarmListener {
		void onScanRequested(int width, int height);

		void onFinished();
	}

	public static AlarmFragments newInstance(final Context context) {
		return new AlarmFragments();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.alarm_registration_start, container, false);
		view.findViewById(R.id.alarm_registration_scan).setOnClickListener(v -> {
			final int side = Math.min(getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().heightPixels) * 3 / 4;
			listener().onScanRequested(side, side);
		});
		view.findViewById(R.id.alarm_registration_cancel).setOnClickListener(v -> listener().onFinished());
		return view;
	}

	@Override
	public void onBackPressed() {
		listener().onFinished();
	}

	private AlarmListener listener() {
		return (AlarmListener) requireActivity();
	}
}
