package com.jaldavik.mobile.android.widgets;

import android.content.pm.PackageManager;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge;
import com.jaldavik.mobile.android.pushtaninterface.dto.ActivationOutput;
import com.jaldavik.mobile.android.pushtaninterface.dto.AppOutput;
import com.jaldavik.mobile.android.widgets.repositories.pushtan.PushTanActivationData;
import com.jaldavik.mobile.android.widgets.repositories.pushtan.PushTanActivationDataList;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.AppDerivativeConfig;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.utils.PushTanUtils;

import app.strings.StringTable;

/**
 * This widget shows pending PushTAN activations and lets the user start the PushTAN app
 * to enter the freischaltcode.
 */
public class PushTanActivationWidget extends Widget<PushTanActivationDataList> {

	/**
	 * Runs after the PushTAN app has been launched for an entry; if the constructor gets null, it
	 * hides this widget's view.
	 */
	private final Runnable closeCallback;
	private final int taskId;
	private PushTanActivationDataAdapter pushTanActivationDataAdapter;

	/**
	 * @param repository the Repository containing the Widget's data
	 * @param taskId the task id passed to the PushTAN app
	 */
	public PushTanActivationWidget(Repository repository, int taskId) {
		// Passing null selects the default close callback, which hides the widget's view.
		this(repository, taskId, null);
	}

	/**
	 * @param repository the Repository containing the Widget's data
	 * @param taskId the task id passed to the PushTAN app
	 * @param closeCallback the Runnable launched to close the Widget. If null, the default callback will be used.
	 */
	public PushTanActivationWidget(Repository repository, int taskId,
	                               Runnable closeCallback) {
		super(repository);
		this.taskId = taskId;
		// The default lambda calls getView() when it runs, not when it is built, so it hides
		// whichever view was inflated last.
		this.closeCallback = (closeCallback == null)
				? () -> getView().setVisibility(View.GONE) : closeCallback;
	}

	/**
	 * @return the layout resource used to display the information in the widget
	 */
	@Override
	public int getLayoutId() {
		return R.layout.pushtan_activation_widget;
	}

