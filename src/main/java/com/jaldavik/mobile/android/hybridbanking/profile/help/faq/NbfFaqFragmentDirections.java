/*
 * Builds the navigation action that leads from the FAQ list to the FAQ details screen. The static
 * factory returns an action whose private map starts empty, and chained setTitle and setContent
 * calls fill it while rejecting null. Through the NavDirections interface, getActionId supplies
 * the action's resource id and getArguments supplies a Bundle that always carries both title and
 * content, with "" for any value that was not set.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.faq;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

import java.util.HashMap;

import app.strings.StringTable;

public class NbfFaqFragmentDirections {

    public static ActionNbfFaqFragmentToNbfFaqDetailsFragment actionNbfFaqFragmentToNbfFaqDetailsFragment() {
        return new ActionNbfFaqFragmentToNbfFaqDetailsFragment();
    }

    /**
     * Private so the class serves only as a holder of the static factory.
     */
    private NbfFaqFragmentDirections() {
    }

    public static class ActionNbfFaqFragmentToNbfFaqDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionNbfFaqFragmentToNbfFaqDetailsFragment() {
        }

        /**
         * Returns this so calls can chain. A null title throws IllegalArgumentException before the
         * map is touched.
         */
        public ActionNbfFaqFragmentToNbfFaqDetailsFragment setTitle(String title) {
            if (title != null) {
                this.arguments.put("title", title);
                return this;
            }
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }

        public ActionNbfFaqFragmentToNbfFaqDetailsFragment setContent(String content) {
            if (content != null) {
                this.arguments.put("content", content);
                return this;
            }
            throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
        }

        /**
         * Missing entries become empty strings. For example, an action given only setContent("x")
         * yields title "" and content "x".
         */
        public Bundle getArguments() {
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

        public int getActionId() {
            return R.id.action_nbfFaqFragment_to_nbfFaqDetailsFragment;
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        public String getContent() {
            return (String) this.arguments.get("content");
        }

        public boolean equals(Object obj) {
            String contentKey = "content";
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionNbfFaqFragmentToNbfFaqDetailsFragment actionNbfFaqFragmentToNbfFaqDetailsFragment = (ActionNbfFaqFragmentToNbfFaqDetailsFragment) obj;
            // Presence is checked under the key that StringTable.get(644) returns.
            String key = StringTable.get(644);
            if (this.arguments.containsKey(key) != actionNbfFaqFragmentToNbfFaqDetailsFragment.arguments.containsKey(key)) {
                return false;
            }
            if (getTitle() == null ? actionNbfFaqFragmentToNbfFaqDetailsFragment.getTitle() != null : !getTitle().equals(actionNbfFaqFragmentToNbfFaqDetailsFragment.getTitle())) {
                return false;
            }
            if (this.arguments.containsKey(contentKey) != actionNbfFaqFragmentToNbfFaqDetailsFragment.arguments.containsKey(contentKey)) {
                return false;
            }
            // Matching content still requires the same action id. Since getActionId returns a
            // constant, objects of the same class always pass this last check.
            if (getContent() == null ? actionNbfFaqFragmentToNbfFaqDetailsFragment.getContent() == null : getContent().equals(actionNbfFaqFragmentToNbfFaqDetailsFragment.getContent())) {
                return getActionId() == actionNbfFaqFragmentToNbfFaqDetailsFragment.getActionId();
            }
            return false;
        }

        public int hashCode() {
            int result;
            int contentHash = 0;
            int hashCode = ((getTitle() != null ? getTitle().hashCode() : 0) + 31) * 31;
            if (getContent() != null) {
                contentHash = getContent().hashCode();
            }
            // Extends the argument hash with the action id. With title and content unset this is
            // 961 * 31 + id = 29791 + id.
            result = ((hashCode + contentHash) * 31) + getActionId();
            return result;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ActionNbfFaqFragmentToNbfFaqDetailsFragment(actionId=");
            sb.append(getActionId());
            sb.append("){");
            sb.append("title=");
            sb.append(getTitle());
            sb.append(", ");
            sb.append("content");
            sb.append("=");
            sb.append(getContent());
            sb.append("}");
            return sb.toString();
        }
    }
}
