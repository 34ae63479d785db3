/*
 * Holds the two string navigation arguments of the FAQ details screen, title and content, in a
 * private map, and converts them between a Bundle, a SavedStateHandle and this object. The
 * fromBundle and fromSavedStateHandle factories fill the map. They store an empty string for any
 * key that is absent and throw IllegalArgumentException when a key is present with a null value,
 * so objects they build never hold null. toBundle and toSavedStateHandle write both keys back,
 * again using "" for a missing entry. The nested Builder copies or edits a map and hands it to the
 * private map constructor.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.faq;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfFaqDetailsFragmentArgs implements NavArgs {
    /**
     * Backing store for every argument. equals compares which keys are present here, and a getter
     * returns null for a key that was never put.
     */
    private final HashMap arguments = new HashMap();

    private NbfFaqDetailsFragmentArgs() {
    }

    /**
     * Used by Builder.build. putAll copies the entries, so later Builder changes do not reach the
     * built object.
     */
    private NbfFaqDetailsFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static NbfFaqDetailsFragmentArgs fromBundle(Bundle bundle) {
        String contentKey = "content";
        NbfFaqDetailsFragmentArgs nbfFaqDetailsFragmentArgs = new NbfFaqDetailsFragmentArgs();
        // Set before any read so the Bundle unparcels its contents with this class's loader.
        bundle.setClassLoader(NbfFaqDetailsFragmentArgs.class.getClassLoader());
        // The key comes from StringTable, and the presence check, the read and the stored entry
        // all use this same key.
        String key = StringTable.get(2845);
        if (bundle.containsKey(key)) {
            String value = bundle.getString(key);
            if (value != null) {
                nbfFaqDetailsFragmentArgs.arguments.put(key, value);
            } else {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
        } else {
            // An absent key is not an error and defaults to an empty string. A Bundle holding
            // neither key therefore yields an object with two "" values.
            nbfFaqDetailsFragmentArgs.arguments.put(key, "");
        }
        if (bundle.containsKey(contentKey)) {
            String content = bundle.getString(contentKey);
            if (content != null) {
                nbfFaqDetailsFragmentArgs.arguments.put(contentKey, content);
            } else {
                throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
            }
        } else {
            nbfFaqDetailsFragmentArgs.arguments.put(contentKey, "");
        }
        return nbfFaqDetailsFragmentArgs;
    }

    /**
     * Follows the same rules as fromBundle but reads literal keys and needs no class loader. The
     * cast to String throws ClassCastException if a stored value has another type.
     */
    public static NbfFaqDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        NbfFaqDetailsFragmentArgs nbfFaqDetailsFragmentArgs = new NbfFaqDetailsFragmentArgs();
        if (savedStateHandle.contains("title")) {
            String title = (String) savedStateHandle.get("title");
            if (title != null) {
                nbfFaqDetailsFragmentArgs.arguments.put("title", title);
            } else {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
        } else {
            nbfFaqDetailsFragmentArgs.arguments.put("title", "");
        }
        if (savedStateHandle.contains("content")) {
            String content = (String) savedStateHandle.get("content");
            if (content != null) {
                nbfFaqDetailsFragmentArgs.arguments.put("content", content);
            } else {
                throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
            }
        } else {
            nbfFaqDetailsFragmentArgs.arguments.put("content", "");
        }
        return nbfFaqDetailsFragmentArgs;
    }

    public String getTitle() {
        return (String) this.arguments.get("title");
    }

    public String getContent() {
        return (String) this.arguments.get("content");
    }

    /**
     * Always writes both keys, putting "" for any missing entry. For example, an object built from
     * an empty Builder gives a Bundle with title "" and content "".
     */
    public Bundle toBundle() {
        String titleKey = "title";
        String contentKey = "content";
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey(titleKey)) {
            bundle.putString(titleKey, (String) this.arguments.get(titleKey));
        } else {
            bundle.putString(titleKey, "");
        }
        if (this.arguments.containsKey(contentKey)) {
            bundle.putString(contentKey, (String) this.arguments.get(contentKey));
        } else {
            bundle.putString(contentKey, "");
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        String titleKey = "title";
        String contentKey = "content";
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey(titleKey)) {
            savedStateHandle.set(titleKey, (String) this.arguments.get(titleKey));
        } else {
            savedStateHandle.set(titleKey, "");
        }
        if (this.arguments.containsKey(contentKey)) {
            savedStateHandle.set(contentKey, (String) this.arguments.get(contentKey));
        } else {
            savedStateHandle.set(contentKey, "");
        }
        return savedStateHandle;
    }

    /**
     * Two objects are equal only when each key is present in both or in neither and the values
     * match, with null counted as equal to null.
     */
    public boolean equals(Object obj) {
        String titleKey = "title";
        String contentKey = "content";
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NbfFaqDetailsFragmentArgs nbfFaqDetailsFragmentArgs = (NbfFaqDetailsFragmentArgs) obj;
        if (this.arguments.containsKey(titleKey) != nbfFaqDetailsFragmentArgs.arguments.containsKey(titleKey)) {
            return false;
        }
        if (getTitle() == null ? nbfFaqDetailsFragmentArgs.getTitle() != null : !getTitle().equals(nbfFaqDetailsFragmentArgs.getTitle())) {
            return false;
        }
        if (this.arguments.containsKey(contentKey) != nbfFaqDetailsFragmentArgs.arguments.containsKey(contentKey)) {
            return false;
        }
        if (getContent() == null ? nbfFaqDetailsFragmentArgs.getContent() == null : getContent().equals(nbfFaqDetailsFragmentArgs.getContent())) {
            return true;
        }
        return false;
    }

    /**
     * Folds title, then content, with multiplier 31. With both values null the result is (0 + 31)
     * * 31 + 0 = 961.
     */
    public int hashCode() {
        int result;
        int contentHash = 0;
        int hashCode = ((getTitle() != null ? getTitle().hashCode() : 0) + 31) * 31;
        if (getContent() != null) {
            contentHash = getContent().hashCode();
        }
        result = hashCode + contentHash;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NbfFaqDetailsFragmentArgs{");
        sb.append("title=");
        sb.append(getTitle());
        sb.append(", ");
        sb.append("content");
        sb.append("=");
        sb.append(getContent());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Mutable helper. The no-argument constructor starts empty and the copying one starts from an
     * existing object's entries. Both setters reject null with IllegalArgumentException and leave
     * the map unchanged.
     */
    public static final class Builder {
        private final HashMap arguments;

        public Builder() {
            this.arguments = new HashMap();
        }

        public Builder(NbfFaqDetailsFragmentArgs nbfFaqDetailsFragmentArgs) {
            this.arguments = new HashMap();
            this.arguments.putAll(nbfFaqDetailsFragmentArgs.arguments);
        }

        public NbfFaqDetailsFragmentArgs build() {
            return new NbfFaqDetailsFragmentArgs(this.arguments);
        }

        public Builder setTitle(String title) {
            if (title != null) {
                this.arguments.put("title", title);
                return this;
            }
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }

        public Builder setContent(String content) {
            if (content != null) {
                this.arguments.put("content", content);
                return this;
            }
            throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        public String getContent() {
            // Reads the entry under the key that StringTable.get(9425) returns.
            return (String) this.arguments.get(StringTable.get(9425));
        }
    }
}
