/*
 * Hosts all gift card screens in a single fragment container and switches between them by a
 * numeric view id from 1 to 6. onCreate picks the first screen from the provider list, and later
 * switches arrive as GiftCardEvent objects delivered to onEvent through EventBusHelper.
 * showFragment copies only the extras each screen needs into a new Bundle and replaces the
 * container's fragment. An unknown id finishes the activity with RESULT_OK. Registration happens
 * in onCreate, and the activity unregisters once in either onPause or onDestroy.
 */
package com.jaldavik.smob.android.giftcards;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;
import com.jaldavik.smob.android.data.BankingApplication;

import java.util.List;

import com.jaldavik.smob.android.R;
import unnamed.GiftCardEvent;
import unnamed.GiftCardOverviewFragment;
import unnamed.GiftCardProvider;
import unnamed.GiftCardProviderFragment;
import unnamed.GiftCardPurchaseConfirmFragment;
import unnamed.GiftCardPurchaseDetailFragment;
import unnamed.GiftCardPurchaseFragment;
import unnamed.GiftCardPurchaseListFragment;
import unnamed.Log2;
import unnamed.EventBusHelper;

/**
 * The GiftCard Activity to drive the Fragments
 */
public class GiftCardActivity extends StarMoneyFragmentActivity {
	private static final String LOG_TAG = Log2.getTag(GiftCardActivity.class);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_container_root);
		// registers this activity's "onEvent" method as event receiver
		EventBusHelper.getInstance().register(this, "onEvent");
		// Skipped on recreation so the fragment restored by the fragment manager is not replaced.
		if (savedInstanceState == null) {
			Intent intent = new Intent();
			List<GiftCardProvider> merchants = BankingApplication.getInstance().getGiftCardManager().providers;
			int startViewId = 1;
			// With a null or empty list, or two or more providers, the start stays at 1 (the
			// overview). With exactly one provider, the start is 2 and that provider's id is
			// passed along.
			if (merchants != null && merchants.size() != 0) {

				if (merchants.size() == 1) {
					startViewId = 2;
					intent.putExtra("INTENT_PROVIDER_ID", merchants.get(0).id);
				}
			}

			showFragment(startViewId, intent);
		}
	}

	public void onEvent(GiftCardEvent event) {
		Intent extras = event.intent;
		// An event with no view id falls back to 1, the overview.
		showFragment(extras.getIntExtra("INTENT_CALL_VIEW_ID", 1), extras);
	}

	private void showFragment(int view, Intent event) {
		Bundle extras = new Bundle();
		// Absent int or long extras become -1 in the bundle.
		switch (view) {
		case 1:
			currentFragment = GiftCardOverviewFragment.newInstance(this, extras);
			break;
		case 2:
			extras.putInt("INTENT_PROVIDER_ID", event.getIntExtra("INTENT_PROVIDER_ID", -1));
			currentFragment = GiftCardProviderFragment.newInstance(this, extras);
			break;
		case 3:
			extras.putInt("INTENT_PROVIDER_ID", event.getIntExtra("INTENT_PROVIDER_ID", -1));
			extras.putInt("INTENT_GIFTCARD_ID", event.getIntExtra("INTENT_GIFTCARD_ID", -1));
			currentFragment = GiftCardPurchaseFragment.newInstance(this, extras);
			break;
		case 4:
			extras.putSerializable("INTENT_GIFTCARD_PURCHASE",
					event.getSerializableExtra("INTENT_GIFTCARD_PURCHASE"));
			extras.putInt("INTENT_PROVIDER_ID", event.getIntExtra("INTENT_PROVIDER_ID", -1));
			currentFragment = GiftCardPurchaseConfirmFragment.newInstance(this, extras);
			break;
		case 5:
			extras.putInt("INTENT_CALLED_BY", event.getIntExtra("INTENT_CALLED_BY", -1));
			// The provider id is copied only when present, so the fragment can tell a missing key
			// from the value -1.
			if (event.hasExtra("INTENT_PROVIDER_ID")) {
				extras.putInt("INTENT_PROVIDER_ID", event.getIntExtra("INTENT_PROVIDER_ID", -1));
			}
			currentFragment = GiftCardPurchaseListFragment.newInstance(this, extras);
			break;
		case 6:
			extras.putLong("INTENT_GIFTCARD_PURCHASE_ID", event.getLongExtra("INTENT_GIFTCARD_PURCHASE_ID", -1));
			extras.putInt("INTENT_CALLED_BY", event.getIntExtra("INTENT_CALLED_BY", -1));
			if (event.hasExtra("INTENT_PROVIDER_ID")) {
				extras.putInt("INTENT_PROVIDER_ID", event.getIntExtra("INTENT_PROVIDER_ID", -1));
			}
			currentFragment = GiftCardPurchaseDetailFragment.newInstance(this, extras);
			break;
		default:
			// Any id outside 1 to 6, such as 0 or 7, leaves no fragment and ends the activity
			// below.
			currentFragment = null;
			break;
		}

		if (currentFragment != null) {
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			trans.replace(R.id.main_fragment_container_id, currentFragment);
			// The transaction is not added to the back stack, so pressing back leaves the activity
			// instead of returning to the previous screen.
			trans.commit();
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();

		// When finishing, the activity unregisters here; onDestroy then sees isFinishing true and
		// skips a second unregister.
		if (isFinishing()) {
			EventBusHelper.getInstance().unregister(this);
		}
	}

	@Override
	public void onDestroy() {
		// This covers destruction without finishing, such as a configuration change, where onPause
		// did not unregister.
		if (!isFinishing()) {
			EventBusHelper.getInstance().unregister(this);
		}
		super.onDestroy();
	}
}
