package unnamed;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.R;

import java.math.BigDecimal;

/**
 * The amount step of handy2handy's older transaction screens: an amount in euros, handed on in
 * cents; none or a non-positive one is refused.
 */
public abstract class AbstractAmountFragment extends Fragment {

	public interface Listener {
		void onAmountEntered(long amount);
	}

	/** What the step asks for (send, request). */
	protected abstract int titleRes();

	/** Euros as typed ("12,50" or "12.50") in cents, or -1 when it is no amount. */
	static long toCents(String typed) {
		try {
			return new BigDecimal(typed.trim().replace(',', '.')).movePointRight(2).longValueExact();
		} catch (NumberFormatException | ArithmeticException e) {
			return -1L;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		final TextView title = new TextView(inflater.getContext());
		title.setText(titleRes());
		column.addView(title);
		final EditText amount = new EditText(inflater.getContext());
		amount.setId(R.id.h2h_transaction_amount);
		amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		column.addView(amount);
		final Button next = new Button(inflater.getContext());
		next.setId(R.id.h2h_transaction_amount_next);
		next.setText(R.string.h2h_onboarding_next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final long cents = toCents(amount.getText().toString());
				if (cents <= 0L) {
					amount.setError(getString(R.string.h2h_transaction_amount_invalid));
					return;
				}
				((Listener) requireActivity()).onAmountEntered(cents);
			}
		});
		column.addView(next);
		return column;
	}
}
