/*
 * Builds the navigation actions that lead away from the amount screen. Three of them carry no
 * arguments and only wrap a resource action id in ActionOnlyNavDirections. The discount action
 * carries a required request key that is checked for null both on creation and in setRequestKey.
 * getArguments turns that key into the Bundle the destination receives.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfAmountFragmentDirections {
  private NbfAmountFragmentDirections() {
  }

  public static NavDirections toDateFragment() {
    return new ActionOnlyNavDirections(R.id.to_date_fragment);
  }

  public static NavDirections toSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.to_summary_fragment);
  }

  public static NavDirections toExecutionDetails() {
    return new ActionOnlyNavDirections(R.id.to_execution_details);
  }

  /**
   * Throws IllegalArgumentException when requestKey is null, because the constructor rejects it.
   */
  public static ToDiscountFragment toDiscountFragment(String requestKey) {
    return new ToDiscountFragment(requestKey);
  }

  @SuppressWarnings("NullableProblems")
  public static class ToDiscountFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToDiscountFragment(String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      // The value is stored under the key from StringTable entry 7483.
      this.arguments.put(StringTable.get(7483), requestKey);
    }

    @SuppressWarnings("unchecked")
    public ToDiscountFragment setRequestKey(String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value under "requestKey" and returns this, so calls can be chained.
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unlike the optional arguments, this adds nothing when the entry is missing; there is no
      // null fallback.
      if (arguments.containsKey("requestKey")) {
        String requestKey = (String) arguments.get("requestKey");
        __result.putString("requestKey", requestKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.to_discount_fragment;
    }

    @SuppressWarnings("unchecked")
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToDiscountFragment that = (ToDiscountFragment) object;
      // Equality needs matching key presence, an equal value (null equals null) and the same
      // action id, checked in that order.
      if (arguments.containsKey("requestKey") != that.arguments.containsKey("requestKey")) {
        return false;
      }
      if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash combines the value and the action id; with a null key it comes to 31*31 +
      // actionId = 961 + actionId.
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The output includes the action id so that different actions can be told apart in logs.
      return "ToDiscountFragment(actionId=" + getActionId() + "){"
          + "requestKey=" + getRequestKey()
          + "}";
    }
  }
}
