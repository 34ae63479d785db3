/*
 * Builds the navigation actions from the choose-receiver screen. The summary action carries no
 * arguments. The amount and template-list actions carry optional arguments set through chainable
 * setters. When an argument was never set, getArguments writes a default: null for
 * discountResultRequestKey and false for chooseFromTemplates. The amount action writes under the
 * same name that NbfAmountFragmentArgs reads in fromSavedStateHandle and writes in toBundle.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfChooseReceiverFragmentDirections {
  private NbfChooseReceiverFragmentDirections() {
  }

  /**
   * Takes no argument; discountResultRequestKey is optional and can be added with
   * setDiscountResultRequestKey.
   */
  public static ToAmountFragment toAmountFragment() {
    return new ToAmountFragment();
  }

  public static NavDirections toSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.to_summary_fragment);
  }

  public static ToTemplateListFragment toTemplateListFragment() {
    return new ToTemplateListFragment();
  }

  @SuppressWarnings("NullableProblems")
  public static class ToAmountFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToAmountFragment() {
    }

    @SuppressWarnings("unchecked")
    public ToAmountFragment setDiscountResultRequestKey(String discountResultRequestKey) {
      // Null is accepted here, unlike requestKey on the discount action, and it still counts as a
      // set entry.
      this.arguments.put("discountResultRequestKey", discountResultRequestKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("discountResultRequestKey")) {
        String discountResultRequestKey = (String) arguments.get("discountResultRequestKey");
        __result.putString("discountResultRequestKey", discountResultRequestKey);
      } else {
        // The Bundle always carries the key, with null when it was never set.
        __result.putString("discountResultRequestKey", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.to_amount_fragment;
    }

    @SuppressWarnings("unchecked")
    public String getDiscountResultRequestKey() {
      return (String) arguments.get("discountResultRequestKey");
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
      ToAmountFragment that = (ToAmountFragment) object;
      // The key for this presence check comes from StringTable entry 18750.
      String key = StringTable.get(18750);
      if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
        return false;
      }
      // Values are compared null-safely, so two null keys count as equal.
      if (getDiscountResultRequestKey() != null ? !getDiscountResultRequestKey().equals(that.getDiscountResultRequestKey()) : that.getDiscountResultRequestKey() != null) {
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
      // With a null key the hash is 31*31 + actionId = 961 + actionId.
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

  @SuppressWarnings("NullableProblems")
  public static class ToTemplateListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToTemplateListFragment() {
    }

    @SuppressWarnings("unchecked")
    public ToTemplateListFragment setChooseFromTemplates(boolean chooseFromTemplates) {
      // The boolean is autoboxed to a Boolean before it goes into the raw map.
      this.arguments.put("chooseFromTemplates", chooseFromTemplates);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("chooseFromTemplates")) {
        // Only setChooseFromTemplates writes this entry, so the value is a Boolean and unboxes
        // without failing.
        boolean chooseFromTemplates = (Boolean) arguments.get("chooseFromTemplates");
        __result.putBoolean("chooseFromTemplates", chooseFromTemplates);
      } else {
        // When unset, the destination receives false.
        __result.putBoolean("chooseFromTemplates", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.to_template_list_fragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getChooseFromTemplates() {
      // Boolean.TRUE.equals gives false for a missing entry instead of failing on a null unbox.
      return Boolean.TRUE.equals(arguments.get("chooseFromTemplates"));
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
      ToTemplateListFragment that = (ToTemplateListFragment) object;
      // The key for this presence check comes from StringTable entry 19664.
      String key = StringTable.get(19664);
      if (arguments.containsKey(key) != that.arguments.containsKey(key)) {
        return false;
      }
      if (getChooseFromTemplates() != that.getChooseFromTemplates()) {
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
      // true adds 1 and false adds 0, so an unset or false flag hashes to 31*31 + actionId = 961 +
      // actionId.
      result = 31 * result + (getChooseFromTemplates() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToTemplateListFragment(actionId=" + getActionId() + "){"
          + "chooseFromTemplates=" + getChooseFromTemplates()
          + "}";
    }
  }
}
