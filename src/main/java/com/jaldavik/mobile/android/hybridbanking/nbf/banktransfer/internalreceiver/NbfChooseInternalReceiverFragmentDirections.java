/*
 * Offers the two navigation actions leaving this screen as NavDirections. toSummaryFragment is a
 * bare action id. toAmountFragment returns a mutable object that can carry one optional String
 * before it is passed to navigation. That object reports a fixed action id and builds a fresh
 * Bundle from its map on each getArguments call. It compares and hashes by both the argument and
 * the action id.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfChooseInternalReceiverFragmentDirections {
  private NbfChooseInternalReceiverFragmentDirections() {
  }

  @NonNull
  public static NbfChooseInternalReceiverFragmentDirections.ToAmountFragment toAmountFragment() {
    return new NbfChooseInternalReceiverFragmentDirections.ToAmountFragment();
  }

  @NonNull
  public static NavDirections toSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.to_summary_fragment);
  }

  public static class ToAmountFragment implements NavDirections {
    /**
     * Empty until setDiscountResultRequestKey is called; each action object has its own map.
     */
    private final HashMap arguments = new HashMap();

    private ToAmountFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToAmountFragment setDiscountResultRequestKey(@Nullable String discountResultRequestKey) {
      // Accepts null and stores it as an entry, so after a null call the key is present with a
      // null value.
      this.arguments.put("discountResultRequestKey", discountResultRequestKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // Both branches write the key, so the Bundle always contains "discountResultRequestKey",
      // holding null when it was never set; the receiving side sees the key either way.
      if (arguments.containsKey("discountResultRequestKey")) {
        String discountResultRequestKey = (String) arguments.get("discountResultRequestKey");
        result.putString("discountResultRequestKey", discountResultRequestKey);
      } else {
        result.putString("discountResultRequestKey", null);
      }
      return result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.to_amount_fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDiscountResultRequestKey() {
      return (String) arguments.get("discountResultRequestKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAmountFragment that = (ToAmountFragment) object;
      String argumentKey = StringTable.get(3956);
      if (arguments.containsKey(argumentKey) != that.arguments.containsKey(argumentKey)) {
        return false;
      }
      // Null-safe value comparison: two nulls are equal, a null and a string are not.
      if (getDiscountResultRequestKey() != null ? !getDiscountResultRequestKey().equals(that.getDiscountResultRequestKey()) : that.getDiscountResultRequestKey() != null) {
        return false;
      }
      // getActionId returns a constant, so for two objects of this class this check never fails.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Unset argument counts as 0, so result becomes 31 and then 31 * 31 + actionId, that is 961
      // plus the id.
      result = 31 * result + (getDiscountResultRequestKey() != null ? getDiscountResultRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToAmountFragment(actionId=" + getActionId() + "){"
          + "discountResultRequestKey=" + getDiscountResultRequestKey()
          + "}";
    }
  }
}
