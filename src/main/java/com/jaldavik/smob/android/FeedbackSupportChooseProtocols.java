/*
 * Lists the stored transmission protocols with checkboxes. On Senden it packages the checked ones,
 * together with the email and text passed in from FeedbackSupport, into a FeedbackRequest sent
 * through SoapClient by a background job. The list adapter builds its entries from
 * AccountRegistry.accounts and caches each row view, and the send listener later reads the
 * checkboxes from those cached views. SendFeedbackTask reports through two Handlers: one turns the
 * progress indicator on before sending, the other turns it off. The second then either finishes
 * with RESULT_OK on an acknowledgement or shows an error and stays open.
 */
package com.jaldavik.smob.android;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.smob.android.app.StarMoneyListActivity;

import java.util.Vector;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.AsyncJob;
import unnamed.FeedbackAck;
import unnamed.FeedbackMessage;
import unnamed.FeedbackRequest;
import unnamed.FeedbackResult;
import unnamed.Log2;
import unnamed.Notifications;
import unnamed.ProtocolFormatter;
import unnamed.ProtocolInfo;
import unnamed.ResponseParser;
import unnamed.ServerUrlResolver;
import sf.ServiceException;
import unnamed.SoapClient;
import unnamed.TransactionNamer;

public class FeedbackSupportChooseProtocols extends StarMoneyListActivity {

	private static final String LOG_TAG = Log2.tag(FeedbackSupportChooseProtocols.class);
	/**
	 * These static fields are filled from the starting intent in onCreate, and subject is always
	 * set to an empty string there.
	 */
	private static String emailAddress, subject, feedbackText;
	/**
	 * Holds the most recently started task; each tap on Senden replaces it with a new one.
	 */
	private static SendFeedbackTask sendTask = null;
	private ProtocolAdapter adapter = null;
	/**
	 * Filled by the ProtocolAdapter constructor, so it is only valid once the adapter exists. Its
	 * positions match the adapter positions.
	 */
	Vector<ProtocolEntry> protocols;

	TransactionNamer transactionNamer;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Created before the adapter, because getView uses it to translate HBCI transaction names.
		transactionNamer = new TransactionNamer(getApplicationContext());

		setTitle(R.string.protokoll_senden);
		setContentView(R.layout.feedback_support_protocol_list);

		adapter = new ProtocolAdapter(this);
		setListAdapter(adapter);

        Intent intent = getIntent();
        // Both extras come from FeedbackSupport. If one is absent, getStringExtra returns null and
        // that null goes into the FeedbackMessage.
        emailAddress = intent.getStringExtra("email");
		subject = "";
		feedbackText = intent.getStringExtra("text");
		
		Button button = (Button) findViewById(R.id.buttonbar_btn1);
		button.setText(R.string.senden);
		button.setOnClickListener(new SendClickListener());
		
