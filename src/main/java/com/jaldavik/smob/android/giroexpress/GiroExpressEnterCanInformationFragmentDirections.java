/*
 * Defines the navigation actions from the CAN information screen. One leads to the CAN entry
 * screen and carries a required "can" string. The other leads to a bottom sheet and carries an
 * array of ImageInfoGraphic and a description. Each static factory calls a private constructor
 * that rejects null for every argument. The setters enforce the same rule, and getArguments copies
 * the stored entries into the Bundle that the navigation controller reads.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

import java.util.Arrays;
import java.util.HashMap;

import app.strings.StringTable;

public class GiroExpressEnterCanInformationFragmentDirections {
    private GiroExpressEnterCanInformationFragmentDirections() {
    }

    /**
     * Throws IllegalArgumentException for a null value because the constructor checks it.
     */
    public static ActionGiroExpressEnterCanInformationToGiroExpressEnterCanFragment actionGiroExpressEnterCanInformationToGiroExpressEnterCanFragment(String str) {
        return new ActionGiroExpressEnterCanInformationToGiroExpressEnterCanFragment(str);
    }

    /**
     * Both arguments are required; the images array is checked before the description.
     */
    public static ActionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment actionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment(ImageInfoGraphic[] imageInfoGraphicArr, String str) {
        return new ActionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment(imageInfoGraphicArr, str);
    }

    public static class ActionGiroExpressEnterCanInformationToGiroExpressEnterCanFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The value is stored under a key taken from StringTable; the getter and the Bundle use
         * the literal "can".
         */
        private ActionGiroExpressEnterCanInformationToGiroExpressEnterCanFragment(String str) {
            if (str != null) {
                this.arguments.put(StringTable.get(17931), str);
                return;
            }
            throw new IllegalArgumentException("Argument \"can\" is marked as non-null but was passed a null value.");
        }

        /**
         * Replaces the stored value in place and returns this for chaining; null is rejected.
         */
        public ActionGiroExpressEnterCanInformationToGiroExpressEnterCanFragment setCan(String str) {
            if (str != null) {
                this.arguments.put("can", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"can\" is marked as non-null but was passed a null value.");
        }

        @Override
        public Bundle getArguments() {
            // Copies the value only when the key is present, so no "can" entry is written
            // otherwise.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("can")) {
                bundle.putString("can", (String) this.arguments.get("can"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_giroExpressEnterCanInformation_to_giroExpressEnterCanFragment;
        }

        public String getCan() {
            return (String) this.arguments.get("can");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionGiroExpressEnterCanInformationToGiroExpressEnterCanFragment giroExpressEnterCanInformationToGiroExpressEnterCanFragment = (ActionGiroExpressEnterCanInformationToGiroExpressEnterCanFragment) obj;
            if (this.arguments.containsKey("can") != giroExpressEnterCanInformationToGiroExpressEnterCanFragment.arguments.containsKey("can")) {
                return false;
            }
            if (getCan() != null) {
                if (!getCan().equals(giroExpressEnterCanInformationToGiroExpressEnterCanFragment.getCan())) {
                    return false;
                }
            } else if (giroExpressEnterCanInformationToGiroExpressEnterCanFragment.getCan() != null) {
                return false;
            }
            // Matching arguments alone do not make two actions equal; action ids must also agree.
            if (getActionId() == giroExpressEnterCanInformationToGiroExpressEnterCanFragment.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i;
            if (getCan() != null) {
                i = getCan().hashCode();
            } else {
                i = 0;
            }
            // Example: a null value gives (0 + 31) * 31 + actionId = 961 + actionId.
            return ((i + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ActionGiroExpressEnterCanInformationToGiroExpressEnterCanFragment");
            sb.append("(");
            sb.append("actionId=");
            sb.append(getActionId());
            sb.append("){");
            sb.append("can=");
            sb.append(getCan());
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Action to the bottom sheet showing images and text; both are kept in one map keyed by
     * argument name.
     */
    public static class ActionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * A null array throws before the description is looked at, so the images message is
         * reported first when both are null.
         */
        private ActionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment(ImageInfoGraphic[] imageInfoGraphicArr, String str) {
            if (imageInfoGraphicArr != null) {
                this.arguments.put(StringTable.get(17442), imageInfoGraphicArr);
                if (str != null) {
                    this.arguments.put("description", str);
                    return;
                }
                throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.");
        }

        /**
         * Stores the caller's array reference, so later changes to that array are visible here.
         */
        public ActionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment setImages(ImageInfoGraphic[] imageInfoGraphicArr) {
            if (imageInfoGraphicArr != null) {
                this.arguments.put("images", imageInfoGraphicArr);
                return this;
            }
            throw new IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.");
        }

        public ActionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment setDescription(String str) {
            if (str != null) {
                this.arguments.put("description", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // putParcelableArray requires ImageInfoGraphic to be Parcelable; the array goes into
            // the Bundle under "images".
            if (this.arguments.containsKey("images")) {
                bundle.putParcelableArray("images", (ImageInfoGraphic[]) this.arguments.get("images"));
            }
            if (this.arguments.containsKey("description")) {
                bundle.putString("description", (String) this.arguments.get("description"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_giroExpressEnterCanInformation_to_defaultTextImageBottomSheetFragment;
        }

        public ImageInfoGraphic[] getImages() {
            return (ImageInfoGraphic[]) this.arguments.get("images");
        }

        public String getDescription() {
            return (String) this.arguments.get("description");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment giroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment = (ActionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment) obj;
            if (this.arguments.containsKey("images") != giroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment.arguments.containsKey("images")) {
                return false;
            }
            if (getImages() != null) {
                // Arrays use Object.equals, so two actions equal only when they hold the very same
                // array instance.
                if (!getImages().equals(giroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment.getImages())) {
                    return false;
                }
            } else if (giroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment.getImages() != null) {
                return false;
            }
            if (this.arguments.containsKey("description") != giroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment.arguments.containsKey("description")) {
                return false;
            }
            if (getDescription() != null) {
                if (!getDescription().equals(giroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment.getDescription())) {
                    return false;
                }
            } else if (giroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment.getDescription() != null) {
                return false;
            }
            if (getActionId() == giroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i;
            // Arrays.hashCode hashes element by element and returns 0 for a null array.
            int hashCode = Arrays.hashCode(getImages());
            int i2 = 0;
            if (getDescription() != null) {
                i = getDescription().hashCode();
            } else {
                i = 0;
            }
            // Example with a null array and null description: (0 + (0 + 31) * 31) * 31 = 29791,
            // and the action id is added after.
            int i3 = (i + ((hashCode + 31) * 31)) * 31;
            // Adding getActionId directly would give the same sum, since a zero id contributes
            // zero either way.
            if (getActionId() != 0) {
                i2 = getActionId();
            }
            return i3 + i2;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ActionGiroExpressEnterCanInformationToDefaultTextImageBottomSheetFragment");
            sb.append("(");
            sb.append("actionId=");
            sb.append(getActionId());
            sb.append("){");
            sb.append("images=");
            // Appends the array's default Object.toString form, not its elements.
            sb.append(getImages());
            sb.append(", ");
            sb.append("description=");
            sb.append(getDescription());
            sb.append("}");
            return sb.toString();
        }
    }
}
