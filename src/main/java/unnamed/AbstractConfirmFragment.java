package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.TransactionActivity;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.smob.android.R;

import java.util.Locale;

/**
 * The confirm step of handy2handy's older transaction screens: the amount, the counterpart's
 * payment information once loaded, a text and a photo (camera or gallery); its button sends the
 * transfer with the step's action through the screen ({@link Listener}).
 */
public abstract class AbstractConfirmFragment extends Fragment {

	public interface Listener {
		void onSend(TransactionContainer container, Transaction transaction, Fragment callerFragment);

		void showSendProgress(String text);

		void takePhoto();

		void pickPhoto();
	}

	public ImageOverlay imageOverlay;
	protected TransactionContainer container;
	private EditText messageView;
	private TextView paymentInfoView;

	/** What the step's button does with the transfer. */
	protected abstract Transaction.Action action();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = (TransactionContainer) requireArguments().getSerializable("transactionContainer");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		final TextView amount = new TextView(inflater.getContext());
		amount.setId(R.id.h2h_transaction_confirm_amount);
		amount.setText(String.format(Locale.GERMANY, "%,.2f €", container.amount / 100d));
		column.addView(amount);
		paymentInfoView = new TextView(inflater.getContext());
		column.addView(paymentInfoView);
		messageView = new EditText(inflater.getContext());
		messageView.setId(R.id.h2h_transaction_message);
		column.addView(messageView);
		final ImageView photo = new ImageView(inflater.getContext());
		imageOverlay = new ImageOverlay(photo);
		column.addView(photo);
		addButton(column, R.id.h2h_transaction_take_photo, R.string.h2h_transaction_take_photo,
				v -> ((Listener) requireActivity()).takePhoto());
		addButton(column, R.id.h2h_transaction_pick_photo, R.string.h2h_transaction_pick_photo,
				v -> ((Listener) requireActivity()).pickPhoto());
		addButton(column, R.id.h2h_transaction_send, R.string.h2h_transaction_submit_button_send, v -> send(action()));
		onPhotoChanged();
		return column;
	}

	protected final void addButton(LinearLayout column, int id, int text, View.OnClickListener click) {
		final Button button = new Button(column.getContext());
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(click);
		column.addView(button);
	}

	/** Sends the transfer: the container's amount, the typed text and the photo, if any. */
	protected void send(Transaction.Action action) {
		container.action = action;
		final Transaction transaction = container.createTransaction(TransactionActivity.getPhoto());
		transaction.message = messageView.getText().toString();
		final Listener listener = (Listener) requireActivity();
		listener.showSendProgress(getString(R.string.h2h_transaction_sending));
		listener.onSend(container, transaction, this);
	}

	/** Shows where the money goes: the counterpart's name and IBAN. */
	public void setPaymentInfo(PaymentInfo paymentInfo) {
		if (paymentInfoView != null && paymentInfo != null) {
			paymentInfoView.setText(paymentInfo.getName() + "\n" + paymentInfo.getIban());
		}
	}

	/** Shows the screen's photo (none: the place stays empty). */
	public void onPhotoChanged() {
		if (imageOverlay != null) {
			imageOverlay.view.setImageBitmap(TransactionActivity.getPhoto());
		}
	}

	/** The photo, small in the step or expanded (a tap switches). */
	public static final class ImageOverlay {

		final ImageView view;
		public boolean isExpanded;

		ImageOverlay(ImageView view) {
			this.view = view;
			view.setAdjustViewBounds(true);
			view.setMaxHeight(view.getResources().getDisplayMetrics().heightPixels / 4);
			view.setOnClickListener(v -> {
				if (isExpanded) {
					collapse();
				} else {
					expand();
				}
			});
		}

		public void expand() {
			view.setMaxHeight(Integer.MAX_VALUE);
			isExpanded = true;
		}

		public void collapse() {
			view.setMaxHeight(view.getResources().getDisplayMetrics().heightPixels / 4);
			isExpanded = false;
		}
	}
}
