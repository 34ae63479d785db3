/*
 * Builds the navigation action that leads from the manage-access-data screen to the
 * login-credentials screen, carrying an account id and a title. The static factory and the two
 * setters check both values for null, then store them in a name-keyed map. getArguments turns that
 * map into a Bundle, and getActionId names the graph action. equals, hashCode and toString read
 * the same map through the getters, so two instances with equal values and the same action compare
 * equal.
 */
package com.jaldavik.mobile.android.hybridbanking.manageaccessdata;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class ManageAccessDataFragmentDirections {
  private ManageAccessDataFragmentDirections() {
  }

  @NonNull
  public static ActionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment actionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment(
      @NonNull HybridAccount.Id hybridAccountId, @NonNull String fragmentTitle) {
    return new ActionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment(hybridAccountId, fragmentTitle);
  }

  public static class ActionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment implements NavDirections {
    /**
     * Holds the argument values keyed by name. The map is raw, so getters cast on read, and a key
     * that is present decides whether getArguments writes that entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment(
        @NonNull HybridAccount.Id hybridAccountId, @NonNull String fragmentTitle) {
      // The @NonNull annotation is not checked at run time, so these explicit checks throw
      // IllegalArgumentException before anything is stored.
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put(StringTable.get(6375), hybridAccountId);
      if (fragmentTitle == null) {
        throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fragmentTitle", fragmentTitle);
    }

    /**
     * Replaces the stored id and returns this so calls can be chained. Null is rejected in the
     * same way as in the constructor.
     */
    @NonNull
    public ActionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment setHybridAccountId(
        @NonNull HybridAccount.Id hybridAccountId) {
      if (hybridAccountId == null) {
        throw new IllegalArgumentException("Argument \"hybridAccountId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hybridAccountId", hybridAccountId);
      return this;
    }

    @NonNull
    public ActionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment setFragmentTitle(
        @NonNull String fragmentTitle) {
      if (fragmentTitle == null) {
        throw new IllegalArgumentException("Argument \"fragmentTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fragmentTitle", fragmentTitle);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("hybridAccountId")) {
        HybridAccount.Id hybridAccountId = (HybridAccount.Id) arguments.get("hybridAccountId");
        // Picks the Bundle method by the declared class, not the instance. If HybridAccount.Id
        // implements Parcelable, or the value is null, it goes through putParcelable. Otherwise,
        // if the class is Serializable, a non-null id goes through putSerializable. If the class
        // is neither, an UnsupportedOperationException is thrown.
        if (Parcelable.class.isAssignableFrom(HybridAccount.Id.class) || hybridAccountId == null) {
          __outArguments.putParcelable("hybridAccountId", (Parcelable) Parcelable.class.cast(hybridAccountId));
        } else if (Serializable.class.isAssignableFrom(HybridAccount.Id.class)) {
          __outArguments.putSerializable("hybridAccountId", (Serializable) Serializable.class.cast(hybridAccountId));
        } else {
          throw new UnsupportedOperationException(HybridAccount.Id.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // An argument with no map entry is left out of the Bundle rather than written as null.
      if (arguments.containsKey("fragmentTitle")) {
        String fragmentTitle = (String) arguments.get("fragmentTitle");
        __outArguments.putString("fragmentTitle", fragmentTitle);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // Resource id of the graph action this object drives. It also takes part in equals and
      // hashCode.
      return R.id.action_manageAccessDataFragment_to_nbfMkaLoginCredentialsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HybridAccount.Id getHybridAccountId() {
      return (HybridAccount.Id) arguments.get("hybridAccountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFragmentTitle() {
      return (String) arguments.get("fragmentTitle");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment that = (ActionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment) object;
      // Checks that the key is present on both sides before comparing values, then does a
      // null-safe equals on each value, and compares the action id last.
      if (arguments.containsKey("hybridAccountId") != that.arguments.containsKey("hybridAccountId")) {
        return false;
      }
      if (getHybridAccountId() != null ? !getHybridAccountId().equals(that.getHybridAccountId()) : that.getHybridAccountId() != null) {
        return false;
      }
      if (arguments.containsKey("fragmentTitle") != that.arguments.containsKey("fragmentTitle")) {
        return false;
      }
      if (getFragmentTitle() != null ? !getFragmentTitle().equals(that.getFragmentTitle()) : that.getFragmentTitle() != null) {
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
      // Folds each value in with multiplier 31, using 0 for null. When both values are null, the
      // result is 31 * 961 + actionId = 29791 + actionId, which wraps on int overflow.
      result = 31 * result + (getHybridAccountId() != null ? getHybridAccountId().hashCode() : 0);
      result = 31 * result + (getFragmentTitle() != null ? getFragmentTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment(actionId=" + getActionId() + "){"
          + "hybridAccountId=" + getHybridAccountId()
          + ", fragmentTitle=" + getFragmentTitle()
          + "}";
    }
  }
}
