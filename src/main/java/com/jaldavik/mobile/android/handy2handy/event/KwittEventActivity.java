/*
 * Shows one shared event, identified by an id from the launching intent, and lets the user switch
 * between its expense list, its balances and an expense editor. The stage, lock, sync and
 * data-changed LiveData of KwittEventViewModel drive the UI. Bottom-bar taps, the floating button
 * and back presses move between stages by changing that model, and its observers swap fragments,
 * set the button icon and show or hide the bottom bar. The toolbar image can be zoomed through an
 * ImageZoomer, which switches the options menu to a rotate action until zoomed out.
 */
package com.jaldavik.mobile.android.handy2handy.event;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.view.AnimatedFloatingActionButton;
import com.jaldavik.mobile.android.handy2handy.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.event.eventcreate.KwittEventCreateActivity;
import com.jaldavik.mobile.android.handy2handy.event.eventcreate.KwittEventCreateMembersFragment;
import com.jaldavik.mobile.android.handy2handy.event.expense.KwittEventExpenseFragment;
import com.jaldavik.mobile.android.handy2handy.event.expense.KwittEventExpenseViewModel;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittImageRepository;
import com.jaldavik.mobile.android.handy2handy.utils.AmountUtils;
import com.jaldavik.mobile.android.handy2handy.utils.ImageZoomer;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;
import com.jaldavik.mobile.android.handy2handy.view.KwittImageToolbar;

import app.strings.StringTable;

import java.util.ArrayList;

