/*
 * Reads the required Bundle argument of the review destination out of a navigation Bundle and
 * exposes it as NavArgs. Apart from the empty constructor, fromBundle is the only way to fill it.
 * fromBundle stores the nested Bundle under a key from StringTable, while the getter, equals and
 * hashCode read the literal key "bundleBitmapByteArray".
 */
package app.photo.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

public class PhotoReviewFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public PhotoReviewFragmentArgs() {
    }

    @NonNull
    public static PhotoReviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PhotoReviewFragmentArgs __result = new PhotoReviewFragmentArgs();
        // The class loader is set before reading so that nested parcelables inside the Bundle can
        // be unmarshalled.
        bundle.setClassLoader(PhotoReviewFragmentArgs.class.getClassLoader());
        String key = StringTable.get(3836);
        // A missing key throws IllegalArgumentException instead of falling back to a default.
        if (bundle.containsKey(key)) {
            // Bundle is Parcelable, so this test holds and the nested value is read with a cast.
            if (Parcelable.class.isAssignableFrom(Bundle.class) || Serializable.class.isAssignableFrom(Bundle.class)) {
                Bundle bundleBitmapByteArray = (Bundle) bundle.get(key);
                // A key that is present but holds null is rejected the same way as a missing one.
                if (bundleBitmapByteArray == null) {
                    throw new IllegalArgumentException("Argument \"bundleBitmapByteArray\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put(key, bundleBitmapByteArray);
            } else {
                throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"bundleBitmapByteArray\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public Bundle getBundleBitmapByteArray() {
        return (Bundle) arguments.get("bundleBitmapByteArray");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PhotoReviewFragmentArgs.class != object.getClass()) {
            return false;
        }
        PhotoReviewFragmentArgs that = (PhotoReviewFragmentArgs) object;
        // Presence of the entry must match in both objects before their Bundles are compared.
        if (arguments.containsKey("bundleBitmapByteArray") != that.arguments.containsKey("bundleBitmapByteArray")) {
            return false;
        }
        if (getBundleBitmapByteArray() != null ? !getBundleBitmapByteArray().equals(that.getBundleBitmapByteArray()) : that.getBundleBitmapByteArray() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Gives 31 with no entry, otherwise 31 plus the Bundle's hash.
        result = 31 * result + (getBundleBitmapByteArray() != null ? getBundleBitmapByteArray().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PhotoReviewFragmentArgs{bundleBitmapByteArray="
                + getBundleBitmapByteArray() + '}';
    }
}
