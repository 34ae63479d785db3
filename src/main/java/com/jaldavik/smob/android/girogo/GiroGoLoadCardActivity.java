/*
 * Shows the progress and result of loading a card, using the LoadSession held by the singleton
 * LoadSessionManager. onResume and the retry button each fetch the current session, copy its
 * loaded flag and pass its abort code to refreshStatus. refreshStatus picks the status text and
 * colour from the session's running state and error code, then calls showLoadState to fill the
 * status label, detail text and the three balance rows. Back is ignored while the session is
 * running, and onDestroy cancels the session.
 */
package com.jaldavik.smob.android.girogo;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import java.util.Locale;

import unnamed.AccountRegistry;
import unnamed.FormatException;
import unnamed.LoadCardListener;
import unnamed.LoadSession;
import unnamed.LoadSessionManager;
import unnamed.Log2;
import unnamed.NfcHelper;
import unnamed.ScreenHelper;
import unnamed.ViewUtils;

/**
 * Diese Activity wird beim Aufladen einer Karte angezeigt und zeigt den
 * Fortschritt und das Ergebnis des Ladevorgangs.
 */
public class GiroGoLoadCardActivity extends StarMoneyFragmentActivity implements LoadCardListener {

	private static final String TAG = Log2.createTag(GiroGoLoadCardActivity.class);

	/**
	 * Copy of the session's isLoaded, refreshed before every refreshStatus call; refreshStatus
	 * uses it to choose the success text, and showLoadState uses it to show balances even when
	 * there is no detail text.
	 */
	protected boolean loadSucceeded;
	TextView statusLabel;
	TextView detailLabel;
	TextView balanceOldLabel;
	TextView balanceOldView;
	TextView balanceLoadedView;
	TextView balanceNewView;
	TextView cardNumberLabel;
	ViewGroup loadAreaContainer;
	TextView errorCauseView;
	View retryContainer;
	Button retryButton;

	/**
	 * A value of 0 means the label's original colour has not been captured yet; it is read on the
	 * first refreshStatus, before any recolouring, and restored for the idle not-loaded state.
	 */
	int defaultTextColor = 0;

	/**
	 * Null until onResume or the retry button gets a session from the manager; refreshStatus and
	 * showLoadState are only reached while it is non-null.
	 */
	LoadSession loadSession;

	private final LoadSessionManager loadSessionManager = LoadSessionManager.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ScreenHelper.setAppName(getString(R.string.app_name));

		ScreenHelper.setAppDescription(AccountRegistry.appInfo.describe(true, true));

		setContentView(R.layout.girogo_load_activity_main);

		setTitle(R.string.nfc_load_card_activity_title);

		// obtain the TextView
		statusLabel = (TextView) findViewById(R.id.nfc_main_progress_label);
		loadAreaContainer = (ViewGroup) findViewById(R.id.nfc_load_area_container);

		detailLabel = (TextView) findViewById(R.id.nfc_detail_progress_label);

		cardNumberLabel = (TextView) findViewById(R.id.al_kartennr);

		getIntent();

		retryContainer = findViewById(R.id.nfc_retry_container);
		retryButton = (Button) findViewById(R.id.buttonbar_btn1);
		retryButton.setText(R.string.nfc_retry);
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retryContainer.setVisibility(View.GONE);

				// Den laufenden Ladevorgang beenden
				if (null != loadSession) {
					loadSession.cancel();
				}

				// Neue Ladesession holen
				loadSession = loadSessionManager.getSession();