public class KwittEventActivity extends AbstractH2HActivity implements
		LocalContactDataProvider.ContentResolverAndLoaderProvider, KwittEventCreateMembersFragment.Callbacks,
		SwipeRefreshLayout.OnRefreshListener, ImageZoomer.ZoomStateCallback<Void> {

	/**
	 * Key under which onCreate looks up the event id in the incoming extras.
	 */
	private static final String EXTRA_EVENT_OBJECT_ID = "EXTRA_EVENT_OBJECT_ID";

	public static final String TAG = "com.jaldavik.mobile.android.handy2handy.event.KwittEventActivity";

	/**
	 * Kept so that returning to the list stage reuses the same list fragment instance instead of
	 * building a new one.
	 */
	private KwittEventExpensesListFragment kwittEventExpensesFragment;
	/**
	 * Set on each toolbar-image click and read by back handling, menu building and rotation; null
	 * until the image is first tapped.
	 */
	private ImageZoomer lastUsedImageZoomer;

	BottomNavigationView bottomBar;
	AnimatedFloatingActionButton fab;

	/**
	 * Uses the application context, so the caller needs no Activity; the id is stored under the
	 * key returned by StringTable.get(12588).
	 */
	public static Intent newIntent(final String eventId) {
		Intent intent = new Intent(SFApplication.getContext(), KwittEventActivity.class);
		intent.putExtra(StringTable.get(12588), eventId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kwitt_event);

		bottomBar = findViewById(R.id.kwitt_event_bottom_navigation);
		fab = findViewById(R.id.kwitt_fab_event_activity);
		FrameLayout loadingSpinner = findViewById(R.id.h2h_loading_spinner);
		SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.h2h_swipe_refresh_layout);
		swipeRefreshLayout.setOnRefreshListener(this);

		// Intent extras win over saved state whenever the intent carries any, so the event id
		// always comes from the launch when present.
		if (savedInstanceState == null || getIntent().getExtras() != null) {
			savedInstanceState = getIntent().getExtras();
		}
		if (savedInstanceState == null || !savedInstanceState.containsKey(EXTRA_EVENT_OBJECT_ID)) {
			finish();
			return;
		}

		KwittEventViewModel kwittEventViewModel = new ViewModelProvider(this).get(KwittEventViewModel.class);
		// setKwittEvent reports whether the id could be resolved; if not, the screen closes at
		// once, because every later step dereferences the event.
		if (savedInstanceState == null || !kwittEventViewModel.setKwittEvent(savedInstanceState.getString(EXTRA_EVENT_OBJECT_ID))) {
			finish();
			return;
		}

		KwittImageToolbar toolbar = (KwittImageToolbar) getToolbar();
		KwittImage kwittImage = kwittEventViewModel.getKwittEvent().getKwittImage(
				GiroPayManagerImpl.getInstance().getKwittImageRepository());
		// The zoom listener is attached only when a bitmap exists, so the toolbar image is not
		// tappable otherwise.
		if (kwittImage != null && kwittImage.isImageAvailable()) {
			toolbar.setImage(kwittImage.getImageBitmap());
			toolbar.getCircleImageView().setOnClickListener(v -> {
				// A fresh zoomer is built per tap and kept in lastUsedImageZoomer so that back and
				// the menu can query or reverse this zoom.
				lastUsedImageZoomer = new ImageZoomer(this,
						R.id.h2h_transaction_submit_image_expanded_overlay,
						new BitmapDrawable(kwittImage.getImageBitmap()),
						toolbar.getCircleImageView(),
						R.id.h2h_transaction_submit_image_expanded);
				lastUsedImageZoomer.setZoomStateCallback(this);
				lastUsedImageZoomer.zoomIn();
				// Raises the overlay and the expanded image above the other views; the loading
				// spinner uses 101 so it still covers both.
				ViewCompat.setZ(findViewById(R.id.h2h_transaction_submit_image_expanded_overlay), 99f);
				ViewCompat.setZ(findViewById(R.id.h2h_transaction_submit_image_expanded), 100f);
				// Fades the bottom bar out over 250 ms; setFillAfter keeps it at alpha 0, and it
				// is set to GONE only once the fade ends.
				AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
				animation1.setDuration(250);
				animation1.setFillAfter(true);
				animation1.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						//nothing
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						bottomBar.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						//nothing
					}
				});
				bottomBar.startAnimation(animation1);
			});
		}

		toolbar.setTitle(kwittEventViewModel.getKwittEvent().getEventName());


		// Bottom-bar taps only request a stage; the stage observer below does the fragment swap
		// and the button update.
		bottomBar.setOnItemSelectedListener(item -> {
			int itemId = item.getItemId();
			if (itemId == R.id.kwitt_event_bottom_navigation_position) {
				kwittEventViewModel.switchToStage(KwittEventViewModel.Stage.EXPENSES_LIST);
			} else if (itemId == R.id.kwitt_event_bottom_navigation_balance) {
				kwittEventViewModel.switchToStage(KwittEventViewModel.Stage.BALANCES);
			}
			return true;
		});
		fab.setOnClickListener(v -> handleFabClicked(kwittEventViewModel, v));

		// Marks the event deleted in the model and leaves the screen without waiting for any
		// result.
		findViewById(R.id.event_mark_deleted).setOnClickListener(v -> {
			kwittEventViewModel.markKwittEventDeleted();
			finish();
		});
		// Called for every stage change. The menu is invalidated first, because which items are
		// visible depends on the event state.
		kwittEventViewModel.getStage().observe(this, stage -> {
			invalidateOptionsMenu();
			int newResource = 0;
			if (stage == null) {
				return;
			}
			// Pull-to-refresh is disabled while an expense is being edited.
			swipeRefreshLayout.setEnabled(stage != KwittEventViewModel.Stage.EXPENSE_DETAILS);
			KwittEvent kwittEvent = kwittEventViewModel.getKwittEvent();
			switch (stage) {
				case EXPENSES_LIST:
					bottomBar.setSelectedItemId(R.id.kwitt_event_bottom_navigation_position);
					showExpensesListFragment();

					// The button shows a plus only for editable events. Accounting events, and any
					// other state, keep resource 0.
					switch (kwittEvent.getEventState()) {
						case accounting:
							newResource = 0;
							break;
						case editable:
							newResource = R.drawable.nbf_ic_plus_s;
							break;
					}
					fab.animateFab(newResource);
					setBottomBarVisibility(kwittEventViewModel);
					return;
				case BALANCES:
					bottomBar.setSelectedItemId(R.id.kwitt_event_bottom_navigation_balance);
					showBalanceFragment();

					switch (kwittEvent.getEventState()) {
						case accounting:
						case editable:
							// The check icon appears only for the event owner and only when at
							// least one expense exists, for example for an owner with three
							// expenses in the editable state.
							if (kwittEvent.getOwner().equals(GiroPayManagerImpl.getInstance().getOwnContact())
									&& !kwittEvent.getExpenses().isEmpty()) {
								newResource = R.drawable.nbf_ic_check_m;
							}
							break;
					}
					fab.animateFab(newResource);
					setBottomBarVisibility(kwittEventViewModel);
					return;
				// The details stage breaks out of the switch, so it reaches the shared calls below
				// with newResource still 0.
				case EXPENSE_DETAILS:
					showPositionCreateFragment();
					break;
			}
			fab.animateFab(newResource);
			setBottomBarVisibility(kwittEventViewModel);
		});
		// Recomputes the warning banner on each data change. An event that is not deleted counts
		// as orphaned when it is closed or the own user is no longer a member.
		kwittEventViewModel.getDataChangedLiveData().observe(this, integer -> {
			KwittEvent kwittEvent = kwittEventViewModel.getKwittEvent();
			boolean isEventOrphaned = !kwittEvent.isDeleted() && ((kwittEvent.getEventState()
					== KwittEvent.KwittEventState.closed)
					|| !kwittEventViewModel.isMemberListContainingMe());
			findViewById(R.id.deletion_hint).setVisibility(isEventOrphaned ? View.VISIBLE : View.GONE);
			if (isEventOrphaned) {
				((TextView) findViewById(R.id.warning_msg)).setText(
						kwittEvent.getEventState() == KwittEvent.KwittEventState.closed
								? R.string.membership_event_orphanded
								: R.string.membership_event_kicked);
			}
		});
		// While locked, the spinner sits above everything, the button ignores taps and the bottom
		// bar is hidden but keeps its space.
		kwittEventViewModel.getUserInterfaceLocked().observe(this, lock -> {
			loadingSpinner.setVisibility(lock ? View.VISIBLE : View.GONE);
			ViewCompat.setZ(loadingSpinner, 101f);
			setBottomBarVisibility(kwittEventViewModel);
			fab.setClickable(!lock);
			invalidateOptionsMenu();
		});

		kwittEventViewModel.getDownSyncInProgress().observe(this, refreshing -> {
			swipeRefreshLayout.setRefreshing(refreshing);
			invalidateOptionsMenu();
		});
	}

	/**
	 * Priority: the details stage gives GONE, else a true lock gives INVISIBLE, else VISIBLE. For
	 * example, BALANCES with the lock true gives INVISIBLE, and a null lock counts as unlocked
	 * here.
	 */
	private void setBottomBarVisibility(KwittEventViewModel kwittEventViewModel) {
		int newVisibility = KwittEventViewModel.Stage.EXPENSE_DETAILS.equals(kwittEventViewModel.getStage().getValue())
				? View.GONE
				: Boolean.TRUE.equals(kwittEventViewModel.getUserInterfaceLocked().getValue())
						? View.INVISIBLE
						: View.VISIBLE;
		bottomBar.setVisibility(newVisibility);
	}

	/**
	 * Runs the button action for the current stage. Nothing happens during a down sync (a toast is
	 * shown instead), while the lock is true or not yet set, or when no stage is set.
	 */
	public void handleFabClicked(KwittEventViewModel kwittEventViewModel, View view) {
		if (kwittEventViewModel.getDownSyncInProgress() != null &&
				kwittEventViewModel.getDownSyncInProgress().getValue() != null &&
				kwittEventViewModel.getDownSyncInProgress().getValue())
		{
			Toast.makeText(this, R.string.h2h_contactlist_blocked_user_info_during_contact_sync, Toast.LENGTH_SHORT).show();
			return;
		}
		if (kwittEventViewModel.getStage() == null
				|| kwittEventViewModel.getUserInterfaceLocked().getValue() == null
				|| kwittEventViewModel.getUserInterfaceLocked().getValue() == true) {
			return;
		}
		if (kwittEventViewModel.getStage().getValue() == null) {
			return;
		}
		// Activity-scoped, so this is the same instance that fragments get when they use this
		// activity as the owner, which lets the editor's state be read here.
		KwittEventExpenseViewModel kwittEventExpenseViewModel =
				new ViewModelProvider(this).get(KwittEventExpenseViewModel.class);

		KwittEventViewModel.Stage stage = kwittEventViewModel.getStage().getValue();
		switch (stage) {
			case BALANCES:
				// On the balances stage, an accounting event goes through the readiness check, an
				// editable event asks before moving to accounting, and a closed event does
				// nothing.
				switch (kwittEventViewModel.getKwittEvent().getEventState()){
					case accounting:
						checkAndAskSetEventStateToAccounted();
						break;
					case editable:
						new AlertDialog.Builder(this)
								.setTitle(R.string.h2h_close_event_title)
								.setMessage(R.string.h2h_close_event_info)
								.setPositiveButton(android.R.string.ok, (dialog, which) -> kwittEventViewModel.setEventStateToAccounting())
								.setNegativeButton(android.R.string.cancel, null)
								.create()
								.show();
						break;
					case closed:
						break;
				}
				break;
			case EXPENSE_DETAILS:
				// When the amounts don't validate, the dialog shows both totals. OK saves anyway,
				// and the negative button just closes the dialog so the user can keep editing.
				if (kwittEventExpenseViewModel.validAmounts()) {
					kwittEventExpenseViewModel.saveExpense(getApplicationContext(), kwittEventViewModel);
				} else {
					new AlertDialog.Builder(this)
							.setTitle(R.string.h2h_event_create_expense_amounts_differ_title)
							.setMessage(getString(R.string.h2h_event_create_expense_amounts_differ,
							AmountUtils.amountToString(kwittEventExpenseViewModel.getExpenseAmountAsLong()),
							AmountUtils.amountToString(kwittEventExpenseViewModel.getAbsoluteAmount())))
							.setPositiveButton(android.R.string.ok, (dialog, which) ->
									kwittEventExpenseViewModel.saveExpense(getApplicationContext(),
											kwittEventViewModel))
							.setNegativeButton(R.string.h2h_event_create_expense_amounts_differ_edit, null)
							.create()
							.show();
				}
				InputMethodManager inputMethodManager =
						(InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				if (inputMethodManager != null) {
					// Falls back to a new, unattached View when no view was passed.
					if (view == null) {
						view = new View(this);
					}
					inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				break;
			case EXPENSES_LIST:
				// Only current members can start a new expense. The editor model is reset before
				// the stage switch so the details fragment opens blank.
				if (kwittEventViewModel.isMemberListContainingMe()) {
					kwittEventExpenseViewModel.resetToNewExpense(kwittEventViewModel.getKwittEvent());
					kwittEventViewModel.switchToStage(KwittEventViewModel.Stage.EXPENSE_DETAILS);
				} else {
					Toast.makeText(this, R.string.membership_event_kicked_me, Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	/**
	 * Only the owner may mark an event accounted; other users return silently.
	 */
	private void checkAndAskSetEventStateToAccounted() {
		KwittEventViewModel kwittEventViewModel = new ViewModelProvider(this).get(KwittEventViewModel.class);
		GiroPayManagerImpl payManager = GiroPayManagerImpl.getInstance();
		KwittEvent kwittEvent = kwittEventViewModel.getKwittEvent();

		if (!kwittEvent.getOwner().equals(payManager.getOwnContact())) return;

		// The balances are copied into a list that findBalanceTransactionsForEvent works on. The
		// loop then reads transactions by the same index, so both lists are expected to line up
		// one per member.
		ArrayList<KwittEvent.MemberBalance> balances = new ArrayList<>(kwittEvent.calculateBalances());
		ArrayList<Transaction> transactions =
				KwittEventBalanceFragment.findBalanceTransactionsForEvent(kwittEvent, payManager, balances);
		boolean isReadyForAccounting = true;
		// Each member other than the owner must either have a zero balance with no transaction, or
		// have a transaction whose status is in the accepted list. Once the flag is false, later
		// members are skipped and it stays false. For example, one member at zero with no
		// transaction and one with a SENT transaction gives true.
		for (int i = 0; i < balances.size(); i++) {
			KwittEvent.MemberBalance balance = balances.get(i);
			Transaction tx = transactions.get(i);
			if (isReadyForAccounting && !balance.getMember().equals(payManager.getOwnContact())){
				if (tx == null) {
					// only not ready if Balance is != 0
					// either transaction not started for balances != 0
					isReadyForAccounting = balance.isDeltaZero();
				}
				if (tx != null) {
					switch (tx.getStatus()) {
						// we do accept this!
						case ACKNOWLEDGED:
						case FAILED:
						case DECLINED:
						case ACCEPTED:
						case EXPIRED:
						case SENT:
						case SUCCEEDED:
						case ABORTED:
							break;
						default:
							isReadyForAccounting = false;
					}
				}
			}
		}
		if (isReadyForAccounting) {
			new AlertDialog.Builder(this)
			.setTitle(R.string.h2h_close_event_title)
			.setMessage(R.string.h2h_event_accounted_info)
					.setPositiveButton(android.R.string.ok, (dialog, which) -> {
						// After the state changes, the button is set to resource 0 right away.
						kwittEventViewModel.setEventStateToAccounted();
						fab.animateFab(0);
					})
			.setNegativeButton(android.R.string.cancel, null)
			.create()
					.show();
		} else {
			Toast.makeText(this, R.string.h2h_event_not_done, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onMemberClicked(H2HContact member) {
	}

	@Override
	public void onMemberRendered(int position, View memberView) {
	}

	/**
	 * Delegates to the model. The edit-result callback below also calls this after a successful
	 * edit.
	 */
	@Override
	public void onRefresh() {
		KwittEventViewModel kwittEventViewModel = new ViewModelProvider(this).get(KwittEventViewModel.class);
		kwittEventViewModel.doRefresh();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// While the image is zoomed, only the rotate menu is inflated, so event actions are
		// unavailable.
		if (lastUsedImageZoomer != null && lastUsedImageZoomer.isZoomed()) {
			getMenuInflater().inflate(R.menu.kwitt_rotate_image, menu);
		} else {
			getMenuInflater().inflate(R.menu.kwitt_event, menu);
			MenuItem editItem = menu.findItem(R.id.kwitt_event_edit);
			MenuItem deleteItem = menu.findItem(R.id.kwitt_event_delete);
			KwittEventViewModel kwittEventViewModel = new ViewModelProvider(this).get(KwittEventViewModel.class);
			boolean isEventOwnedByMe = kwittEventViewModel.getKwittEvent().getOwner()
					.equals(GiroPayManagerImpl.getInstance().getOwnContact());
			// Edit is offered only to the owner of an editable event; delete is offered to the
			// owner in any state.
			editItem.setVisible(isEventOwnedByMe
					&& kwittEventViewModel.getKwittEvent().getEventState() == KwittEvent.KwittEventState.editable);
			deleteItem.setVisible(isEventOwnedByMe);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.kwitt_event_edit) {
			// Launched through mStartForResult so that a RESULT_OK from the editor triggers a
			// refresh.
			KwittEventViewModel kwittEventViewModel = new ViewModelProvider(this).get(KwittEventViewModel.class);
			Intent intent = new Intent(getApplicationContext(), KwittEventCreateActivity.class);
			intent.putExtra("event_id", kwittEventViewModel.getKwittEvent().getEventId());
			mStartForResult.launch(intent);
			return true;
		} else if (item.getItemId() == R.id.kwitt_event_copy) {
			KwittEventViewModel kwittEventViewModel = new ViewModelProvider(this).get(KwittEventViewModel.class);
			// Opens the create screen seeded with this event's id under the preselected-members
			// key. The result is forwarded to this screen's caller, and this screen closes.
			Intent intent = new Intent(getApplicationContext(), KwittEventCreateActivity.class);
			intent.putExtra("EXTRA_PRESELECTED_MEMBERS",
					kwittEventViewModel.getKwittEvent().getEventId());
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			startActivity(intent);
			finish();
			return true;
		} else if (item.getItemId() == R.id.kwitt_event_delete) {
			KwittEventViewModel kwittEventViewModel = new ViewModelProvider(this).get(KwittEventViewModel.class);
			// The confirmation text differs for accounting events. The screen closes only if
			// closeKwittEvent reports success.
			new AlertDialog.Builder(this)
					.setTitle(R.string.h2h_delete_event_title)
					.setMessage(kwittEventViewModel.getKwittEvent().getEventState() == KwittEvent.KwittEventState.accounting
							? R.string.h2h_delete_accounted_event_info
							: R.string.h2h_delete_event_info)
					.setPositiveButton(android.R.string.ok, (dialog, which) -> {
						if (kwittEventViewModel.closeKwittEvent()) {
							finish();
						}
					})
					.setNegativeButton(android.R.string.cancel, null)
					.create()
					.show();
		} else if (item.getItemId() == R.id.kwitt_rotate_image) {
			if (lastUsedImageZoomer != null) {
				lastUsedImageZoomer.rotateImage();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private void showPositionCreateFragment() {
		// A new editor fragment is built each time, so any editing state must live in
		// KwittEventExpenseViewModel rather than in the fragment.
		KwittEventExpenseFragment kwittEventExpenseFragment = new KwittEventExpenseFragment();

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_kwitt_event_fragment_container,
						kwittEventExpenseFragment,
						KwittEventExpenseFragment.TAG)
				.commit();
	}

	private void showBalanceFragment() {
		// Reuses the balance fragment already registered under its tag, if there is one.
		KwittEventBalanceFragment kwittEventDebitFragment =
				(KwittEventBalanceFragment) getSupportFragmentManager().findFragmentByTag(KwittEventBalanceFragment.TAG);
		if (kwittEventDebitFragment == null) {
			kwittEventDebitFragment = new KwittEventBalanceFragment();
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_kwitt_event_fragment_container,
						kwittEventDebitFragment,
						KwittEventBalanceFragment.TAG)
				.commit();
	}

	private void showExpensesListFragment() {
		if (kwittEventExpensesFragment == null) {
			kwittEventExpensesFragment = new KwittEventExpensesListFragment();
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_kwitt_event_fragment_container,
						kwittEventExpensesFragment,
						KwittEventExpensesListFragment.TAG)
				.commit();
		// Shown here directly; the stage observer then calls setBottomBarVisibility, which can
		// still make it INVISIBLE while locked.
		bottomBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Reverses the zoom-in: the bar is made visible at the start of a 250 ms fade-in, because the
	 * zoom-in left it GONE at alpha 0.
	 */
	private void zoomOut() {
		lastUsedImageZoomer.zoomOut();

		AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
		animation1.setDuration(250);
		animation1.setFillAfter(true);
		animation1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				bottomBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				//nothing
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				//nothing
			}
		});
		bottomBar.startAnimation(animation1);

	}

	@Override
	public void onBackPressed() {
		// Back is ignored while locked or before a stage exists. Otherwise a zoomed image is
		// closed first, the editor returns to the list, and the list and balances close the
		// screen.
		KwittEventViewModel kwittEventViewModel = new ViewModelProvider(this).get(KwittEventViewModel.class);
		if (kwittEventViewModel.getUserInterfaceLocked().getValue() == null ||
				kwittEventViewModel.getUserInterfaceLocked().getValue() == true) {
			return;
		}
		if (kwittEventViewModel.getStage().getValue() == null) {
			return;
		}
		if (lastUsedImageZoomer != null && lastUsedImageZoomer.isZoomed()) {
			zoomOut();
			return;
		}
		KwittEventViewModel.Stage stage = kwittEventViewModel.getStage().getValue();
		switch (stage) {
			case EXPENSE_DETAILS:
				// postValue delivers the stage on the main thread later, so the observer swaps
				// fragments after this method returns.
				kwittEventViewModel.getStage().postValue(KwittEventViewModel.Stage.EXPENSES_LIST);
				break;
			case EXPENSES_LIST:
			case BALANCES:
				finish();
				break;
		}
	}

	@Override
	public void onImageRotated(Bitmap newImage, Void argument) {
		// Stores the rotated image as compressed bytes on the event's image in the repository,
		// then shows it in the toolbar.
		KwittEventViewModel kwittEventViewModel = new ViewModelProvider(this).get(KwittEventViewModel.class);
		KwittImageRepository repo = GiroPayManagerImpl.getInstance().getKwittImageRepository();
		KwittImage kwittImage = kwittEventViewModel.getKwittEvent().getKwittImage(repo);
		if (kwittImage != null) {
			// Compresses a mutable copy of the rotated bitmap rather than the bitmap that is
			// passed in.
			Bitmap b = newImage.copy(newImage.getConfig(), true);
			kwittImage.setImageBytes(Utils.compressToByteArray(b));
		}
		repo.saveKwittImage(kwittImage);
		((KwittImageToolbar) getToolbar()).setImage(newImage);
	}

	@Override
	public void onZoomedIn() {
		fab.hide();
		invalidateOptionsMenu();
	}

	@Override
	public void onZoomedOut() {
		fab.show();
		invalidateOptionsMenu();
	}

	/**
	 * Registered as a field initializer, so registration happens during construction, before the
	 * activity starts, as the Activity Result API requires.
	 */
	ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			result -> {
		if (result.getResultCode() == Activity.RESULT_OK) {
			this.onRefresh();
		}
	});
}
