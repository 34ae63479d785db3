/*
 * Defines one navigation action, identified by a generated R.id, that carries a required AbortType
 * and three optional values: two ints and a boolean. The static factory creates the action with
 * its required argument, and chained setters add the others to the same HashMap. getArguments
 * turns the map into a fresh Bundle and fills in defaults for optional values that were never set.
 * equals, hashCode and toString include the action id along with the arguments.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.giroexpress.viewmodel.AbortType;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

@SuppressWarnings("unused") public class GiroExpressChangePinInformationFragmentDirections {
/**
 * The private constructor means the class only serves as a holder for the static factory.
 */
private GiroExpressChangePinInformationFragmentDirections() {
}

/**
 * Throws IllegalArgumentException for a null abortType, because the private constructor checks it.
 */
@NonNull
public static ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment actionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment(
        @NonNull AbortType abortType) {
    return new ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment(abortType);
}

public static class ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment implements NavDirections {
/**
 * Holds only the values set so far, so a key being present means the value was explicitly set;
 * defaults exist only in getArguments.
 */
private final HashMap arguments = new HashMap();

@SuppressWarnings("unchecked")
private ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment(
        @NonNull AbortType abortType) {
        if (abortType == null) {
            throw new IllegalArgumentException("Argument \"abortType\" is marked as non-null but was passed a null value.");
        }
        // abortType is stored under a key from StringTable by index, while setAbortType,
        // getAbortType and getArguments use the literal "abortType".
        this.arguments.put(StringTable.get(6719), abortType);
}

@SuppressWarnings("unchecked")
@NonNull
public ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment setProgressHeadline(
        int progressHeadline) {
        // Autoboxed to Integer; the default that getArguments writes when this is never called is
        // a string resource id.
        this.arguments.put("progressHeadline", progressHeadline);
        return this;
}

@SuppressWarnings("unchecked")
@NonNull
public ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment setProgressText(
        int progressText) {
        this.arguments.put("progressText", progressText);
        return this;
}

@SuppressWarnings("unchecked")
@NonNull
public ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment setCancelable(
        boolean cancelable) {
        // Stored as a boxed Boolean, which getCancelable later unboxes.
        this.arguments.put("cancelable", cancelable);
        return this;
}

@SuppressWarnings("unchecked")
@NonNull
public ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment setAbortType(
        @NonNull AbortType abortType) {
        if (abortType == null) {
            throw new IllegalArgumentException("Argument \"abortType\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("abortType", abortType);
        return this;
}

@SuppressWarnings("unchecked")
@Override
@NonNull
public Bundle getArguments() {
            // Builds a new Bundle on each call. If nothing but abortType was set, the two ints are
            // written as their R.string defaults and cancelable as false.
            Bundle __result = new Bundle();
            if (arguments.containsKey("progressHeadline")) {
                int progressHeadline = (int) arguments.get("progressHeadline");
                __result.putInt("progressHeadline", progressHeadline);
            } else {
                __result.putInt("progressHeadline", com.jaldavik.smob.android.R.string.gex_scan_card_progress_headline);
            }
            if (arguments.containsKey("progressText")) {
                int progressText = (int) arguments.get("progressText");
                __result.putInt("progressText", progressText);
            } else {
                __result.putInt("progressText", com.jaldavik.smob.android.R.string.gex_scan_card_progress_text);
            }
            if (arguments.containsKey("cancelable")) {
                boolean cancelable = (boolean) arguments.get("cancelable");
                __result.putBoolean("cancelable", cancelable);
            } else {
                __result.putBoolean("cancelable", false);
            }
            if (arguments.containsKey("abortType")) {
                AbortType abortType = (AbortType) arguments.get("abortType");
                // Picks the Bundle write method from AbortType's declared type: Parcelable is
                // chosen first, and a null value also goes through putParcelable; otherwise
                // Serializable is used, which every Java enum implements.
                if (Parcelable.class.isAssignableFrom(AbortType.class) || abortType == null) {
                    __result.putParcelable("abortType", (Parcelable) Parcelable.class.cast(abortType));
                } else if (Serializable.class.isAssignableFrom(AbortType.class)) {
                    __result.putSerializable("abortType", (Serializable) Serializable.class.cast(abortType));
                } else {
                    // Reached only when AbortType implements neither interface, so every call to
                    // getArguments with an abortType entry would throw.
                    throw new UnsupportedOperationException(AbortType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
}

@Override
public int getActionId() {
        // The generated id ties these arguments to one action in the navigation graph; equals and
        // hashCode compare it too.
        return com.jaldavik.smob.android.R.id.action_giroExpressChangePinInformationFragment_to_giroExpressScanBottomSheetFragment;
}

@SuppressWarnings("unchecked")
public int getProgressHeadline() {
        // Precondition: setProgressHeadline has been called. Otherwise the missing entry unboxes
        // from null and throws NullPointerException, because the default is applied only in
        // getArguments.
        return (int) arguments.get("progressHeadline");
}

@SuppressWarnings("unchecked")
public int getProgressText() {
        // The same precondition applies as for getProgressHeadline; getCancelable below needs
        // setCancelable in the same way.
        return (int) arguments.get("progressText");
}

@SuppressWarnings("unchecked")
public boolean getCancelable() {
        return (boolean) arguments.get("cancelable");
}

@SuppressWarnings("unchecked")
@NonNull
public AbortType getAbortType() {
        return (AbortType) arguments.get("abortType");
}

@Override
public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            @SuppressWarnings("unchecked")
            ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment that = (ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment) object;
            // Presence is checked before value, so an action given setCancelable(false) differs
            // from one never given it, even though both produce the same Bundle.
            if (arguments.containsKey("progressHeadline") != that.arguments.containsKey("progressHeadline")) {
                return false;
            }
            // Values are compared only when present, which avoids unboxing a missing entry.
            if (arguments.containsKey("progressHeadline") && getProgressHeadline() != that.getProgressHeadline()) {
                return false;
            }
            if (arguments.containsKey("progressText") != that.arguments.containsKey("progressText")) {
                return false;
            }
            if (arguments.containsKey("progressText") && getProgressText() != that.getProgressText()) {
                return false;
            }
            if (arguments.containsKey("cancelable") != that.arguments.containsKey("cancelable")) {
                return false;
            }
            if (arguments.containsKey("cancelable") && getCancelable() != that.getCancelable()) {
                return false;
            }
            if (arguments.containsKey("abortType") != that.arguments.containsKey("abortType")) {
                return false;
            }
            if (getAbortType() != null ? !getAbortType().equals(that.getAbortType()) : that.getAbortType() != null) {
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
            result = 31 * result + (arguments.containsKey("progressHeadline") ? getProgressHeadline() : 0);
            result = 31 * result + (arguments.containsKey("progressText") ? getProgressText() : 0);
            // cancelable adds 1 only when it is set and true; an unset value and false both add 0.
            result = 31 * result + (arguments.containsKey("cancelable") && getCancelable() ? 1 : 0);
            result = 31 * result + (getAbortType() != null ? getAbortType().hashCode() : 0);
            // The action id is folded in last, so equal arguments on different actions still feed
            // different inputs into the hash.
            result = 31 * result + getActionId();
            return result;
}

@Override
public String toString() {
            // Optional values are read straight from the map, so unset ones print as "null" rather
            // than their getArguments defaults, and nothing is unboxed.
            return "ActionGiroExpressChangePinInformationFragmentToGiroExpressScanBottomSheetFragment(actionId=" + getActionId() + "){"
                + "progressHeadline=" + arguments.get("progressHeadline")
                + ", progressText=" + arguments.get("progressText")
                + ", cancelable=" + arguments.get("cancelable")
                + ", abortType=" + getAbortType()
                + "}";
}
}
}
