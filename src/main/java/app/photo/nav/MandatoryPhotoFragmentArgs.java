/*
 * Carries one required PhotoProcessInfo between navigation destinations as NavArgs, kept in a raw
 * HashMap. Values come in through fromBundle, which reads a navigation Bundle, or through Builder,
 * which takes the object directly. toBundle turns the map back into a Bundle with putParcelable.
 * fromBundle stores under a key from StringTable, while the getter, toBundle, equals and hashCode
 * use the literal key "photoProcessInfo".
 */
package app.photo.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import de.zalvenex.library.photoframework.PhotoProcessInfo;

import java.io.Serializable;
import java.util.HashMap;

import app.strings.StringTable;

/**
 * Args for photo.
 */
public class MandatoryPhotoFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public MandatoryPhotoFragmentArgs() {
    }

    /**
     * Copies the entries with putAll, so later changes to the passed map do not reach this object;
     * a null map makes putAll throw NullPointerException.
     */
    public MandatoryPhotoFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static MandatoryPhotoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MandatoryPhotoFragmentArgs __result = new MandatoryPhotoFragmentArgs();
        // The class loader is set before any read so the Bundle can unmarshal the app's
        // PhotoProcessInfo class.
        bundle.setClassLoader(MandatoryPhotoFragmentArgs.class.getClassLoader());
        String key = StringTable.get(3867);
        // A missing key and a present but null value both end in IllegalArgumentException, so
        // fromBundle never returns an object without the entry.
        if (bundle.containsKey(key)) {
            // This tests the class, not the stored value; a Bundle entry of some other type fails
            // with ClassCastException at the cast below.
            if (Parcelable.class.isAssignableFrom(PhotoProcessInfo.class) || Serializable.class.isAssignableFrom(PhotoProcessInfo.class)) {
                PhotoProcessInfo photoProcessInfo = (PhotoProcessInfo) bundle.get(key);
                if (photoProcessInfo == null) {
                    throw new IllegalArgumentException("Argument \"photoProcessInfo\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put(key, photoProcessInfo);
            } else {
                throw new UnsupportedOperationException(PhotoProcessInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"photoProcessInfo\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public PhotoProcessInfo getPhotoProcessInfo() {
        return (PhotoProcessInfo) arguments.get("photoProcessInfo");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("photoProcessInfo")) {
            // The call compiles only because PhotoProcessInfo is a Parcelable; with no entry the
            // returned Bundle is empty.
            __result.putParcelable("photoProcessInfo", (PhotoProcessInfo) arguments.get("photoProcessInfo"));
        }
        return __result;
    }

    /**
     * Builds arguments from a PhotoProcessInfo already in hand; the constructor rejects null, so
     * build always yields an object holding the entry.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull PhotoProcessInfo photoProcessInfo) {
            if (photoProcessInfo == null) {
                throw new IllegalArgumentException("Argument \"photoProcessInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("photoProcessInfo", photoProcessInfo);
        }

        @NonNull
        public MandatoryPhotoFragmentArgs build() {
            // Goes through the copying constructor, so each built object gets its own map.
            return new MandatoryPhotoFragmentArgs(arguments);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || MandatoryPhotoFragmentArgs.class != object.getClass()) {
            return false;
        }
        MandatoryPhotoFragmentArgs that = (MandatoryPhotoFragmentArgs) object;
        // Presence of the entry must match before the values are compared.
        if (arguments.containsKey("photoProcessInfo") != that.arguments.containsKey("photoProcessInfo")) {
            return false;
        }
        if (getPhotoProcessInfo() != null ? !getPhotoProcessInfo().equals(that.getPhotoProcessInfo()) : that.getPhotoProcessInfo() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Gives 31 when there is no value, otherwise 31 plus the value's hash.
        result = 31 * result + (getPhotoProcessInfo() != null ? getPhotoProcessInfo().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MandatoryPhotoFragmentArgs{photoProcessInfo=" + getPhotoProcessInfo()
                + "}";
    }
}
