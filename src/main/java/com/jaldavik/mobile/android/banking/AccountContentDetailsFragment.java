/*
 * Base screen for the details of one item in an account: it works out which account and item to
 * show, builds the detail adapter and fills the quick action bar from items the subclass supplies.
 * onCreate takes both ids from the fragment arguments on first creation and from saved state after
 * recreation, then loads the account. onCreateView binds the item container and the photo pager
 * views for subclasses to fill. onAttach requires the host activity to implement IBankingActivity,
 * which setupQuickActionBar then uses. When the account or its access is missing, no adapter is
 * built and the options menu does nothing.
 */
package com.jaldavik.mobile.android.banking;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.mobile.android.viewpagerindicator.LinePageIndicator;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.List;

import sf.Account;
import sf.AccountStore;
import sf.DetailAdapter;
import sf.DetailFormatter;
import sf.FragmentArgs;
import sf.IBankingActivity;
import com.jaldavik.smob.android.R;
import sf.SessionManager;
import sf.ViewStyler;

public abstract class AccountContentDetailsFragment extends BaseFragment
{
  /**
   * Built once in the constructor, so subclasses can use it in any lifecycle method.
   */
  @SuppressWarnings("unused")
  protected final DetailFormatter helper;
  
  protected AccountContentDetailsFragment()
  {
    helper = new DetailFormatter();
  }
  
  protected long accountId;
  protected long accountContentId;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // After recreation the values written by onSaveInstanceState take precedence over the
    // arguments, so the same item is shown again.
    if (savedInstanceState == null)
    {
      accountId = FragmentArgs.getAccountId(this);
      accountContentId = FragmentArgs.getAccountContentId(this);
    }
    else
    {
      accountId = savedInstanceState.getLong(StateKeys.accountId);
      accountContentId = savedInstanceState.getLong(StateKeys.accountContentId);
    }

    account = AccountStore.getInstance().getAccount(accountId);
    // In this branch adapter stays null, and onCreateOptionsMenu returns early because of that.
    if (account == null || account.getAccess() == null) {
      SessionManager.getInstance().onAccountMissing();
    } else {
      adapter = new DetailAdapter(getActivity(), account.getAccess().getProvider());
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View root = inflater.inflate(R.layout.account_content_details_fragment, container, false);

    itemContainer = (ViewGroup) root.findViewById(R.id.turnover_details_item_container);
    photoContainer = root.findViewById(R.id.turnover_details_photo_container);
    pageIndicator = (LinePageIndicator) root.findViewById(R.id.turnover_details_photo_indicator);
    pager = (ViewPager) root.findViewById(R.id.turnover_details_photo_pager);

    return root;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(true);
  }
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);

    // Fails at attach time rather than later, when setupQuickActionBar uses host.
    if (!(context instanceof IBankingActivity)) {
      throw new IllegalStateException(StringTable.a(948));
    }

    host = (IBankingActivity)context;
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putLong(StateKeys.accountId, accountId);
    outState.putLong(StateKeys.accountContentId, accountContentId);
  }
  
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);

    if (adapter == null) {
      return;
    }
    // Clears menu items left by other fragments; the quick action bar takes their place.
    menu.clear();
    setupQuickActionBar();
    
    // getView is null until onCreateView has returned, so styling is skipped in that case.
    if (getView() != null) {
      ViewStyler.apply(getView(), SFApplication.getInstance());
    }
  }
  
  protected Account account;

  protected IBankingActivity host;
  protected ViewGroup itemContainer;
  protected View photoContainer;
  protected LinePageIndicator pageIndicator;
  protected ViewPager pager;
  protected DetailAdapter adapter;

  /**
   * A group has content if at least one item has a non-empty value or is editable. A group
   * with no items returns false.
   */
  protected boolean hasContent(SharedDetailGroup group)
  {
    // Example: an item with detail "" that is not editable does not count, but an editable item
    // with a null detail does.
    for (SharedDetailItem item : group.groupItems)
      if (((item.itemDetail != null) && (!item.itemDetail.isEmpty())) || (item.isEditable))
        return true;
    return false;
  }

  private interface StateKeys
  {
    public static final String accountId = "STATE_ACCOUNT_ID";
    public static final String accountContentId = "STATE_ACCOUNT_CONTENT_ID";
  }

  protected ArrayList<SharedDetailGroup> groups;

  protected void setupQuickActionBar()
  {
    if (host != null)
    {
      QuickActionBar quickActionBar = host.getQuickActionBar(this);
      if (quickActionBar == null) {
        return;
      }
      quickActionBar.setItems(createQuickActionItems());

      quickActionBar.setVisibility(View.VISIBLE);
    }
  }

  protected abstract List<QuickActionBarItem> createQuickActionItems();

  /**
   * Returns true as soon as any laid-out line reports ellipsized characters; with no layout yet,
   * or with zero lines, it returns false. Example: three lines with an ellipsis count of 4 on the
   * second line give true, and the loop stops there.
   */
  protected boolean isEllipsized(TextView text)
  {
    Layout layout = text.getLayout();
    
    if (layout == null) {
      return false;
    }
    int n = layout.getLineCount();
    
    if (n <= 0) {
      return false;
    }
    
    boolean isEllipsized = false;
    for (int i = 0; i < n; i++)
    {
      if (layout.getEllipsisCount(i) > 0) {
        isEllipsized = true;
        break;
      }
    }
    
    return isEllipsized;
  }
}