		// The progress indicator stays off until ProgressHandler receives the pre-execute message.
		setProgressBarIndeterminate(false);
		setProgressBarIndeterminateVisibility(false);
	}

	/**
	 * Adapter for the protocol list
	 */
	final class ProtocolAdapter extends BaseAdapter {

		/**
		 * Holds one cached view per protocol, sized once from the list. Views are not recycled, so
		 * each row keeps its checkbox state and SendClickListener can read it by position.
		 */
		final View[] itemViews;
		private LayoutInflater inflater;

		public ProtocolAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			protocols = new Vector<ProtocolEntry>();
			for (ProtocolInfo pi : AccountRegistry.accounts.getProtocolInfos()) {
				// Each ProtocolInfo gets its key looked up by id before it is copied into a
				// ProtocolEntry.
				pi.key = AccountRegistry.accounts.lookupKey(pi.id);
				ProtocolEntry pe = new ProtocolEntry(pi);
				protocols.add(pe);
			}
			itemViews = new View[protocols.size()];
		}

		@Override
		public final int getCount() {
			return protocols.size();
		}

		@Override
		public final Object getItem(final int position) {
			// Returns the position itself; code that needs the entry reads it from protocols.
			return position;
		}

		@Override
		public final long getItemId(final int position) {
			return position;
		}

		@Override
		public final View getView(final int position, final View convertView,
				final ViewGroup parent) {
			// A cached row is returned as is and convertView is ignored, so each row is inflated
			// at most once.
			if (itemViews[position] != null) {
				return itemViews[position];
			}
			final ProtocolEntry p = protocols.get(position);

			final View view = inflater.inflate(
					R.layout.feedback_sendeprotokoll_list_entry, null);

			final ImageView ivHint = (ImageView) view
					.findViewById(R.id.feedback_sendeprotokoll_liste_item_hinweis);

			// The hint icon shows only when hints are enabled in settings and the entry's hintFlag
			// is exactly the string true.
			if (AccountRegistry.settings.showHints && p.hintFlag.equals("true")) {
				ivHint.setVisibility(View.VISIBLE);
			} else {
				ivHint.setVisibility(View.GONE);
			}

			String transactionName = p.transactionName;
			// Only HBCI names are mapped through TransactionNamer; other types show the raw name.
			if (p.type == ProtocolInfo.ProtocolType.HBCI) {
				transactionName = transactionNamer.name(p.transactionName);
			}
			final TextView tvTransactionName = (TextView) view
					.findViewById(R.id.feedback_sendeprotokoll_liste_item_transaktionsname);
			tvTransactionName.setText(transactionName);

			final TextView tvListItemDatum = (TextView) view
					.findViewById(R.id.feedback_sendeprotokoll_liste_item_datum);
			tvListItemDatum.setText(p.date);
			
			final TextView tvListItemAccount = (TextView) view
					.findViewById(R.id.feedback_sendeprotokoll_liste_item_kontoname);
			tvListItemAccount.setText(p.accountName);

			final ImageView ivType = (ImageView) view
					.findViewById(R.id.feedback_sendeprotokoll_liste_item_typ);
			// HBCI entries get the bank icon and all other types the cloud icon. The icon is
			// hidden when settings say types should not be shown.
			ivType.setImageResource(p.type == ProtocolInfo.ProtocolType.HBCI ?
					R.drawable.ic_account_balance_black_24dp1 : R.drawable.ic_cloud_black_24dp1);
			final boolean hidden = !AccountRegistry.settings.shouldShowType();
			ivType.setVisibility(hidden ? View.GONE : View.VISIBLE);

			itemViews[position] = view;
			return view;
		}
	}

	/**
	 * Copies the display fields from a ProtocolInfo into a separate object; id is not among the
	 * copied fields.
	 */
	final static class ProtocolEntry extends ProtocolInfo {
		public ProtocolEntry(final ProtocolInfo pi) {
			this.date = pi.date;
			this.key = pi.key;
			this.accountName = pi.accountName;
			this.reference = pi.reference;
			this.transactionName = pi.transactionName;
			this.hintFlag = pi.hintFlag;
			this.type = pi.type;
		}
	}


    final class SendFeedbackTask extends AsyncJob<FeedbackRequest, String, FeedbackResult[]> {

        private Handler progressHandler;
        private Handler resultHandler;

        public SendFeedbackTask(Handler aProgressHandler, Handler aResultHandler) {
            this.progressHandler = aProgressHandler;
            this.resultHandler = aResultHandler;
        }

        private FeedbackResult[] sendRequests(FeedbackRequest... aRequests) {

            // Uebertragen
            int i = 0;
            // There is one result slot per request, filled in order. A ServiceException ends the
            // loop and leaves the remaining slots null.
            FeedbackResult[] lResults = new FeedbackResult[aRequests.length];
            try {
                for (FeedbackRequest oRequest : aRequests) {
                    // A new client is built per request, with the server URL resolved from the
                    // server_type string resource.
                    SoapClient client = new SoapClient(
                            ServerUrlResolver.resolve(getString(R.string.server_type)));
                    lResults[i++] = client.send(oRequest, new ResponseParser());
                }
            } catch (ServiceException e) {
                e.printStackTrace();
            }

            return lResults;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            if (progressHandler != null) {
                // ProgressHandler ignores the message value; any message switches the indicator
                // on.
                progressHandler.sendEmptyMessage(-1);
            }
        }

        @Override
        protected final FeedbackResult[] doInBackground(FeedbackRequest... aParams) {
            return sendRequests(aParams);
        }

        @Override
        protected final void onPostExecute(FeedbackResult[] aResult) {
            super.onPostExecute(aResult);
            if (resultHandler != null) {
                // Success requires exactly one result, and that result must be a FeedbackAck. For
                // example, a null slot after a ServiceException, or two results, both send 1 and
                // lead to the error notice.
                if ((aResult != null) && (aResult.length == 1) && (aResult[0] instanceof FeedbackAck)) {
                    resultHandler.sendEmptyMessage(-1);
                } else {
                    resultHandler.sendEmptyMessage(1);
                }
            }
        }
    }

    final class ProgressHandler extends Handler {
        @Override
        public final void handleMessage(final Message msg) {
            setProgressBarIndeterminate(true);
            setProgressBarIndeterminateVisibility(true);
        };
    }

	final class ResultHandler extends Handler {
		@Override
		public final void handleMessage(final Message msg) {
			setProgressBarIndeterminate(false);
			setProgressBarIndeterminateVisibility(false);
			// -1 means the feedback was acknowledged
			if (msg.what == -1) {
				Notifications.show(getApplicationContext(), R.string.feedback_request_submitted_successfully);
				// This RESULT_OK is what makes FeedbackSupport finish as well.
				setResult(RESULT_OK);
				finish();
			} else {
				// On error the screen stays open with its selection, so the user can tap Senden
				// again.
				Notifications.show(getApplicationContext(), R.string.feedback_request_senderror);
			}
		}
	}

	final class SendClickListener implements View.OnClickListener {
		@Override
		public final void onClick(final View v) {

			// - Auf Schaltflaeche "Senden" klicken
			// - Feedback verschicken mit eingegebenem Text

			int iSize = adapter.getCount();
			Vector<String> lSelectedProtocols = new Vector<String>();

			// Rows whose view was never built have no checkbox, so only rows already shown in the
			// list can be selected and sent.
			for (int i = 0; i < iSize; i++) {
				View aItem = adapter.itemViews[i];

				if (aItem != null) {
					CheckBox cbItem = (CheckBox) aItem
							.findViewById(R.id.feedback_sendeprotokoll_senden);

					// Checked entries are turned into strings by ProtocolFormatter and added in
					// list order.
					if (cbItem.isChecked())
						lSelectedProtocols.add(ProtocolFormatter.format(protocols.get(i), getApplicationContext()));
				}
			}

			// The widget id comes from a string resource parsed as an integer. The client id from
			// settings and the Android release string are sent along with the text and protocols.
			FeedbackMessage fbackMsg = new FeedbackMessage(
		            Integer.parseInt(getString(R.string.idWidget)),
					emailAddress, AccountRegistry.settings.getClientId(false, false),
					Build.VERSION.RELEASE, subject, feedbackText,
					lSelectedProtocols);
			
		    FeedbackRequest AccountListRequest = new FeedbackRequest(
		            Integer.parseInt(getString(R.string.idWidget)), 
		    		fbackMsg);

		    sendTask = new SendFeedbackTask(new ProgressHandler(), new ResultHandler());
		    // doInBackground performs the sends, and the outcome reaches the screen through
		    // ResultHandler.
		    sendTask.execute (AccountListRequest);
		}
	};
}
