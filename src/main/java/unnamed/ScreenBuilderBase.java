/*
 * Holds a platform Fragment, an androidx Fragment or a Context, and works out a Context from it on
 * every call. That Context is used to create settings entries, to format texts and to show errors
 * as toasts. The static and instance setters find an entry by key in a PreferenceScreen and change
 * its summary, checked state, enabled state or list index. They do nothing when the key is missing
 * or the entry has another type.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.widget.Toast;

/**
 * Builds the entries of an older settings screen (categories, plain, text, list and action
 * entries) for the fragment or context it is made for, and shows its errors.
 */
public class ScreenBuilderBase {

	private final Object owner;

	protected ScreenBuilderBase(final Object fragmentOrContext) {
		this.owner = fragmentOrContext;
	}

	/**
	 * For a fragment, the activity is read at call time, so it is null before the fragment is
	 * attached or after it is detached. Any other owner is cast to Context, which throws
	 * ClassCastException if it is not one.
	 */
	public Context getContext() {
		if (owner instanceof Fragment) {
			return ((Fragment) owner).getActivity();
		}
		if (owner instanceof androidx.fragment.app.Fragment) {
			return ((androidx.fragment.app.Fragment) owner).getActivity();
		}
		return (Context) owner;
	}

	public String getString(final int resId) {
		return getContext().getString(resId);
	}

	/** The text of {@code resId} with the allowed range filled in. */
	public String getRangeMessage(final int resId, final long min, final long max) {
		// String.format uses the default locale, and the text needs two long placeholders. For
		// example, "between %d and %d" with 1 and 99 gives "between 1 and 99".
		return String.format(getString(resId), min, max);
	}

	public void showError(final String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
	}

	public PreferenceCategory createCategory(final int titleId) {
		final PreferenceCategory category = new PreferenceCategory(getContext());
		category.setTitle(titleId);
		return category;
	}

	/**
	 * The title is boxed so that null can mean no title; the entry is then left untitled.
	 */
	public Preference createPreference(final Integer titleId) {
		final Preference preference = new Preference(getContext());
		if (titleId != null) {
			preference.setTitle(titleId);
		}
		return preference;
	}

	public EditTextPreference createEditTextPreference(final int titleId) {
		final EditTextPreference preference = new EditTextPreference(getContext());
		preference.setTitle(titleId);
		preference.setDialogTitle(titleId);
		return preference;
	}

	public ListPreference createListPreference(final int titleId) {
		final ListPreference preference = new ListPreference(getContext());
		preference.setTitle(titleId);
		preference.setDialogTitle(titleId);
		return preference;
	}

	/** An entry that does something when tapped and keeps no value. */
	public Preference createActionPreference(final int titleId) {
		final Preference preference = createPreference(titleId);
		// The entry is not persistent, so tapping it writes nothing to the shared preferences.
		preference.setPersistent(false);
		return preference;
	}

	public CheckBoxPreference createCheckBox(final int titleId) {
		final CheckBoxPreference preference = new CheckBoxPreference(getContext());
		preference.setTitle(titleId);
		// The checkbox state is not saved; callers set it through setChecked.
		preference.setPersistent(false);
		return preference;
	}

	/** The text of {@code resId} with the arguments filled in. */
	public String formatString(final int resId, final Object... args) {
		// Context.getString fills the arguments using the context's locale, not the default locale
		// that getRangeMessage uses.
		return getContext().getString(resId, args);
	}

	public void setSummary(final PreferenceScreen screen, final String key, final String summary) {
		setPreferenceSummary(screen, key, summary);
	}

	public void setChecked(final PreferenceScreen screen, final String key, final boolean checked) {
		// The value is applied only when the key names a TwoStatePreference, such as a checkbox or
		// switch. Missing keys and other types are ignored.
		final Preference preference = screen.findPreference(key);
		if (preference instanceof TwoStatePreference) {
			((TwoStatePreference) preference).setChecked(checked);
		}
	}

	public void setEnabled(final PreferenceScreen screen, final String key, final boolean enabled) {
		final Preference preference = screen.findPreference(key);
		if (preference != null) {
			preference.setEnabled(enabled);
		}
	}

	public static void setPreferenceSummary(final PreferenceScreen screen, final String key, final String summary) {
		final Preference preference = screen.findPreference(key);
		if (preference != null) {
			preference.setSummary(summary);
		}
	}

	public static void setPreferenceValueIndex(final PreferenceScreen screen, final String key, final int index) {
		// The index is applied only inside the entry values. With three values, 0 to 2 are set,
		// while -1 or 3 leave the list unchanged.
		final Preference preference = screen.findPreference(key);
		if (preference instanceof ListPreference && index >= 0
				&& index < ((ListPreference) preference).getEntryValues().length) {
			((ListPreference) preference).setValueIndex(index);
		}
	}
}