	/**
	 * Inflates the Widget's layout and attaches the adapter to its recycler view.
	 *
	 * @param inflater the LayoutInflater used to inflate the Widget's layout
	 * @param container the view group to which the Widget should be added
	 * @return the view created to display the Widget
	 */
	@Override
	public View getView(LayoutInflater inflater, ViewGroup container) {
		inflateView(inflater, container);
		View v = getView();
		RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.VERTICAL, false));
		// The adapter is kept when the view is inflated again, so the list and its
		// waiting-for-code index survive.
		if (pushTanActivationDataAdapter == null) {
			pushTanActivationDataAdapter = new PushTanActivationDataAdapter();
		}
		recyclerView.setAdapter(pushTanActivationDataAdapter);
		return v;
	}

	/**
	 * @param data the data loaded by the Repository
	 */
	@Override
	protected void onData(PushTanActivationDataList data) {
		// onData uses the adapter and the view, so getView(inflater, container) must have run
		// before the first data arrives.
		if (data.isValid()) {
			// This flag is only ever set to true here; invalid data does not reset it.
			PreferecenceKeyValueStorage.getInstance()
					.put(PreferecenceKeyValueStorage.Keys.PUSHTAN_ACTIVATION_PENDING, true);
			pushTanActivationDataAdapter.setPushTanActivationDataList(data);
			getView().setVisibility(View.VISIBLE);
		}
		else {
			pushTanActivationDataAdapter.setPushTanActivationDataList(null);
			getView().setVisibility(View.GONE);
		}
	}

	/**
	 * When returning from the PushTAN app, this method handles the freischaltcode data returned by the PushTAN application.
	 */
	@Override
	public void onResume() {
		super.onResume();
		PushTanBridge pushTanBridge = PushTanBridge.getInstance();
		// The bridge holds the code returned by the PushTAN app; it is injected only when present
		// and valid.
		if (pushTanBridge.getActivationInput() != null && pushTanBridge.getActivationInput().isValid()) {
			String freischaltcode = pushTanBridge.getActivationInput().getfCode();
			pushTanActivationDataAdapter.injectFreischaltcode(freischaltcode);

			// Reset after injecting so a later resume does not inject the same code again.
			pushTanBridge.reset();
		}
	}

	/**
	 * Resets the PushTanBridge.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears bridge state so a later widget instance does not pick up stale activation input.
		PushTanBridge.getInstance().reset();
	}

	public boolean hasPushTanActivationData() {
		// Returns false both when no list is set and when the list is empty.
		return pushTanActivationDataAdapter.getItemCount() > 0;
	}

	/**
	 * This adapter class is used to display the PushTAN activations that the user should consider
	 * within a recycler view.
	 */
	private class PushTanActivationDataAdapter extends RecyclerView.Adapter {

		private PushTanActivationDataList pushTanActivationDataList;

		void setPushTanActivationDataList(PushTanActivationDataList pushTanActivationDataList) {
			this.pushTanActivationDataList = pushTanActivationDataList;
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.pushtan_activation_widget_entry, parent, false);
			return new PushTanActivationViewholder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (pushTanActivationDataList != null) {
				PushTanActivationData pushTanActivationData = pushTanActivationDataList.get(position);
				((PushTanActivationViewholder) holder).bind(pushTanActivationData, position);
			}
		}

		@Override
		public int getItemCount() {
			return (pushTanActivationDataList != null) ? pushTanActivationDataList.size() : 0;
		}

		/**
		 * This method helps injecting a freischaltcode into this adapter's pushTanActivationDataList so
		 * that its child views are notified of the update.
		 * @param freischaltcode the freischaltcode to inject
		 */
		public void injectFreischaltcode(String freischaltcode) {
			// A negative index means no entry is marked as waiting. The code then falls back to
			// the first entry and marks it, so the list must not be empty.
			int index = pushTanActivationDataList.getWaitingForFreischaltcodeWidgetIndex();
			if (index < 0) {
				index = 0;
				pushTanActivationDataList.setWaitingForFreischaltcodeWidgetIndex(0);
			}
			pushTanActivationDataList.get(index).setFreischaltcode(freischaltcode);

			notifyItemChanged(index);
		}

		/**
		 * This ViewHolder will hold the child views of an item in the RecyclerView tied to this adapter.
		 */
		private class PushTanActivationViewholder extends RecyclerView.ViewHolder {

			private final TextView title;
			private final TextView info;
			private final TextView furtherInfo;
			private final View buttonExpand;
			private final ImageView iconExpand;
			private final Button button;
			private final View furtherInfoContainer;

			PushTanActivationViewholder(View itemView) {
				super(itemView);
				title = itemView.findViewById(R.id.title);
				info = itemView.findViewById(R.id.info);
				furtherInfo = itemView.findViewById(R.id.further_info);
				buttonExpand = itemView.findViewById(R.id.button_expand);
				iconExpand = itemView.findViewById(R.id.icon_expand);
				button = itemView.findViewById(R.id.button);
				furtherInfoContainer = itemView.findViewById(R.id.further_info_container);

				//
				// initial configuration of the elements of the item view
				//
				buttonExpand.setOnClickListener(v -> {
					// Reads the current adapter position because items may have moved since bind.
					// During layout changes it can be NO_POSITION.
					int index = getAdapterPosition();
					if (pushTanActivationDataList != null && index != RecyclerView.NO_POSITION) {
						PushTanActivationData data = pushTanActivationDataList.get(index);
						// flip visibility and update recycler view
						data.setFurtherInfoVisible(!data.isFurtherInfoVisible());
						notifyItemChanged(index);
					}
				});
			}

			/**
			 * The invoked method to display and handle the item.
			 *
			 * @param pushTanActivationData the data held by that item view
			 */
			public void bind(PushTanActivationData pushTanActivationData, int pos) {
				// set the content according to the data
				if (pushTanActivationData.isValid()) {
					furtherInfo.setVisibility(pushTanActivationData.isFurtherInfoVisible() ?
							View.VISIBLE : View.GONE);
					iconExpand.setImageResource(pushTanActivationData.isFurtherInfoVisible() ?
							R.drawable.expander_close : R.drawable.expander_open);
					title.setText(pushTanActivationData.getTitle());
					furtherInfoContainer.setVisibility(View.VISIBLE);
					furtherInfo.setText(new SpannableString(Html.fromHtml(SFApplication.getContext()
							.getString(R.string.pushtan_activation_widget_further_information_content,
									SFApplication.getContext().getString(R.string.pushtan_app),
									SFApplication.getContext().getString(R.string.app_name)))));
					info.setText(pushTanActivationData.getInfoText());
					// A new listener is set on every bind, so a recycled holder uses the position
					// of its current item.
					button.setOnClickListener(new OnShowFreischaltcodeInputButtonListener(pos));
					button.setText(pushTanActivationData.getLabelResourceId());

					// the widget is visible
					getView().setVisibility(View.VISIBLE);
				} else {
					// invalid data, so the widget should not be displayed
					getView().setVisibility(View.GONE);
				}
			}

			/**
			 * This OnClickListener instance is executed when the user taps the button to enter the
			 * freischaltcode for a PushTAN account.
			 */
			private class OnShowFreischaltcodeInputButtonListener implements View.OnClickListener {

				private final int index;

				OnShowFreischaltcodeInputButtonListener(int index) {
					this.index = index;
				}

				@Override
				public void onClick(View v) {
					// The previous waiting entry is cleared before the new index is set, so at
					// most one entry shows the code input. Tapping the same entry again clears its
					// code and then shows the input again.
					if (pushTanActivationDataList.hasWidgetWaitingForFreischaltcode()) {
						// remove the freischaltcode from the previous data
						// and update the recycler view
						int previousIndex = pushTanActivationDataList.getWaitingForFreischaltcodeWidgetIndex();
						pushTanActivationDataList.get(previousIndex).setShowsFreischaltcodeInput(false);
						pushTanActivationDataList.get(previousIndex).removeFreischaltcode();
						notifyItemChanged(previousIndex);
					}

					// update the recycler view for the new freischaltcode-waiting view
					pushTanActivationDataList.setWaitingForFreischaltcodeWidgetIndex(index);
					PushTanActivationData data = pushTanActivationDataList.get(index);
					data.setShowsFreischaltcodeInput(true);
					notifyItemChanged(index);

					// get the app info for the bridge
					String versionCode;
					try {
						// If the package lookup fails, a fixed string from StringTable is sent as
						// the version instead.
						versionCode = Integer.toString(SFApplication.getContext().getPackageManager()
								.getPackageInfo(SFApplication.getContext().getPackageName(), 0).versionCode);
					} catch (PackageManager.NameNotFoundException e) {
						versionCode = StringTable.get(541);
					}
					AppOutput appOutput = new AppOutput(SFApplication.getContext().getString(R.string.app_name),
							SFApplication.getContext().getPackageName(), versionCode, taskId);

					// update of the bridge's activationOutput field
					ActivationOutput activationOutput = new ActivationOutput(data.getBenutzer().getLoginName(),
							data.getBenutzer().getBankname(), true);

					// update the bridge and, for supported banks, launch the PushTAN application
					PushTanBridge pushTanBridge = PushTanBridge.getInstance();
					// The bridge is filled in on every tap, even when the PushTAN app is not
					// launched below.
					pushTanBridge.setAppOutput(appOutput);
					pushTanBridge.setActivationOutput(activationOutput);
					AppDerivativeConfig appDerivativeConfig = BankingApplication.getInstance().getAppDerivativeConfig();
					// The app is launched only for Sparkasse users in the Sparkassen app, or for
					// bank code "60050101" in the BW-Mobilbanking app. In all other cases the
					// widget stays open.
					if ((appDerivativeConfig.isSparkassenApp() && HbciUtils.isSparkasse(data.getBenutzer().getRzId(),
										data.getBenutzer().getBankCodeNumber()))
							|| (appDerivativeConfig.isBwMobilbanking() && data.getBenutzer().getBankCodeNumber().equals("60050101"))) {
						PushTanUtils.startPushTanApp(appDerivativeConfig.getPushTanAppMinVersionCode(),
								SFApplication.getContext(), false);

						// close the widget
						closeCallback.run();
					}
				}
			}
		}
	}
}