				if (null != loadSession) {
					loadSucceeded = loadSession.isLoaded();
					int abortCode = loadSession.getAbortCode();
					refreshStatus(abortCode);
				}
			}
		});

		balanceOldView = (TextView) findViewById(R.id.nfc_guthaben_alt);
		balanceLoadedView = (TextView) findViewById(R.id.nfc_guthaben_geladen);
		balanceNewView = (TextView) findViewById(R.id.nfc_guthaben_neu);
		balanceOldLabel = (TextView) findViewById(R.id.nfc_guthaben_alt_label);
		errorCauseView = (TextView) findViewById(R.id.nfc_load_error_cause);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Fetched again on every resume, so the screen follows whatever session the manager holds
		// when the user returns.
		loadSession = loadSessionManager.getSession();

		if (null != loadSession) {

			// With NFC off, the helper is notified and a dialog is shown, but the status is still
			// refreshed below.
			if (!loadSession.isNfcEnabled()) {
				NfcHelper.onNfcDisabled();
				showInfoDialog(null, getString(R.string.nfc_not_enabled), getString(android.R.string.ok), null, true, null);
			}

			loadSucceeded = loadSession.isLoaded();

			int abortCode = loadSession.getAbortCode();
			refreshStatus(abortCode);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Nix.
	}

	@Override
	public void onBackPressed() {
		// While a load is running, back presses are swallowed so the user cannot leave mid-load;
		// with no session, back works normally.
		if (null == loadSession || !loadSession.isRunning()) {
			super.onBackPressed();
		}
	}

	/**
	 * Precondition: loadSession is non-null. While running, error codes 0, 3 and 5 show the
	 * processing text and other codes show the load error. When stopped, codes 0 and 4 show
	 * success or the idle description, and any other code shows the error causes, a negative
	 * colour and the retry button.
	 */
	private void refreshStatus(int abortCode) {

		// Ursprüngliche Textfarbe merken
		if (0 == defaultTextColor) {
			defaultTextColor = statusLabel.getCurrentTextColor();
		}

		// Error cause and card number are hidden on every refresh, so only the failure branch
		// below shows the causes again.
		ViewUtils.setTextOrHide(errorCauseView, null, loadAreaContainer);

		ViewUtils.setTextOrHide(cardNumberLabel, null, loadAreaContainer);

		int errorCode = loadSession.getErrorCode();

		if (loadSession.isRunning()) {
			findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
			statusLabel.setTextColor(getResources().getColor(R.color.account_alarm_hint_bg));

			if ((0 == errorCode) || (3 == errorCode) || (5 == errorCode)) {
				// Example: error code 3 with abort code 13 shows the "reshow" processing text; the
				// same error code with abort code 0 shows the plain processing text.
				if (13 == abortCode) {
					showLoadState(loadSession, R.string.action_label_processing_reshow);
				}
				else {
					showLoadState(loadSession, R.string.action_label_processing);
				}
			}
			else {
				showLoadState(loadSession, R.string.action_label_load_error);
			}
		}
		else {
			findViewById(R.id.progressBar).setVisibility(View.GONE);

			// Example: session stopped, error code 4, not loaded: the idle transaction description
			// is shown in the original colour.
			if (((0 == errorCode) || (4 == errorCode)) && (13 != errorCode)) {

				int resourceId;
				if (loadSucceeded) {
					resourceId = R.string.nfc_load_succesful;
					statusLabel.setTextColor(getResources().getColor(R.color.positiv));
				}
				else {
					resourceId = R.string.nfc_transaction_description;
					statusLabel.setTextColor(defaultTextColor);
				}
				showLoadState(loadSession, resourceId);
			}
			else {
				String causes = getString(R.string.nfc_load_error_causes);
				ViewUtils.setTextOrHide(errorCauseView, causes, loadAreaContainer);

				statusLabel.setTextColor(getResources().getColor(R.color.negativ));

				// Bei -604 wird der Text der Ladesession angezeigt
				int labelId = (-604 == errorCode) ? 0 : R.string.action_label_load_error;
				showLoadState(loadSession, labelId);

				retryContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (loadSession != null) {
			// Stops the session so a load does not continue after the screen is gone.
			loadSession.cancel();
		}
	}

	/**
	 * A labelId of 0 means the status text comes from the session's action label, or from the
	 * empty-string resource if that label is null. Afterwards the balance area is filled, or
	 * blanked when nothing was loaded and there is no detail text.
	 */
	private void showLoadState(LoadSession loadSession, int labelId) {

		String newBalanceText = null;

		// Wenn ein Label übergeben wird, muss es hier stehen
		if (0 != labelId) {
			statusLabel.setText(labelId);
		}
		else {
			// ... ansonsten kommt es aus der Ladesession
			String action_label = loadSession.getActionLabel();
			if (null != action_label) {
				statusLabel.setText(action_label);
			}
			else {
				statusLabel.setText(R.string.empty);
			}
		}

		Spanned detail = loadSession.getDetailText();

		if (!loadSucceeded && (null == detail)) {
			ViewUtils.setTextOrHide(balanceOldView, null, loadAreaContainer);
			ViewUtils.setTextOrHide(balanceNewView, null, loadAreaContainer);
			ViewUtils.setTextOrHide(balanceLoadedView, null, loadAreaContainer);

			detailLabel.setText(R.string.empty);
		}
		else {
			// With abort code 0 the detail label is hidden even if the session supplies detail
			// text.
			if (loadSession.getAbortCode() == 0) {
				detailLabel.setText("");
				detailLabel.setVisibility(View.GONE);
			}
			else {
				detailLabel.setVisibility(View.VISIBLE);
				detailLabel.setText(detail);
			}

			String WAEHRUNG = getString(R.string.waehrungssymbol);

			String old = null;
			String glad = null;
			String neu = null;
			// One FormatException skips the remaining calls. Example: if the loaded amount fails,
			// old is set but glad and neu stay null, so only the old-balance row gets text.
			try {
				old = ScreenHelper.formatAmount(loadSession.getOldBalance(), Locale.GERMANY);
				glad = ScreenHelper.formatAmount(loadSession.getLoadedAmount(), Locale.GERMANY);
				neu = ScreenHelper.formatAmount(loadSession.getNewBalance(), Locale.GERMANY);
			}
			catch (FormatException e) {
				// Nicht formatierbare Beträge bleiben null
			}

			if (old != null) {
				old += " " + WAEHRUNG;
			}

			// Without a loaded amount, the first row is labelled as the plain balance and
			// newBalanceText stays null. With one, that row is labelled as the old balance and the
			// new balance gets the currency symbol appended.
			if (null == glad) {
				balanceOldLabel.setText(R.string.nfc_guthaben);
			}
			else {
				newBalanceText = (null != neu) ? neu + " " + WAEHRUNG : null;
				glad += " " + WAEHRUNG;
				balanceOldLabel.setText(R.string.nfc_guthaben_alt);
			}

			ViewUtils.setTextOrHide(balanceOldView, old, loadAreaContainer);
			ViewUtils.setTextOrHide(balanceNewView, newBalanceText, loadAreaContainer);
			ViewUtils.setTextOrHide(balanceLoadedView, glad, loadAreaContainer);
		}
	}

}
