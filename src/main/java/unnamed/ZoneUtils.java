package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input field helpers of the older smob screens.
 */
public final class ZoneUtils {

	private ZoneUtils() {
	}

	/** The stored accounts allow geo-blocking (card settings by country). */
	public static boolean isZoneEnabled() {
		return com.jaldavik.smob.android.geoblocking.GeoBlockingClass.isGeoblockingAllowed();
	}

	/** The geo-blocking settings can be reached now (allowed, and the bank is online). */
	public static boolean isZoneAvailable() throws BankingException {
		return isZoneEnabled() && BankingState.isOnline();
	}

	/** Adds the filter to those the field has. */
	public static void addFilter(final EditText field, final InputFilter filter) {
		final InputFilter[] filters = field.getFilters();
		final InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
		all[filters.length] = filter;
		field.setFilters(all);
	}

	/** Readies the field for input on the screen: focused, the cursor behind its text. */
	public static void prepareInput(final EditText field, final Activity activity) {
		field.setSelection(field.getText().length());
		field.requestFocus();
	}

	/** Opens the keyboard for the field (focused first). */
	public static void showKeyboard(final View view, final Context context) {
		view.requestFocus();
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideKeyboard(final View view, final Context context) {
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
