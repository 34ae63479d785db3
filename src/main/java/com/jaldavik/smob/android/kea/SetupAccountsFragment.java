/*
 * Shows the TAN setup step of account setup, where the user picks a TAN procedure and a TAN medium
 * for a bank user. updateContent is the entry point: it sets labels and the title, reports
 * accounts with several users, then calls refreshContent. refreshContent rebuilds the procedure
 * list and then the medium list from the user's HBCI data, and writes the chosen medium back to
 * the user. Tapping a row opens a choice dialog built from mTanVerfahren or mTanMedien, and
 * onDialogItemSelected stores the pick; after a procedure change it reruns refreshContent so the
 * media match the new procedure. The views are bound in onCreateView and the user is set in
 * updateContent, so both must run before a dialog result arrives.
 */
package com.jaldavik.smob.android.kea;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.MultiChoiceIDialogFragment;
import com.jaldavik.mobile.android.base.lib.SFClickableSpan;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SetupAccountsFragment extends KeaBaseFragment {
	/**
	 * Compared case-insensitively with the user's current procedure name in updateContent to
	 * decide which BW description layout to add.
	 */
	private static final String BW_E_TAN = "eTAN plus";

	// Content of Account items
	private Benutzer user;

	// TAN Procedures
	private CharSequence[] mTanVerfahren = new String[0];
	/**
	 * Display strings for the TAN media, index-aligned with mTanMedienDesc so that a dialog index
	 * maps to the matching description.
	 */
	private CharSequence[] mTanMedien = new String[0];
	private Vector<TanMediumDescription> mTanMedienDesc = new Vector<TanMediumDescription>();
	/**
	 * The selected positions are passed to the dialogs as the preselected entry.
	 */
	private int idxTanVerfahren = 0;
	private int idxTanMedium = 0;
	private TextView txtTanVerfahrenLabel;
	private TextView txtTanVerfahren;
	private View clickIndicatorTanVerfahren;
	private View containerTanVerfahren;

	private TextView txtTanMediumLabel;
	private TextView txtTanMedium;
	private View clickIndicatorTanMedium;
	private TextView noteChiptanQr;
	private View noteChiptanQrContainer;
	private View containerTanMedium;
	private View dividerTanMedium;

	/**
	 * Dialog ids that onDialogItemSelected uses to tell which dialog returned a choice.
	 */
	private static final int DIALOG_TAN_VERFAHREN = 2;
	private static final int DIALOG_TAN_MEDIUM = 3;

	private TextView txtTitle;// display the congratulation text

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both TAN rows use the same row layout, so each row's label, value and arrow are looked
		// up inside its own container rather than in the whole view.
		View view = inflater.inflate(R.layout.kea_step_4_content, container, false);

		containerTanVerfahren = view.findViewById(R.id.kea_tan_verfahren);
		txtTitle = (TextView) view.findViewById(R.id.tv_title);
		txtTanVerfahrenLabel = (TextView) containerTanVerfahren.findViewById(R.id.settings_edit_title_text_view);
		txtTanVerfahren = (TextView) containerTanVerfahren.findViewById(R.id.settings_edit_subtitle_text_view);
		noteChiptanQr = (TextView) view.findViewById(R.id.note_chiptan_qr);
		noteChiptanQrContainer = view.findViewById(R.id.note_chiptan_qr_container);
		clickIndicatorTanVerfahren = containerTanVerfahren.findViewById(R.id.settings_edit_image_view);
		containerTanVerfahren.setOnClickListener(elementClickListener);

		containerTanMedium = view.findViewById(R.id.kea_tan_medium);
		txtTanMediumLabel = (TextView) containerTanMedium.findViewById(R.id.settings_edit_title_text_view);
		txtTanMedium = (TextView) containerTanMedium.findViewById(R.id.settings_edit_subtitle_text_view);
		clickIndicatorTanMedium = containerTanMedium.findViewById(R.id.settings_edit_image_view);
		containerTanMedium.setOnClickListener(elementClickListener);
		dividerTanMedium = view.findViewById(R.id.divider_tan_medium);
		return view;
	}

	/**
	 * konto must hold at least one account, because the BW check reads konto.get(0).
	 */
	public void updateContent(List<Konto> konto, Benutzer user) {
		this.user = user;

		// Label
		txtTanVerfahrenLabel.setText(R.string.konto_details_tan);
		txtTanMediumLabel.setText(R.string.tan_medium);
		// change the title based on how many bank configs are added
		if (DataManager.getInstance().getKonten().size() > konto.size()) {
			txtTitle.setText(R.string.kea_congratulation);
		} else {
			txtTitle.setText(R.string.kea_congratulation_first);
		}
		showMultipleBenutzerInfo(konto);
		refreshContent(user);

		// show the BW bank TAN description when the first account has the hardcoded bank code
		if ((BankingApplication.getInstance().getFeatureManager().isBwBankTanGeneratorManualShown())
				&& (BankingApplication.getInstance().getAppDerivativeConfig().getCustomHardcodedKeaBlzForFirstAccount()
						.equals(konto.get(0).getBankCodeNumber()))) {
			ViewGroup bwTanLayout = (ViewGroup) getView().findViewById(R.id.custom_bw_tan_description);
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			if (inflater != null) {
				// A procedure name that matches neither value leaves the container unchanged.
				if (user.getTanVerfahrenName().equalsIgnoreCase(BW_E_TAN)) {
					bwTanLayout.addView(inflater.inflate(R.layout.bw_tan_description_etan, null, false));
				}

				else if (user.getTanVerfahrenName().equalsIgnoreCase("Einschrittverfahren")) {
					bwTanLayout.addView(inflater.inflate(R.layout.bw_tan_description_einschritt, null, false));
				}
			}
		}
	}

	/**
	 * The order matters: media are filtered by the current procedure type, and setTanMediumSpinner
	 * reads the medium that setTanMedienAdapter may just have stored on the user.
	 */
	public void refreshContent(Benutzer user) {
		setTanVerfahrenToAdapter(user);
		setTanVerfahrenSpinner(user);
		setTanMedienAdapter(user);
		setTanMediumSpinner(user);
		showSmsTanInfo(user);

	}

	/**
	 * set content for tan verfahren and select the current verfahren.
	 * 
	 * @param pUser
	 */
	private void setTanVerfahrenToAdapter(Benutzer pUser) {
		// Setup Verfahren
		List<String> verfahren = pUser.getHbciBenutzer().getVerfahrenFiltered();
		// Reset so that an empty filtered list leaves an empty array instead of the names from an
		// earlier call.
		mTanVerfahren = new String[0];

		// key = TAN Verfahren Nummer
		// value = TAN Verfahren Name
		LinkedHashMap<String, String> tanVerfahrenMap = new LinkedHashMap<String, String>();
		int i = 0;
		// add tan map only if user has tan list and the tan list size is greater than 0
		boolean is913 = false;
		boolean is911 = false;
		if (verfahren != null && verfahren.size() > 0) {
			for (i = 0; i < verfahren.size(); i++) {
				String key = verfahren.get(i);
				String value = pUser.getHbciBenutzer().getVerfahrenNameFor9xx(verfahren.get(i));

				if (key.equalsIgnoreCase("911")) {
					is911 = true;
				}
				if (key.equalsIgnoreCase("913")) {
					is913 = true;
				}
				// Procedures without a name, or whose name contains "usb" in any case, are left
				// out of the list; for example, a name ending in "USB" is dropped.
				if (value != null && !value.toLowerCase().contains("usb")) {
					tanVerfahrenMap.put(key, value);
				}
			}
		}

		if (is913 && is911 && HbciUtils.isSparkassenRzFi(pUser)) {
			noteChiptanQrContainer.setVisibility(View.VISIBLE);
			String qrNoteText = getString(R.string.kea_chiptan_qr_note,
					getString(R.string.kea_chiptan_qr_note_clickable));
			noteChiptanQr.setText(qrNoteText);
			// Only the part of the text equal to the clickable string becomes a link, and tapping
			// it runs OnNoteClickListener.
			UIBaseUtils.setClickableTextView(noteChiptanQr, getString(R.string.kea_chiptan_qr_note_clickable),
					new OnNoteClickListener());
		}

		if (!tanVerfahrenMap.isEmpty()) {
			mTanVerfahren = new String[tanVerfahrenMap.size()];
			i = 0;
			// Falls back to the first entry when the current procedure number is not in the map;
			// for example, keys 911, 912, 913 with current 913 give index 2.
			idxTanVerfahren = 0;
			for (Map.Entry<String, String> entry : tanVerfahrenMap.entrySet()) {
				// Select current process
				if (entry.getKey().equals(pUser.getHbciBenutzer().getAktuellesVerfahren())) {
					idxTanVerfahren = i;
				}

				mTanVerfahren[i++] = entry.getValue();
			}

			txtTanVerfahren.setText(mTanVerfahren[idxTanVerfahren]);
		}
	}

	/**
	 * Set spinner content and selection for tan verfahren
	 * 
	 * @param pUser
	 */
	private void setTanVerfahrenSpinner(Benutzer pUser) {
		// The shown text comes from the user's current procedure name and replaces the text set
		// from the list in setTanVerfahrenToAdapter.
		txtTanVerfahren.setText(pUser.getHbciBenutzer().getAktuellesVerfahrenName());

                    // The row is only tappable with at least two options. With one or none there
                    // is nothing to choose, so the arrow is hidden.
                    final boolean clickable = mTanVerfahren != null && mTanVerfahren.length > 1;
                    containerTanVerfahren.setClickable(clickable);
                    clickIndicatorTanVerfahren.setVisibility(clickable ? View.VISIBLE : View.GONE);
	}

	/**
	 * set content for tan medium and select the current medium.
	 * 
	 * @param user
	 */
	private void setTanMedienAdapter(Benutzer user) {
		String text;
		// The stored medium is used to preselect an entry and to decide whether the stored value
		// must be replaced.
		TanMediumDescription savedTanMedium = user.getHbciBenutzer().getVerwendetesTanMedium();
		List<TanMediumDescription> tanMediaListe = user.getHbciBenutzer().getTanMediumListe();
		mTanMedienDesc.clear();
		mTanMedien = new String[0];

		// The medium list must be non-null. When it is empty, only the arrays are cleared, and the
		// stored medium and the shown text stay as they were.
		if (!tanMediaListe.isEmpty()) {
			// Each medium is added at most once per pass, because all class tests form a single
			// condition.
			for (TanMediumDescription desc : tanMediaListe) {
				// keep active media whose class matches the current TAN procedure
				if (desc.state.equals("1")
					&&
					((user.getHbciBenutzer().isChiptanVerfahren()
						&& "G".equalsIgnoreCase(desc.tanMediumClass))
					|| (user.getHbciBenutzer().isMobileTanVerfahren()
						&& "M".equalsIgnoreCase(desc.tanMediumClass))
					|| (user.getHbciBenutzer().isTanlistenVerfahren()
						&& "L".equalsIgnoreCase(desc.tanMediumClass))
					|| (user.getHbciBenutzer().isPushTANVerfahren()
						&& StringTable.get(1526).equalsIgnoreCase(desc.tanMediumClass))
					|| (user.getHbciBenutzer().isBestsignTanVerfahren()
						&& "G".equalsIgnoreCase(desc.tanMediumClass))))
				{
					// For rzId 1, class G media are also checked by card number prefix. The
					// bestsign test comes first, so when both bestsign and chipTAN apply, a G
					// medium needs the "SO:" prefix.
					if(user.getHbciBenutzer().bank.hbciPtParameters.rzId == 1) {
						if (user.getHbciBenutzer().isBestsignTanVerfahren() && "G".equalsIgnoreCase(desc.tanMediumClass)) {
							if (desc.cardNumber.startsWith("SO:")) { // only bestsign media with card number prefix SO:
								mTanMedienDesc.add(desc);
							}
						}
						else if (user.getHbciBenutzer().isChiptanVerfahren() && "G".equalsIgnoreCase(desc.tanMediumClass)) {
							if (desc.cardNumber.startsWith("cT:")) { // only chiptan media with card number prefix cT:
								mTanMedienDesc.add(desc);
							}
						}
						else {
							mTanMedienDesc.add(desc);
						}
					}
					else {
						mTanMedienDesc.add(desc);
					}
				}
			}

			if (mTanMedienDesc != null && mTanMedienDesc.size() > 0) {
				// Builds one display string per kept medium, according to its class, and finds the
				// index of the stored medium.
				mTanMedien = new String[mTanMedienDesc.size()];
				idxTanMedium = 0;

				for (int i = 0; i < mTanMedienDesc.size(); i++) {
					TanMediumDescription desc = mTanMedienDesc.get(i);
					if (user.getHbciBenutzer().isChiptanVerfahren() && "G".equalsIgnoreCase(desc.tanMediumClass)) {
						text = desc.cardNumber;
						// The card number is masked for display, but matching against the stored
						// medium compares the raw card number.
						mTanMedien[i] = UIBaseUtils.maskCardNumber(text);
						if (savedTanMedium != null && desc.cardNumber != null && desc.cardNumber.equals(savedTanMedium.cardNumber)) {
							idxTanMedium = i;
						}
					}

					if (user.getHbciBenutzer().isBestsignTanVerfahren() && "G".equalsIgnoreCase(desc.tanMediumClass)) {
						text = desc.cardNumber;
						mTanMedien[i] = UIBaseUtils.maskCardNumber(text);
						if (savedTanMedium != null && desc.cardNumber != null && desc.cardNumber.equals(savedTanMedium.cardNumber)) {
							idxTanMedium = i;
						}
					}

					// Mobile-TAN entries show the medium name plus the hidden phone number, joined
					// by " - ".
					if (user.getHbciBenutzer().isMobileTanVerfahren() && "M".equalsIgnoreCase(desc.tanMediumClass)) {
						text = desc.tanMediumText;
						if (desc.phoneNumberHide != null) {
							text += " - " + desc.phoneNumberHide;
						}
						mTanMedien[i] = text;
						if (savedTanMedium != null && desc.tanMediumText != null && desc.tanMediumText.equals(savedTanMedium.tanMediumText)) {
							idxTanMedium = i;
						}
					}

					if (user.getHbciBenutzer().isTanlistenVerfahren() && "L".equalsIgnoreCase(desc.tanMediumClass)) {
						text = desc.tanMediumText;
						if (desc.listNumber != null) {
							text += " - " + desc.listNumber;
						}
						mTanMedien[i] = text;
						// TAN lists are matched by list number, not by name.
						if (savedTanMedium != null && desc.listNumber != null && desc.listNumber.equals(savedTanMedium.listNumber)) {
							idxTanMedium = i;
						}
					}

					if (user.getHbciBenutzer().isPushTANVerfahren() && StringTable.get(1526).equalsIgnoreCase(desc.tanMediumClass)) {
						mTanMedien[i] = desc.tanMediumText;

						if (savedTanMedium != null && desc.tanMediumText != null && desc.tanMediumText.equals(savedTanMedium.tanMediumText)) {
							idxTanMedium = i;
						}
					}
				}

				// If Medium is not found select first
				if (idxTanMedium >= mTanMedien.length) {
					idxTanMedium = 0;
				}

				txtTanMedium.setText(mTanMedien[idxTanMedium]);

				// If the stored medium is among the kept ones (by equals), it is left as it is.
				// Otherwise the preselected entry is stored, so a medium that no longer fits the
				// procedure is replaced by the first one that does.
				if (savedTanMedium != null && mTanMedienDesc.contains(savedTanMedium)) {
					return;
				}
				user.getHbciBenutzer().setVerwendetesTanMedium(mTanMedienDesc.get(idxTanMedium));

			} else {
				// no TANMedium to show
				user.getHbciBenutzer().setVerwendetesTanMedium(null);
			}
		}
	}

	/**
	 * Shows the stored medium with a label for its procedure type. When several type checks are
	 * true, the first branch in order wins (mobile, then chipTAN, pushTAN, bestsign, list).
	 */
	private void setTanMediumSpinner(Benutzer user) {
		TanMediumDescription tanMedium = user.getHbciBenutzer().getVerwendetesTanMedium();
		if (tanMedium != null) {
			containerTanMedium.setVisibility(View.VISIBLE);
			if (user.getHbciBenutzer().isMobileTanVerfahren()) {
				// Replaces the generic label set in updateContent with a type-specific one.
				txtTanMediumLabel.setText(getString(R.string.kontodetails_tan_telefonnummer) + ":");
                String number = tanMedium.tanMediumText;
                if (tanMedium.phoneNumberHide != null) {
                    number += " - " + tanMedium.phoneNumberHide;
                }
                txtTanMedium.setText(number);
	} else if (user.getHbciBenutzer().isChiptanVerfahren()) {
				txtTanMediumLabel.setText(getString(R.string.kontodetails_tan_kartennummer) + ":");
				txtTanMedium.setText(UIBaseUtils.maskCardNumber(tanMedium.cardNumber));
			} else if (user.getHbciBenutzer().isPushTANVerfahren()) {
				txtTanMediumLabel.setText(getString(R.string.pushtan_geraetebezeichnung) + ":");
				txtTanMedium.setText(tanMedium.tanMediumText);
			}
			else if (user.getHbciBenutzer().isBestsignTanVerfahren()) {
				txtTanMediumLabel.setText(getString(R.string.kontodetails_tan_bestsign) + ":");
                txtTanMedium.setText(tanMedium.cardNumber);
			}
			else if (user.getHbciBenutzer().isTanlistenVerfahren()) {
                txtTanMediumLabel.setText(getString(R.string.kontodetails_tan_listennummer) + ":");
                String text = tanMedium.tanMediumText;
                if (tanMedium.listNumber != null) {
                    text += " - " + tanMedium.listNumber;
                }
                txtTanMedium.setText(text);
            }
        } else {
            containerTanMedium.setVisibility(View.GONE);
        }

                // Uses the same rule as the procedure row: tappable only with at least two media.
                final boolean clickable = mTanMedien != null && mTanMedien.length > 1;
                containerTanMedium.setClickable(clickable);
                clickIndicatorTanMedium.setVisibility(clickable ? View.VISIBLE : View.GONE);
		// The divider follows the row's visibility, so a hidden row leaves no stray divider.
		dividerTanMedium.setVisibility(containerTanMedium.getVisibility());
	}

	/**
	 * Counts the accounts that have several users; for example, 3 accounts of which 2 have several
	 * users shows the message with 2.
	 */
	private void showMultipleBenutzerInfo(List<Konto> accounts) {
		int counter = 0;
		for (Konto acc : accounts) {
			if (acc.hasMehrereBenutzer()) {
				counter++;
			}
		}

		TextView txtMultipleBenutzerInfo = (TextView) getView().findViewById(R.id.kea_tan_beninfo);
		if (counter > 0) {
			txtMultipleBenutzerInfo.setVisibility(View.VISIBLE);
			txtMultipleBenutzerInfo.setText(getString(R.string.kea_accounts_with_multi_user, counter));
		} else {
			txtMultipleBenutzerInfo.setVisibility(View.GONE);
		}
	}

	private void showSmsTanInfo(Benutzer user) {
		// Shown only when SMS-TAN is not allowed, TAN-required transfers are allowed and the
		// current procedure is mobile TAN.
		TextView txtSmsTanInfo = (TextView) getView().findViewById(R.id.kea_tan_smsinfo);
		FeatureManager fm = BankingApplication.getInstance().getFeatureManager();
		if (!BankingApplication.getInstance().getFeatureManager().isSmsTanAllowed()
				&& fm.isTanRequiredTransfersAllowed() && user.getHbciBenutzer().isMobileTanVerfahren()) {
			txtSmsTanInfo.setVisibility(View.VISIBLE);
		} else {
			txtSmsTanInfo.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener elementClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			final int id = view.getId();

			if (id == R.id.kea_tan_verfahren) {
				// Passes the current array and index; the choice comes back through
				// onDialogItemSelected with the same dialog id.
				MultiChoiceIDialogFragment.createMultiChoiceDialog(DIALOG_TAN_VERFAHREN,
						getString(R.string.konto_details_tan), null, mTanVerfahren, idxTanVerfahren)
						.show(getActivity().getSupportFragmentManager());

			} else if (id == R.id.kea_tan_medium) {
				MultiChoiceIDialogFragment.createMultiChoiceDialog(DIALOG_TAN_MEDIUM,
						getString(R.string.tan_medium), null, mTanMedien, idxTanMedium)
						.show(getActivity().getSupportFragmentManager());
			}
		}
	};

	/**
	 * item indexes the array that was shown in the dialog.
	 */
	public void onDialogItemSelected(int dialogId, int item) {
		if (dialogId == DIALOG_TAN_VERFAHREN) {
			idxTanVerfahren = item;
			txtTanVerfahren.setText(mTanVerfahren[item]);
			// The procedure id is looked up from the display name, not from the map key.
			// refreshContent then rebuilds both lists and may replace the stored medium.
			String verfahrenId = user.getHbciBenutzer().getVerfahrenId((String) mTanVerfahren[item]);
			user.getHbciBenutzer().setAktuellesVerfahren(verfahrenId);
			refreshContent(user); // update all tan media for the selected tan verfahren

		} else if (dialogId == DIALOG_TAN_MEDIUM) {
			idxTanMedium = item;
			txtTanMedium.setText(mTanMedien[item]);
			// The index maps directly into mTanMedienDesc, because both were filled in the same
			// order.
			user.getHbciBenutzer().setVerwendetesTanMedium(mTanMedienDesc.get(item));
		}

	}

	@Override
	protected TrackingScreen getTrackingScreen() {
		if (callback.isFusion()) {
			return TrackingScreen.FMT_KEA_4;
		}
		return TrackingScreen.KEA_4;
	}

	class OnNoteClickListener implements SFClickableSpan.OnClickListener {
		@Override
		public void onClick() {
			// Opens the procedure description URL from resources, using an intent whose action
			// comes from the string table.
			startActivity(new Intent(StringTable.get(7401), Uri.parse(getString(R.string.url_tanverfahren_description))));
		}
	}
}
