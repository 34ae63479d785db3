/*
 * Maps layout resource ids to data-binding classes for four layouts. getDataBinder translates the
 * resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * and constructs the matching binding. Unknown layouts give null. getLayoutId and
 * convertBrIdToString read nested lookup tables that are filled on first use, and
 * collectDependencies adds the library's base adapters mapper.
 */
package com.jaldavik.smob.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldavik.smob.android.databinding.RowChartingAccountItemBindingImpl;
import com.jaldavik.smob.android.databinding.SwipeAccountItemActiveBindingImpl;
import com.jaldavik.smob.android.databinding.SwipeAccountItemInactiveBindingImpl;
import com.jaldavik.smob.android.databinding.TextDividerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.strings.StringTable;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so a value above
   * 0 marks a known layout.
   */
  private static final int LAYOUT_SWIPEACCOUNTITEMACTIVE = 1;

  private static final int LAYOUT_SWIPEACCOUNTITEMINACTIVE = 2;

  private static final int LAYOUT_TEXTDIVIDER = 3;

  private static final int LAYOUT_ROWCHARTINGACCOUNTITEM = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swipe_account_item_active, LAYOUT_SWIPEACCOUNTITEMACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swipe_account_item_inactive, LAYOUT_SWIPEACCOUNTITEMINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_divider, LAYOUT_TEXTDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_charting_account_item, LAYOUT_ROWCHARTINGACCOUNTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id yields 0, which skips the switch and reaches return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag throws; a tag that doesn't match its case throws
      // IllegalArgumentException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SWIPEACCOUNTITEMACTIVE: {
          if("layout/swipe_account_item_active_0".equals(tag)) {
            return new SwipeAccountItemActiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swipe_account_item_active is invalid. Received: " + tag);
        }
        case  LAYOUT_SWIPEACCOUNTITEMINACTIVE: {
          if("layout/swipe_account_item_inactive_0".equals(tag)) {
            return new SwipeAccountItemInactiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swipe_account_item_inactive is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTDIVIDER: {
          // The text_divider tag is compared against a StringTable entry rather than a literal.
          if((StringTable.get(17906)).equals(tag)) {
            return new TextDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHARTINGACCOUNTITEM: {
          if ("layout/row_charting_account_item_0".equals(tag)) {
            return new RowChartingAccountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_charting_account_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // After the tag check, every path returns null, because no registered layout builds its
    // binding from several root views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 16 get null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency is the library's base adapters mapper, which has its own layouts and
    // ids.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The ids 0 to 16 are binding property ids and must stay in this order. The nested class fills
   * the table only on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, (StringTable.get(19291)));
      sKeys.put(1, "account");
      sKeys.put(2, "accountBookmarkedTurnovers");
      sKeys.put(3, "accountFormattedDate");
      sKeys.put(4, "accountHolder");
      sKeys.put(5, "accountId");
      sKeys.put(6, "accountIsDepot");
      sKeys.put(7, "accountLastRefresh");
      sKeys.put(8, "accountName");
      sKeys.put(9, "accountNewTurnovers");
      sKeys.put(10, "accountSaldo");
      sKeys.put(11, "bankAccountNumber");
      sKeys.put(12, "hasNotBookedTurnovers");
      sKeys.put(13, "model");
      sKeys.put(14, "name");
      sKeys.put(15, "number");
      sKeys.put(16, "owner");
    }
  }

  /**
   * Maps root-view tag strings to layout resource ids for getLayoutId; the entry for the active
   * swipe item uses a StringTable key.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put((StringTable.get(12602)), R.layout.swipe_account_item_active);
      sKeys.put("layout/swipe_account_item_inactive_0", R.layout.swipe_account_item_inactive);
      sKeys.put("layout/text_divider_0", R.layout.text_divider);
      sKeys.put("layout/row_charting_account_item_0", R.layout.row_charting_account_item);
    }
  }
}
