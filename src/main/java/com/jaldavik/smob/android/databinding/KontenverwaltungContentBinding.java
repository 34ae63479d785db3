/*
 * Gives typed access to ten views of the kontenverwaltung_content layout: seven QuickActionBarItem
 * views, a QuickActionBar, an add-account LinearLayout and a RecyclerView list. inflate expands
 * the layout straight into a required parent and then binds that parent, so the caller's parent
 * becomes the root. bind can also be called on any view whose descendants already hold these IDs.
 * bind returns a binding holding all ten views, or throws with the name of the first ID it could
 * not find. The binding only keeps references and shares no other state.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;

import app.strings.StringTable;

import java.util.Objects;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KontenverwaltungContentBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final QuickActionBarItem accountDetailsItem;

  @NonNull
  public final QuickActionBarItem accountRebookingItem;

  @NonNull
  public final QuickActionBarItem accountSettingsItem;

  @NonNull
  public final QuickActionBarItem accountTransactionsItem;

  @NonNull
  public final QuickActionBarItem accountTransferItem;

  @NonNull
  public final QuickActionBarItem depotActions;

  @NonNull
  public final QuickActionBarItem depotDetails;

  @NonNull
  public final LinearLayout kontenVerwaltungAddAccount;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final QuickActionBar quickActionBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private KontenverwaltungContentBinding(@NonNull View rootView,
      @NonNull QuickActionBarItem accountDetailsItem,
      @NonNull QuickActionBarItem accountRebookingItem,
      @NonNull QuickActionBarItem accountSettingsItem,
      @NonNull QuickActionBarItem accountTransactionsItem,
      @NonNull QuickActionBarItem accountTransferItem, @NonNull QuickActionBarItem depotActions,
      @NonNull QuickActionBarItem depotDetails, @NonNull LinearLayout kontenVerwaltungAddAccount,
      @NonNull RecyclerView list, @NonNull QuickActionBar quickActionBar) {
    this.rootView = rootView;
    this.accountDetailsItem = accountDetailsItem;
    this.accountRebookingItem = accountRebookingItem;
    this.accountSettingsItem = accountSettingsItem;
    this.accountTransactionsItem = accountTransactionsItem;
    this.accountTransferItem = accountTransferItem;
    this.depotActions = depotActions;
    this.depotDetails = depotDetails;
    this.kontenVerwaltungAddAccount = kontenVerwaltungAddAccount;
    this.list = list;
    this.quickActionBar = quickActionBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KontenverwaltungContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", because the layout is
    // inflated into the parent and the parent then serves as the root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate with a non-null parent attaches the inflated views
    // to parent, so they are already its descendants when bind searches it.
    inflater.inflate(R.layout.kontenverwaltung_content, parent);
    // The view returned by inflate is not used; the binding's getRoot will return parent itself.
    return bind(parent);
  }

  @NonNull
  public static KontenverwaltungContentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in an exception
    // naming its ID.
    int id;
    // The labeled block lets any failed lookup jump with break straight to the throw below, while
    // id still holds the ID that was being looked up.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView's children, never rootView itself,
      // and returns null when nothing has the ID; the cast throws ClassCastException if the view
      // with this ID has another type.
      id = R.id.account_details_item;
      QuickActionBarItem accountDetailsItem =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsItem == null) {
        break missingId;
      }

      id = R.id.account_rebooking_item;
      QuickActionBarItem accountRebookingItem =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (accountRebookingItem == null) {
        break missingId;
      }

      id = R.id.account_settings_item;
      QuickActionBarItem accountSettingsItem =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsItem == null) {
        break missingId;
      }

      id = R.id.account_transactions_item;
      QuickActionBarItem accountTransactionsItem =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (accountTransactionsItem == null) {
        break missingId;
      }

      id = R.id.account_transfer_item;
      QuickActionBarItem accountTransferItem =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (accountTransferItem == null) {
        break missingId;
      }

      id = R.id.depot_actions;
      QuickActionBarItem depotActions =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (depotActions == null) {
        break missingId;
      }

      id = R.id.depot_details;
      QuickActionBarItem depotDetails =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (depotDetails == null) {
        break missingId;
      }

      id = R.id.kontenVerwaltung_addAccount;
      LinearLayout kontenVerwaltungAddAccount =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (kontenVerwaltungAddAccount == null) {
        break missingId;
      }

      // This ID comes from the platform's android.R rather than the app's R, so the layout must
      // give the list the platform list ID.
      id = android.R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.quick_action_bar;
      QuickActionBar quickActionBar =
          (QuickActionBar) ViewBindings.findChildViewById(rootView, id);
      if (quickActionBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new KontenverwaltungContentBinding(rootView, accountDetailsItem, accountRebookingItem,
          accountSettingsItem, accountTransactionsItem, accountTransferItem, depotActions,
          depotDetails, kontenVerwaltungAddAccount, list, quickActionBar);
    }
    // Example: if depot_actions is the first view missing, id still holds R.id.depot_actions here,
    // and getResourceName gives its full name in package:type/entry form ending in
    // id/depot_actions; views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable text for this fixed key with the resource name appended.
    throw new NullPointerException(StringTable.get(8125).concat(missingId));
  }
}
