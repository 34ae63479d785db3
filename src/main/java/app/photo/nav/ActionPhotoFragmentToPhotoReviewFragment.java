/*
 * Describes one navigation action as a NavDirections value: a constant action id from R plus one
 * required Bundle argument, held in a raw HashMap. The constructor rejects a null Bundle and
 * stores it under a key taken from StringTable. The getter, equals, hashCode and getArguments look
 * the entry up under the literal key "bundleBitmapByteArray". getArguments copies that entry into
 * a fresh Bundle for the navigation library, and equality and hashing combine the same entry with
 * the fixed action id.
 */
package app.photo.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import de.zalvenex.library.photoframework.impl.R;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class ActionPhotoFragmentToPhotoReviewFragment implements NavDirections {
    /**
     * Untyped argument store; it is public and final, so the reference is fixed but any caller can
     * still change its entries.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class comparison rather than instanceof, so an instance of a subclass is never
        // equal to this one.
        if (object == null || ActionPhotoFragmentToPhotoReviewFragment.class != object.getClass()) {
            return false;
        }
        ActionPhotoFragmentToPhotoReviewFragment that = (ActionPhotoFragmentToPhotoReviewFragment) object;
        // An object holding the entry and one without it are unequal, even when both getters would
        // return null.
        if (arguments.containsKey("bundleBitmapByteArray") != that.arguments.containsKey("bundleBitmapByteArray")) {
            return false;
        }
        // Null-safe comparison of the two Bundles through Bundle.equals.
        if (getBundleBitmapByteArray() != null ? !getBundleBitmapByteArray().equals(that.getBundleBitmapByteArray()) : that.getBundleBitmapByteArray() != null) {
            return false;
        }
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same fields as equals, combined with the usual 31 multiplier: with no Bundle the result
        // is 31 * (31 * 1 + 0) + actionId, that is 961 + actionId.
        int result = 1;
        result = 31 * result + (getBundleBitmapByteArray() != null ? getBundleBitmapByteArray().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ZalvenexPhotoActionPhotoFragmentToZalvenexPhotoPhotoReviewFragment(actionId="
                + R.id.zalvenex_photo_action_photoFragment_to_zalvenex_photo_photoReviewFragment + ')'
                + "{bundleBitmapByteArray=" + getBundleBitmapByteArray() + '}';
    }

    /**
     * A null Bundle fails fast with IllegalArgumentException, so no instance is created without
     * the argument.
     */
    public ActionPhotoFragmentToPhotoReviewFragment(@NonNull Bundle bundleBitmapByteArray) {
        if (bundleBitmapByteArray == null) {
            throw new IllegalArgumentException("Argument \"bundleBitmapByteArray\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put(StringTable.get(3861), bundleBitmapByteArray);
    }

    /**
     * Get the bitmap byte array.
     * @return the bundle
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getBundleBitmapByteArray() {
        return (Bundle) arguments.get("bundleBitmapByteArray");
    }

    /**
     * Returns the same generated resource id for every instance, so two instances can differ only
     * in their Bundle.
     */
    @Override
    public int getActionId() {
        return R.id.zalvenex_photo_action_photoFragment_to_zalvenex_photo_photoReviewFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NonNull
    Bundle getArguments() {
        // Returns an empty Bundle when the map has no "bundleBitmapByteArray" entry.
        Bundle __result = new Bundle();
        if (arguments.containsKey("bundleBitmapByteArray")) {
            Bundle bundleBitmapByteArray = (Bundle) arguments.get("bundleBitmapByteArray");
            // Bundle implements Parcelable, so this test holds and the value is written with
            // putParcelable.
            if (Parcelable.class.isAssignableFrom(Bundle.class) || bundleBitmapByteArray == null) {
                __result.putParcelable("bundleBitmapByteArray", (Parcelable) Parcelable.class.cast(bundleBitmapByteArray));
            } else if (Serializable.class.isAssignableFrom(Bundle.class)) {
                __result.putSerializable("bundleBitmapByteArray", (Serializable) Serializable.class.cast(bundleBitmapByteArray));
            } else {
                throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }
}
