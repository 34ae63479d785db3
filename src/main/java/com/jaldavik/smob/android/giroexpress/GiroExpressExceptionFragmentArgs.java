/*
 * Carries the arguments of one navigation destination as a single map from argument name to boxed
 * value, and converts them to and from an Android Bundle and a SavedStateHandle. Reading from
 * either source checks that each required argument is present and, for some strings, not null, and
 * fills the optional ones with 0 or false. Writing back emits every key that is present and also
 * writes the defaults for the optional keys. The nested Builder fills its own map through setters,
 * and build() copies that map into a new instance, so the built value and the builder do not share
 * state. equals, hashCode and toString all read through the same getters, so they see the same
 * boxed values.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import app.strings.StringTable;

/**
 * Holds eleven named arguments: four strings with non-null checks on three of them, three ints,
 * and four booleans. It implements NavArgs, and its only constructors are private, so instances
 * come from fromBundle, fromSavedStateHandle or Builder.build().
 */
@SuppressWarnings("unused")
public class GiroExpressExceptionFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by argument name, with boxed values (String, Integer, Boolean). Each typed
     * getter casts the stored value back, so an entry put under the wrong type fails with a
     * ClassCastException when it is read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used by the two static readers, which then put each argument into the empty map one by one.
     */
    @SuppressWarnings("unused")
    private GiroExpressExceptionFragmentArgs() {
    }

    /**
     * Copies the entries into this instance's own map, so later changes to the caller's map, such
     * as further Builder setter calls, do not reach this object.
     */
    @SuppressWarnings("unused")
    private GiroExpressExceptionFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads the eleven arguments in a fixed order and throws IllegalArgumentException at the first
     * one that breaks a rule. For example, a bundle holding everything except nextResId gets past
     * headline, description and targetResId, then throws the "nextResId is missing" error. Seven
     * keys are required; targetResId, showSecondButton, showInformation and showInfoImage fall
     * back to 0 or false when absent.
     */
    @SuppressWarnings("unused")
    public static GiroExpressExceptionFragmentArgs fromBundle(Bundle bundle) {
        GiroExpressExceptionFragmentArgs __result = new GiroExpressExceptionFragmentArgs();
        // Sets the class loader on the bundle before any value is read, so that values unparcelled
        // from it are resolved with this class's loader.
        bundle.setClassLoader(GiroExpressExceptionFragmentArgs.class.getClassLoader());
        // The headline is looked up under a key fetched from StringTable, and the same key is used
        // for the containsKey check and for the map entry.
        String bundleKey = StringTable.get(10671);
        if (bundle.containsKey(bundleKey)) {
            String headline;
            headline = bundle.getString(bundleKey);
            // containsKey alone does not rule out null, because a bundle can hold a key mapped to
            // a null string, so the value itself is checked as well.
            if (headline == null) {
                throw new IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put(bundleKey, headline);
        } else {
            throw new IllegalArgumentException("Required argument \"headline\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("description")) {
            String description;
            description = bundle.getString("description");
            if (description == null) {
                throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("description", description);
        } else {
            throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
        }
        // getInt on a missing key would return 0 anyway, but the explicit branch stores the
        // documented default 0 so the map always has this key after reading.
        if (bundle.containsKey("targetResId")) {
            int targetResId;
            targetResId = bundle.getInt("targetResId");
            __result.arguments.put("targetResId", targetResId);
        } else {
            __result.arguments.put("targetResId", 0);
        }
        if (bundle.containsKey("nextResId")) {
            int nextResId;
            nextResId = bundle.getInt("nextResId");
            __result.arguments.put("nextResId", nextResId);
        } else {
            throw new IllegalArgumentException("Required argument \"nextResId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("showSecondButton")) {
            boolean showSecondButton;
            showSecondButton = bundle.getBoolean("showSecondButton");
            __result.arguments.put("showSecondButton", showSecondButton);
        } else {
            __result.arguments.put("showSecondButton", false);
        }
        if (bundle.containsKey("lottieResId")) {
            int lottieResId;
            lottieResId = bundle.getInt("lottieResId");
            __result.arguments.put("lottieResId", lottieResId);
        } else {
            throw new IllegalArgumentException("Required argument \"lottieResId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("buttonText")) {
            String buttonText;
            buttonText = bundle.getString("buttonText");
            if (buttonText == null) {
                throw new IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("buttonText", buttonText);
        } else {
            throw new IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue");
        }
        // Unlike headline, description and buttonText, this string is only required to be present;
        // a null value is stored as it is and later returned by getSecondButtonText.
        if (bundle.containsKey("secondButtonText")) {
            String secondButtonText;
            secondButtonText = bundle.getString("secondButtonText");
            __result.arguments.put("secondButtonText", secondButtonText);
        } else {
            throw new IllegalArgumentException("Required argument \"secondButtonText\" is missing and does not have an android:defaultValue");
        }
        // Like secondButtonText, informationText must be present but may be null.
        if (bundle.containsKey("informationText")) {
            String informationText;
            informationText = bundle.getString("informationText");
            __result.arguments.put("informationText", informationText);
        } else {
            throw new IllegalArgumentException("Required argument \"informationText\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("showInformation")) {
            boolean showInformation;
            showInformation = bundle.getBoolean("showInformation");
            __result.arguments.put("showInformation", showInformation);
        } else {
            __result.arguments.put("showInformation", false);
        }
        if (bundle.containsKey("showInfoImage")) {
            boolean showInfoImage;
            showInfoImage = bundle.getBoolean("showInfoImage");
            __result.arguments.put("showInfoImage", showInfoImage);
        } else {
            __result.arguments.put("showInfoImage", false);
        }
        // Once the method gets here, all eleven keys are present in the map, so every getter on
        // the result has a value to unbox.
        return __result;
    }

    /**
     * Follows the same order, required keys and defaults as fromBundle, but reads from a
     * SavedStateHandle. The headline key here is the literal "headline" rather than a StringTable
     * lookup.
     */
    @SuppressWarnings("unused")
    public static GiroExpressExceptionFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        GiroExpressExceptionFragmentArgs __result = new GiroExpressExceptionFragmentArgs();
        if (savedStateHandle.contains("headline")) {
            String headline;
            headline = savedStateHandle.get("headline");
            if (headline == null) {
                throw new IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("headline", headline);
        } else {
            throw new IllegalArgumentException("Required argument \"headline\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("description")) {
            String description;
            description = savedStateHandle.get("description");
            if (description == null) {
                throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("description", description);
        } else {
            throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("targetResId")) {
            int targetResId;
            // SavedStateHandle.get is generic, so assigning its result to an int unboxes it; a
            // stored null or a value of another type fails at this point instead of producing a
            // default.
            targetResId = savedStateHandle.get("targetResId");
            __result.arguments.put("targetResId", targetResId);
        } else {
            __result.arguments.put("targetResId", 0);
        }
        if (savedStateHandle.contains("nextResId")) {
            int nextResId;
            nextResId = savedStateHandle.get("nextResId");
            __result.arguments.put("nextResId", nextResId);
        } else {
            throw new IllegalArgumentException("Required argument \"nextResId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("showSecondButton")) {
            boolean showSecondButton;
            // The boolean reads unbox in the same way as the int reads, so a null stored under
            // this key throws rather than becoming false.
            showSecondButton = savedStateHandle.get("showSecondButton");
            __result.arguments.put("showSecondButton", showSecondButton);
        } else {
            __result.arguments.put("showSecondButton", false);
        }
        if (savedStateHandle.contains("lottieResId")) {
            int lottieResId;
            lottieResId = savedStateHandle.get("lottieResId");
            __result.arguments.put("lottieResId", lottieResId);
        } else {
            throw new IllegalArgumentException("Required argument \"lottieResId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("buttonText")) {
            String buttonText;
            buttonText = savedStateHandle.get("buttonText");
            if (buttonText == null) {
                throw new IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("buttonText", buttonText);
        } else {
            throw new IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("secondButtonText")) {
            String secondButtonText;
            secondButtonText = savedStateHandle.get("secondButtonText");
            __result.arguments.put("secondButtonText", secondButtonText);
        } else {
            throw new IllegalArgumentException("Required argument \"secondButtonText\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("informationText")) {
            String informationText;
            informationText = savedStateHandle.get("informationText");
            __result.arguments.put("informationText", informationText);
        } else {
            throw new IllegalArgumentException("Required argument \"informationText\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("showInformation")) {
            boolean showInformation;
            showInformation = savedStateHandle.get("showInformation");
            __result.arguments.put("showInformation", showInformation);
        } else {
            __result.arguments.put("showInformation", false);
        }
        if (savedStateHandle.contains("showInfoImage")) {
            boolean showInfoImage;
            showInfoImage = savedStateHandle.get("showInfoImage");
            __result.arguments.put("showInfoImage", showInfoImage);
        } else {
            __result.arguments.put("showInfoImage", false);
        }
        return __result;
    }

    /**
     * The getters do not check for absent keys. The String getters return null for a missing key,
     * while the int and boolean getters unbox the value and need the key to be present.
     */
    @SuppressWarnings("unused")
    public String getHeadline() {
        return (String) arguments.get("headline");
    }

    @SuppressWarnings("unused")
    public String getDescription() {
        return (String) arguments.get("description");
    }

    /**
     * The cast unboxes an Integer. The readers above put this key in on every path, using 0 when
     * it is absent from the source.
     */
    @SuppressWarnings("unused")
    public int getTargetResId() {
        return (int) arguments.get("targetResId");
    }

    @SuppressWarnings("unused")
    public int getNextResId() {
        return (int) arguments.get("nextResId");
    }

    @SuppressWarnings("unused")
    public boolean getShowSecondButton() {
        return (boolean) arguments.get("showSecondButton");
    }

    @SuppressWarnings("unused")
    public int getLottieResId() {
        return (int) arguments.get("lottieResId");
    }

    @SuppressWarnings("unused")
    public String getButtonText() {
        return (String) arguments.get("buttonText");
    }

    @SuppressWarnings("unused")
    public String getSecondButtonText() {
        return (String) arguments.get("secondButtonText");
    }

    @SuppressWarnings("unused")
    public String getInformationText() {
        return (String) arguments.get("informationText");
    }

    @SuppressWarnings("unused")
    public boolean getShowInformation() {
        return (boolean) arguments.get("showInformation");
    }

    @SuppressWarnings("unused")
    public boolean getShowInfoImage() {
        return (boolean) arguments.get("showInfoImage");
    }

    /**
     * Writes the required keys only when they are present in the map. The four optional keys are
     * written in every case, using 0 or false when they are absent, so a bundle produced here can
     * be read back by fromBundle as long as the required keys were set.
     */
    @SuppressWarnings("unused")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("headline")) {
            __result.putString("headline", (String) arguments.get("headline"));
        }
        if (arguments.containsKey("description")) {
            __result.putString("description", (String) arguments.get("description"));
        }
        // The else branch matters for instances whose map lacks this key, such as one built from
        // the seven-argument Builder constructor without calling setTargetResId.
        if (arguments.containsKey("targetResId")) {
            __result.putInt("targetResId", (int) arguments.get("targetResId"));
        } else {
            __result.putInt("targetResId", 0);
        }
        // There is no else here: nextResId is required, so an absent value is left out rather than
        // invented, and fromBundle would then reject the bundle.
        if (arguments.containsKey("nextResId")) {
            __result.putInt("nextResId", (int) arguments.get("nextResId"));
        }
        if (arguments.containsKey("showSecondButton")) {
            __result.putBoolean("showSecondButton", (boolean) arguments.get("showSecondButton"));
        } else {
            __result.putBoolean("showSecondButton", false);
        }
        if (arguments.containsKey("lottieResId")) {
            __result.putInt("lottieResId", (int) arguments.get("lottieResId"));
        }
        if (arguments.containsKey("buttonText")) {
            __result.putString("buttonText", (String) arguments.get("buttonText"));
        }
        if (arguments.containsKey("secondButtonText")) {
            __result.putString("secondButtonText", (String) arguments.get("secondButtonText"));
        }
        if (arguments.containsKey("informationText")) {
            __result.putString("informationText", (String) arguments.get("informationText"));
        }
        if (arguments.containsKey("showInformation")) {
            __result.putBoolean("showInformation", (boolean) arguments.get("showInformation"));
        } else {
            __result.putBoolean("showInformation", false);
        }
        if (arguments.containsKey("showInfoImage")) {
            __result.putBoolean("showInfoImage", (boolean) arguments.get("showInfoImage"));
        } else {
            __result.putBoolean("showInfoImage", false);
        }
        return __result;
    }

    /**
     * Mirrors toBundle key for key, including the writes of default values, but stores the values
     * in a new SavedStateHandle so they can be read back with fromSavedStateHandle.
     */
    @SuppressWarnings("unused")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("headline")) {
            __result.set("headline", (String) arguments.get("headline"));
        }
        if (arguments.containsKey("description")) {
            __result.set("description", (String) arguments.get("description"));
        }
        if (arguments.containsKey("targetResId")) {
            __result.set("targetResId", (int) arguments.get("targetResId"));
        } else {
            __result.set("targetResId", 0);
        }
        if (arguments.containsKey("nextResId")) {
            __result.set("nextResId", (int) arguments.get("nextResId"));
        }
        if (arguments.containsKey("showSecondButton")) {
            __result.set("showSecondButton", (boolean) arguments.get("showSecondButton"));
        } else {
            __result.set("showSecondButton", false);
        }
        if (arguments.containsKey("lottieResId")) {
            __result.set("lottieResId", (int) arguments.get("lottieResId"));
        }
        if (arguments.containsKey("buttonText")) {
            __result.set("buttonText", (String) arguments.get("buttonText"));
        }
        if (arguments.containsKey("secondButtonText")) {
            __result.set("secondButtonText", (String) arguments.get("secondButtonText"));
        }
        if (arguments.containsKey("informationText")) {
            __result.set("informationText", (String) arguments.get("informationText"));
        }
        if (arguments.containsKey("showInformation")) {
            __result.set("showInformation", (boolean) arguments.get("showInformation"));
        } else {
            __result.set("showInformation", false);
        }
        if (arguments.containsKey("showInfoImage")) {
            __result.set("showInfoImage", (boolean) arguments.get("showInfoImage"));
        } else {
            __result.set("showInfoImage", false);
        }
        return __result;
    }

    /**
     * Compares key presence before values for each argument, so an instance lacking a key differs
     * from one holding it, even when both would print the same value. The string fields are
     * compared null-safely; the int and boolean fields are compared after unboxing through the
     * getters.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GiroExpressExceptionFragmentArgs that = (GiroExpressExceptionFragmentArgs) object;
        // The presence check comes first, so the value comparison below runs only when both maps
        // agree on whether the key exists.
        if (arguments.containsKey("headline") != that.arguments.containsKey("headline")) {
            return false;
        }
        // If this headline is null, the two are equal only when the other headline is also null;
        // otherwise String.equals decides.
        if (getHeadline() != null ? !getHeadline().equals(that.getHeadline()) : that.getHeadline() != null) {
            return false;
        }
        if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
            return false;
        }
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
            return false;
        }
        if (arguments.containsKey("targetResId") != that.arguments.containsKey("targetResId")) {
            return false;
        }
        if (getTargetResId() != that.getTargetResId()) {
            return false;
        }
        if (arguments.containsKey("nextResId") != that.arguments.containsKey("nextResId")) {
            return false;
        }
        if (getNextResId() != that.getNextResId()) {
            return false;
        }
        if (arguments.containsKey("showSecondButton") != that.arguments.containsKey("showSecondButton")) {
            return false;
        }
        if (getShowSecondButton() != that.getShowSecondButton()) {
            return false;
        }
        if (arguments.containsKey("lottieResId") != that.arguments.containsKey("lottieResId")) {
            return false;
        }
        if (getLottieResId() != that.getLottieResId()) {
            return false;
        }
        if (arguments.containsKey("buttonText") != that.arguments.containsKey("buttonText")) {
            return false;
        }
        if (getButtonText() != null ? !getButtonText().equals(that.getButtonText()) : that.getButtonText() != null) {
            return false;
        }
        if (arguments.containsKey("secondButtonText") != that.arguments.containsKey("secondButtonText")) {
            return false;
        }
        if (getSecondButtonText() != null ? !getSecondButtonText().equals(that.getSecondButtonText()) : that.getSecondButtonText() != null) {
            return false;
        }
        if (arguments.containsKey("informationText") != that.arguments.containsKey("informationText")) {
            return false;
        }
        if (getInformationText() != null ? !getInformationText().equals(that.getInformationText()) : that.getInformationText() != null) {
            return false;
        }
        if (arguments.containsKey("showInformation") != that.arguments.containsKey("showInformation")) {
            return false;
        }
        if (getShowInformation() != that.getShowInformation()) {
            return false;
        }
        if (arguments.containsKey("showInfoImage") != that.arguments.containsKey("showInfoImage")) {
            return false;
        }
        if (getShowInfoImage() != that.getShowInfoImage()) {
            return false;
        }
        return true;
    }

    /**
     * Combines the eleven values with the usual multiply-by-31 scheme in a fixed order, so
     * reordering the lines would change every hash. Null strings and false contribute 0, and true
     * contributes 1. Overflow simply wraps in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, after the headline step result is 31 + h, and after the description
        // step it is 31 * (31 + h) + d = 961 + 31h + d, where h and d are the two string hashes.
        result = 31 * result + (getHeadline() != null ? getHeadline().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + getTargetResId();
        result = 31 * result + getNextResId();
        result = 31 * result + (getShowSecondButton() ? 1 : 0);
        result = 31 * result + getLottieResId();
        result = 31 * result + (getButtonText() != null ? getButtonText().hashCode() : 0);
        result = 31 * result + (getSecondButtonText() != null ? getSecondButtonText().hashCode() : 0);
        result = 31 * result + (getInformationText() != null ? getInformationText().hashCode() : 0);
        result = 31 * result + (getShowInformation() ? 1 : 0);
        result = 31 * result + (getShowInfoImage() ? 1 : 0);
        return result;
    }

    /**
     * Builds the text through the getters, so null strings print as "null" and every int and
     * boolean key must be present for the call to succeed.
     */
    @Override
    @NonNull
    public String toString() {
        return "GiroExpressExceptionFragmentArgs{" +
                "headline=" + getHeadline() +
                ", description=" + getDescription() +
                ", targetResId=" + getTargetResId() +
                ", nextResId=" + getNextResId() +
                ", showSecondButton=" + getShowSecondButton() +
                ", lottieResId=" + getLottieResId() +
                ", buttonText=" + getButtonText() +
                ", secondButtonText=" + getSecondButtonText() +
                ", informationText=" + getInformationText() +
                ", showInformation=" + getShowInformation() +
                ", showInfoImage=" + getShowInfoImage() +
                "}";
    }

    /**
     * Mutable companion that fills its own argument map through chained setters. Each setter
     * returns this, so calls can be chained before build().
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        /**
         * Separate from the map of any instance it was created from or later builds; build()
         * copies it into the new instance.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Copies every entry of an existing instance, so setters can change selected arguments
         * without touching the original object.
         */
        public Builder(GiroExpressExceptionFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Takes the seven arguments that the readers treat as required. Three of them, headline,
         * description and buttonText, are checked for null here. secondButtonText and
         * informationText may be null, and the int parameters need no check.
         */
        @SuppressWarnings("unused")
        public Builder(String headline, String description, int nextResId, int lottieResId, String buttonText, String secondButtonText, String informationText) {
            if (headline == null) {
                throw new IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.");
            }
            // The headline entry goes under a key fetched from StringTable, while setHeadline and
            // the Builder getters use the literal "headline".
            this.arguments.put(StringTable.get(17974), headline);
            if (description == null) {
                throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("description", description);
            // Primitive parameters are autoboxed to Integer here, matching the (int) casts in the
            // getters.
            this.arguments.put("nextResId", nextResId);
            this.arguments.put("lottieResId", lottieResId);
            if (buttonText == null) {
                throw new IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("buttonText", buttonText);
            this.arguments.put("secondButtonText", secondButtonText);
            this.arguments.put("informationText", informationText);
        }

        /**
         * Returns an instance holding a copy of the builder's current map, so further setter calls
         * affect only instances built after them.
         */
        @SuppressWarnings("unused")
        @NonNull
        public GiroExpressExceptionFragmentArgs build() {
            GiroExpressExceptionFragmentArgs result = new GiroExpressExceptionFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unused")
        @NonNull
        public Builder setHeadline(@NonNull String headline) {
            if (headline == null) {
                throw new IllegalArgumentException("Argument \"headline\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("headline", headline);
            return this;
        }

        @SuppressWarnings("unused")
        @NonNull
        public Builder setDescription(@NonNull String description) {
            if (description == null) {
                throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("description", description);
            return this;
        }

        @SuppressWarnings("unused")
        @NonNull
        public Builder setTargetResId(int targetResId) {
            // Overwrites the value, so calling this setter twice keeps only the last one.
            this.arguments.put("targetResId", targetResId);
            return this;
        }

        @SuppressWarnings("unused")
        @NonNull
        public Builder setNextResId(int nextResId) {
            this.arguments.put("nextResId", nextResId);
            return this;
        }

        @SuppressWarnings("unused")
        @NonNull
        public Builder setShowSecondButton(boolean showSecondButton) {
            this.arguments.put("showSecondButton", showSecondButton);
            return this;
        }

        @SuppressWarnings("unused")
        @NonNull
        public Builder setLottieResId(int lottieResId) {
            this.arguments.put("lottieResId", lottieResId);
            return this;
        }

        @SuppressWarnings("unused")
        @NonNull
        public Builder setButtonText(@NonNull String buttonText) {
            if (buttonText == null) {
                throw new IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("buttonText", buttonText);
            return this;
        }

        /**
         * Accepts null without complaint, consistent with the constructor and the readers, which
         * only require this key to be present.
         */
        @SuppressWarnings("unused")
        @NonNull
        public Builder setSecondButtonText(String secondButtonText) {
            this.arguments.put("secondButtonText", secondButtonText);
            return this;
        }

        /**
         * Also accepts null, matching how informationText is read from a bundle or a
         * SavedStateHandle.
         */
        @SuppressWarnings("unused")
        @NonNull
        public Builder setInformationText(String informationText) {
            this.arguments.put("informationText", informationText);
            return this;
        }

        @SuppressWarnings("unused")
        @NonNull
        public Builder setShowInformation(boolean showInformation) {
            this.arguments.put("showInformation", showInformation);
            return this;
        }

        @SuppressWarnings("unused")
        @NonNull
        public Builder setShowInfoImage(boolean showInfoImage) {
            this.arguments.put("showInfoImage", showInfoImage);
            return this;
        }

        /**
         * The Builder getters read the builder's current, unbuilt map. The int and boolean getters
         * unbox, so they need the key to have been set, either by the constructor or by a setter.
         */
        @SuppressWarnings("unused")
        public String getHeadline() {
            return (String) arguments.get("headline");
        }

        @SuppressWarnings("unused")
        public String getDescription() {
            return (String) arguments.get("description");
        }

        @SuppressWarnings("unused")
        public int getTargetResId() {
            return (int) arguments.get("targetResId");
        }

        @SuppressWarnings("unused")
        public int getNextResId() {
            return (int) arguments.get("nextResId");
        }

        @SuppressWarnings("unused")
        public boolean getShowSecondButton() {
            return (boolean) arguments.get("showSecondButton");
        }

        @SuppressWarnings("unused")
        public int getLottieResId() {
            return (int) arguments.get("lottieResId");
        }

        @SuppressWarnings("unused")
        public String getButtonText() {
            return (String) arguments.get("buttonText");
        }

        @SuppressWarnings("unused")
        public String getSecondButtonText() {
            return (String) arguments.get("secondButtonText");
        }

        @SuppressWarnings("unused")
        public String getInformationText() {
            return (String) arguments.get("informationText");
        }

        @SuppressWarnings("unused")
        public boolean getShowInformation() {
            return (boolean) arguments.get("showInformation");
        }

        @SuppressWarnings("unused")
        public boolean getShowInfoImage() {
            return (boolean) arguments.get("showInfoImage");
        }
    }
}
