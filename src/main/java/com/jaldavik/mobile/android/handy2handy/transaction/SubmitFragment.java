/*
 * Shared base for the screen where the user checks a transfer's receiver, amount, message and
 * photo before submitting it. All state lives in the activity-scoped TransactionViewModel and its
 * TransactionContainer, which each method looks up again through ViewModelProvider, so the
 * fragment, its subclasses and the activity work on the same data. onCreateView finds the views
 * and wires the photo, message and submit controls. It also observes the request state to toggle
 * the spinner, refresh the receiver fields and enable the submit button. Subclasses supply picture
 * support, message length, button text and the submit action, which can run createMessageTask; its
 * result goes to the view model through onPostMessageCreated.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.BackgroundWorkerAsyncTask;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;
import com.jaldavik.mobile.android.handy2handy.utils.ImageZoomer;
import com.jaldavik.mobile.android.handy2handy.utils.ShareUtils;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

public abstract class SubmitFragment extends Fragment implements ImageZoomer.ZoomStateCallback<Void> {
	// variables
	EditText messageEditText;
	private ImageView imageViewTransactionPicture;
	TextView receiverNameTextView, receiverIbanTextView, amountTextView;
	CardView partnerInfoCardView;
	FrameLayout submitPhotoCardview;
	Button cancelButton;
	Button submitButton;
	/**
	 * Assigned only in initSubmitButton during onCreateView, so a subclass can run it only once
	 * the view has been built.
	 */
	BackgroundWorkerAsyncTask.Actions<TransactionMessage> createMessageTask;
	/**
	 * Null until the user taps an existing photo; a new zoomer is built on each such tap, and its
	 * zoom state decides whether the rotate menu item is offered.
	 */
	private ImageZoomer imageZoomer;

	/**
	 * Created in onActivityCreated; it is null before that.
	 */
	protected ProgressDialog dialog;

	// hilfs variablen
	private ImageView addPhotoButton;
	private ImageView deletePhotoButton;
	/**
	 * Found in onActivityCreated, not onCreateView, so it is null until then.
	 */
	private ImageView registeredIcon;
	private ProgressBar h2hLoadingSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the rotate item could never appear.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_transaction_submit, container, false);

		imageViewTransactionPicture = view.findViewById(R.id.h2h_transaction_submit_image);
		addPhotoButton = view.findViewById(R.id.h2h_transaction_submit_add_photo_button);
		deletePhotoButton = view.findViewById(R.id.h2h_transaction_submit_image_delete);

		cancelButton = view.findViewById(R.id.wizard_button_previous);
		// Hidden by default; SubmitFragmentConfirmOffer can show it again after calling this
		// method.
		cancelButton.setVisibility(View.GONE);
		submitButton = view.findViewById(R.id.wizard_button_next);
		messageEditText = view.findViewById(R.id.tie_h2h_transaction_submit_message_edittext);
		receiverNameTextView = view.findViewById(R.id.h2h_transaction_submit_contact_fullname);
		receiverIbanTextView = view.findViewById(R.id.h2h_transaction_submit_contact_iban);
		submitPhotoCardview = view.findViewById(R.id.h2h_transaction_submit_photo_cardview);
		partnerInfoCardView = view.findViewById(R.id.h2h_transaction_partner_info_cardview);
		amountTextView = view.findViewById(R.id.h2h_transaction_submit_amount_text);
		h2hLoadingSpinner = view.findViewById(R.id.h2h_loading_spinner);

		// These run after every findViewById call because they use the found views;
		// initPhotoButton may call onPhotoChosen, which touches the delete button and the preview.
		initSubmitButton();
		initPhotoButton();
		initMessageView();

		amountTextView.setText(Utils.getDisplayAmount(getTransactionContainer().getAmountInCent()));
		amountTextView.setTextColor(getResources().getColor(R.color.nbf_currency_02));

		// Scoped to the activity, so this fragment, its subclasses and the activity share one view
		// model and one container.
		TransactionViewModel transactionViewModel = new ViewModelProvider(getActivity()).get(TransactionViewModel.class);
		transactionViewModel.getTransactionRequestState()
			.observe(getViewLifecycleOwner(), transactionRequestState -> {
				// Runs on every state change, including the current value delivered when observing
				// starts, so the button always follows the latest request state.
				checkSubmitButtonEnable();

				//only show swirl if researching payment infos
				h2hLoadingSpinner.setVisibility(transactionRequestState.equals(TransactionViewModel.TransactionRequestState.REQUESTING_PAYMENT_INFO) ? View.VISIBLE : View.GONE);

				//update payment info fields once payment infos are no longer requested
				if (!transactionRequestState.equals(TransactionViewModel.TransactionRequestState.REQUESTING_PAYMENT_INFO) && getActivity() != null) {
					// The activity check matters because updatePaymentInfoFields passes
					// getActivity() to the container's formatting methods.
					updatePaymentInfoFields();
				}
			});

		//do not show photo in case of resubmit kwitt
		if (transactionViewModel.getTransactionContainer()
			.getKwittEventId() != null) {
			// Subclasses run after this method and can set the visibility again;
			// SubmitFragmentAcceptDecline makes the card visible for ACCEPT.
			submitPhotoCardview.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// offer image rotation if image is zoomed
		if (imageZoomer != null && imageZoomer.isZoomed()) {
			// Only offered while an image is zoomed; onZoomedIn and onZoomedOut invalidate the
			// menu so that this check runs again.
			inflater.inflate(R.menu.kwitt_rotate_image, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.kwitt_rotate_image) {
			if (imageZoomer != null) {
				// The rotated bitmap comes back through onImageRotated.
				imageZoomer.rotateImage();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onImageRotated(Bitmap rotatedImage, Void arg) {
		// The bitmap is stored in both the view model and the container, so a later submit sends
		// the rotated image and the preview matches it.
		new ViewModelProvider(getActivity()).get(TransactionViewModel.class).setImageForTransfer(rotatedImage);
		getTransactionContainer().setPhotoAdded(rotatedImage);
		imageViewTransactionPicture.setImageBitmap(rotatedImage);
	}

	@Override
	public void onZoomedIn() {
		getActivity().invalidateOptionsMenu(); //ask for menu items
		// The registered icon is hidden while zoomed and shown again by onZoomedOut.
		registeredIcon.setVisibility(View.GONE);
	}

	@Override
	public void onZoomedOut() {
		getActivity().invalidateOptionsMenu(); //invalidate menu items
		registeredIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Called by the state observer once payment info is no longer being requested, so the name and
	 * IBAN come from the container's latest data.
	 */
	protected void updatePaymentInfoFields() {
		TransactionContainer transactionContainer = getTransactionContainer();
		receiverNameTextView.setText(transactionContainer.getReceiverName(getActivity()));
		receiverIbanTextView.setText(transactionContainer.getFormattedIban(getActivity()));
	}

	/**
	 * Decides whether a tap on the add-photo button opens the chooser or the zoom view, or only
	 * shows the deactivated toast.
	 */
	abstract boolean isPictureSupported();

	/**
	 * Zero or less turns message entry off; a positive value caps typed input and trims a
	 * prefilled message.
	 */
	abstract int getMaxMessageLength();

	abstract int getButtonTextResId();

	/**
	 * Called from the submit click listener once validateInputFields returns true.
	 */
	public abstract void doSubmitButtonAction();

	/**
	 * Looked up on each call rather than cached; it needs an attached activity because the
	 * provider is built from getActivity().
	 */
	protected TransactionContainer getTransactionContainer() {
		return new ViewModelProvider(getActivity()).get(TransactionViewModel.class).getTransactionContainer();
	}

	/**
	 * Default value, copied into the container as the anonymous flag just before each message is
	 * created.
	 */
	protected boolean isAnonymous() {
		return false;
	}

	private void initPhotoButton() {
		addPhotoButton.setOnClickListener(this::onAddPhotoButtonClicked);

		// Clears the photo in the container, in the preview and in the view model, so a later
		// submit sends no image.
		deletePhotoButton.setOnClickListener(v -> {
			TransactionViewModel transactionViewModel = new ViewModelProvider(getActivity()).get(TransactionViewModel.class);
			//only possible if photo exists.
			getTransactionContainer().setPhotoAdded(null);
			imageViewTransactionPicture.setImageDrawable(null);
			deletePhotoButton.setVisibility(View.GONE);
			transactionViewModel.clearImageForTransfer();
		});
		// Shows the delete button only when the container already holds a photo, for example when
		// the view is created again.
		deletePhotoButton.setVisibility(getTransactionContainer().isPhotoAdded() ? View.VISIBLE : View.GONE);

		if (getTransactionContainer().isPhotoAdded()) {
			// Loads the view model's image into the container and preview if one is held there.
			onPhotoChosen();
		}
	}

	private void initMessageView() {
		// Button is disabled until a message is entered by the user (if message is
		// not optional)
		if (!isMessageTextOptional()) {
			// Added only when a message is required; with the default optional setting, only the
			// state observer updates the button.
			messageEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					checkSubmitButtonEnable();
				}
			});
		}

		boolean messageSupported = isMessageSupported();
		// A non-focusable field cannot be typed into, so the click listener below shows a toast
		// instead.
		messageEditText.setFocusable(messageSupported);
		if (messageSupported) {
			messageEditText
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(getMaxMessageLength()) });
			messageEditText.setHint(getString(R.string.h2h_transaction_submit_message_edittext_hint,
				getMaxMessageLength()));
		} else {
			messageEditText.setOnClickListener(v -> H2HToast.showInsignificantToast(getContext(),
				getString(R.string.h2h_ccm_function_deactivated_message)));
			messageEditText.setHint(getString(R.string.h2h_ccm_message_deactivated_message));
		}

		String existingMessage = getTransactionContainer().getMessageText();
		if (!StringUtils.isNullOrEmpty(existingMessage)) {
			// Trims a prefilled message to the limit: 200 characters with a limit of 140 keeps the
			// first 140. Math.max keeps substring from receiving a negative end index.
			if (existingMessage.length() > getMaxMessageLength()) {
				existingMessage = existingMessage.substring(0, Math.max(0, getMaxMessageLength()));
			}
			messageEditText.setText(existingMessage);
		}
	}

	private void onAddPhotoButtonClicked(View view) {
		// click event for adding a picture or opening the photo with expanded
		// view
		if (isPictureSupported()) {
			// Without a photo the activity's attachment chooser opens; with one, the tap opens a
			// zoomed overlay of the current drawable.
			if (!getTransactionContainer().isPhotoAdded()) {
				((TransactionActivity) getActivity()).startPhotoAttachementChooser();
			} else {
				// expanded view
				imageZoomer = new ImageZoomer(getActivity(),
					R.id.h2h_transaction_submit_image_expanded_overlay,
					imageViewTransactionPicture.getDrawable(), imageViewTransactionPicture,
					R.id.h2h_transaction_submit_image_expanded);
				// Registers this fragment so zoom and rotation events refresh the menu, the icon
				// and the stored image.
				imageZoomer.setZoomStateCallback(this);
				imageZoomer.zoomIn();
			}
		} else { // toast that picture attachment is not supported
			H2HToast.showInsignificantToast(getContext(),
				getString(R.string.h2h_ccm_function_deactivated_message));
		}
	}

	private void initSubmitButton() {
		// The pre-execute step shows the activity's progress message. The background step copies
		// the anonymous flag and the current message text into the container and creates the
		// transaction with the registration id if none exists. It then creates the message with
		// the view model's image, and onPostExecute passes the result on.
		createMessageTask = new BackgroundWorkerAsyncTask.Actions<TransactionMessage>() {

			@Override
			public void onPreExecute() {
				((TransactionActivity) getActivity())
					.showProgressDialogMessage(getString(R.string.h2h_send_your_order));
			}

			@Override
			public TransactionMessage doInBackground() {
				TransactionContainer container = getTransactionContainer();
				container.setAnonymous(isAnonymous());
				container.setMessageText(messageEditText.getText().toString());
				// Only the first submit creates a transaction; a retry reuses the existing one.
				if (!container.hasExistingTransaction()) {
					container.createTransaction(GiroPayManagerImpl.getInstance().getRegistration().getId());
				}

				// The image is read from the view model at send time, so a rotation or deletion
				// made before submitting is included.
				return container.createMessage(new ViewModelProvider(getActivity()).get(TransactionViewModel.class).getImageForTransfer());
			}

			@Override
			public void onPostExecute(TransactionMessage result) {
				onPostMessageCreated(result);
			}
		};

		submitButton.setText(getString(getButtonTextResId()));
		submitButton.setOnClickListener(view -> {
			if (validateInputFields()) {
				doSubmitButtonAction();
			}
		});
	}

	/**
	 * Stores the created message in the view model before asking the view model to run its
	 * transactions.
	 */
	void onPostMessageCreated(TransactionMessage pendingTransactionMessage) {
		TransactionViewModel transactionViewModel = new ViewModelProvider(getActivity()).get(TransactionViewModel.class);
		transactionViewModel.pendingTransactionMessage = pendingTransactionMessage;
		transactionViewModel.doTransactions();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = new ProgressDialog(getActivity());

		AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
		Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
		registeredIcon = getView().findViewById(R.id.h2h_toolbar_contact_registered_icon);
		((BaseFragmentActivity) getActivity()).attachToolbar(toolbar);

		// The action bar is configured only after the toolbar has been attached.
		appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
		H2HContact contact = getTransactionContainer().getContact();
		appCompatActivity.getSupportActionBar().setTitle(contact.getDisplayName());
		// Shown only for registered contacts; zooming hides it for a while.
		registeredIcon.setVisibility(contact.isRegistered() ? View.VISIBLE : View.GONE);

		// Shows any image the view model already holds once the activity exists.
		onPhotoChosen();
	}

	ImageZoomer getImageZoomer() {
		return imageZoomer;
	}

	/**
	 * Does nothing when the view model holds no image, so an existing preview and the delete
	 * button stay as they are.
	 */
	void onPhotoChosen() {
		TransactionViewModel transactionViewModel = new ViewModelProvider(getActivity()).get(TransactionViewModel.class);

		if (transactionViewModel.hasImageForTransfer()) {
			getTransactionContainer().setPhotoAdded(transactionViewModel.getImageForTransfer());

			deletePhotoButton.setVisibility(View.VISIBLE);

			imageViewTransactionPicture.setImageBitmap(transactionViewModel.getImageForTransfer());
		}
	}

	void onShareLink() {

		TransactionContainer transactionContainer = getTransactionContainer();
		// fetchTransaction runs before the container's transaction is read for the share link
		// below.
		transactionContainer.fetchTransaction();

		String name = transactionContainer.getContact().getDisplayName();
		// Falls back to the receiver name when the contact has no display name.
		if (name == null) {
			name = transactionContainer.getReceiverName(getActivity());
		}
		String header, body, chooserText;

		// SEND builds an offer message that contains the amount and the transaction's share link;
		// any other action builds a general invite.
		if (TransactionMessage.ACTION.SEND == transactionContainer.getMessageAction()) {
			String brandName = getString(R.string.brand_name_in_text);
			header = getString(R.string.h2h_notify_offer_header, brandName);
			body = getString(R.string.h2h_notify_offer_message,
				brandName,
				transactionContainer.getDisplayAmount(),
				transactionContainer.getTransaction().getShareLink());
			chooserText = getString(R.string.h2h_intent_chooser_notify_offer, name);
		} else {
			header = getString(R.string.h2h_invite_message_header);
			body = getString(R.string.h2h_invite_message_body, getString(R.string.h2h_offer_link_x));
			chooserText = getString(R.string.h2h_intent_chooser_invite, name);
		}

		// The activity is finished before the share chooser is started from this fragment.
		getActivity().finish();

		startActivity(ShareUtils.shareChooserIntent(header, body, chooserText));
	}

	/**
	 * Always returns true, so every submit click goes straight to doSubmitButtonAction.
	 */
	private boolean validateInputFields() {
		// no input validation yet
		return true;
	}

	/**
	 * Enables the submit button only while a message can be sent and the message text is valid
	 */
	private void checkSubmitButtonEnable() {

		// Skips the check before onCreateView has found the button.
		if (submitButton != null) {
			TransactionViewModel transactionViewModel = new ViewModelProvider(getActivity()).get(TransactionViewModel.class);
			TransactionViewModel.TransactionRequestState transactionRequestState =
				transactionViewModel.getTransactionRequestState()
					.getValue();

			// Only these two states allow submitting; equals is called on the constant, so a null
			// state value gives false instead of throwing.
			boolean enableSubmitButton =
				(TransactionViewModel.TransactionRequestState.ENTERING_MESSAGE_TEXT.equals(transactionRequestState) ||
					TransactionViewModel.TransactionRequestState.REQUEST_KWITT_FAILED_CAN_TRY_AGAIN.equals(transactionRequestState));

			// A required message needs at least one character.
			boolean isMessageDataValid =
				isMessageTextOptional() || messageEditText.getText().length() > 0;

			enableSubmitButton = enableSubmitButton && isMessageDataValid;
			submitButton.setEnabled(enableSubmitButton);
		}
	}

	/**
	 * Whether the submit button may be used without a message text
	 */
	protected boolean isMessageTextOptional() {
		// Returning false makes initMessageView add a watcher that checks the button again after
		// each edit.
		return true;
	}

	private boolean isMessageSupported() {
		// A limit of Integer.MAX_VALUE, as in SubmitFragmentConfirmOffer, counts as supported;
		// zero or negative disables the field.
		return getMaxMessageLength() > 0;
	}
}
