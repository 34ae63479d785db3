package com.jaldavik.smob.android.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

/**
 * Hilfsfunktionen für Activities
 */
public final class UIUtils {

	private static final String TAG = LogUtils.getLogTag(UIUtils.class);

	/**
	 * Hilfsklasse
	 */
	private UIUtils() {
		super();
	}

	/**
	 * Tastatur anzeigen
	 * 
	 * @param textView
	 * @param context
	 */
	public static void showKeyboard(final TextView textView, final Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED keeps the keyboard open until it is closed explicitly. The
			// HIDE_IMPLICIT_ONLY flag used in hideKeyboard does not close a keyboard opened this
			// way.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
					InputMethodManager.HIDE_IMPLICIT_ONLY);
			imm.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
		} catch (Throwable t) {
			// Die MethodManager Ausnahmen sind Gerätespezifisch und können so
			// nicht Abgefangen werden daher ein catch all
		}
	}

	/**
	 * Keyboard verstecken
	 */
	public static void hideKeyboard(final View inputView,
									final Context context) {
		try {
			final InputMethodManager inputMethodManager = (InputMethodManager) context
					.getSystemService(StringTable.get(17079));
			// HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly.
			inputMethodManager.hideSoftInputFromWindow(inputView
					.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
		} catch (Throwable t) {
			// Die MethodManager Ausnahmen sind Gerätespezifisch und können so
			// nicht Abgefangen werden daher Try Catch
		}
	}

	/**
	 * Keyboard verstecken (Fragment)
	 */
	public static void hideKeyboardInFragment(final View inputView,
											  final Context context) {
		try {
			final InputMethodManager inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Flag 0 puts no restriction on hiding, unlike HIDE_IMPLICIT_ONLY in hideKeyboard.
			inputMethodManager.hideSoftInputFromWindow(inputView
					.getWindowToken(), 0);
		} catch (Throwable t) {
			// Die MethodManager Ausnahmen sind Gerätespezifisch und können so
			// nicht Abgefangen werden daher ein catch all
		}
	}

	/**
	 * Maps an Ertragstyp to the account icon. Every unlisted type, including 1, 18 and 19, falls
	 * back to the giro icon, while getKontoartTitle gives 18 and 19 their own titles.
	 */
	public static int getKontoartIconDrawable(final int ertragstyp) {
		final int resourceId;
		switch (ertragstyp) {
		// Sparkonto
		case 3:
			resourceId = R.drawable.icon_sparkonto;
			break;
		// Festgeldkonto
		case 4:
			resourceId = R.drawable.icon_festgeldkonto;
			break;
		// Depotkonto
		case 5:
			resourceId = R.drawable.icon_depotkonto;
			break;
		// Darlehenskonto
		case 6:
			resourceId = R.drawable.icon_darlehen;
			break;
		// Kreditkartenkonto
		case 7:
			resourceId = R.drawable.icon_kreditkarte;
			break;
		// Bausparen
		case 10:
			resourceId = R.drawable.icon_bausparen;
			break;
		default:
			resourceId = R.drawable.icon_girokonto;
			break;
		}
		return resourceId;
	}

	/**
	 * Welchen Kontonamen soll zur Ertragsart angezeigt werden
	 *
	 * @param ertragstyp
	 * @return
	 */
	public static int getKontoartTitle(final int ertragstyp) {
		final int title;
		// Types 10 and 19 share the Bauspar title and 3 and 18 the Spar title. Any unlisted type
		// shows the unknown title.
		if (ertragstyp == 1) {
			title = R.string.konto_type_giro;
		} else if (ertragstyp == 10 || ertragstyp == 19) {
			title = R.string.konto_type_bauspar;
		} else if (ertragstyp == 36) {
			title = R.string.konto_type_versicherung;
		} else if (ertragstyp == 3 || ertragstyp == 18) {
			title = R.string.konto_type_spar;
		} else if (ertragstyp == 4) {
			title = R.string.konto_type_festgeld;
		} else if (ertragstyp == 5) {
			title = R.string.konto_type_depot;
		} else if (ertragstyp == 6) {
			title = R.string.konto_type_darlehen;
		} else if (ertragstyp == 7) {
			title = R.string.konto_type_kreditkarte;
		} else if (ertragstyp == 20) {
			title = R.string.konto_type_wertpapier;
		} else {
			title = R.string.konto_type_unknown;
		}
		return title;
	}

	/**
	 * Übersetzt die Verwahrarten
	 *
	 * @param wpdId
	 *            Nummer der Verwahrart
	 * @return Konstante der Resourcen
	 */
	@SuppressWarnings("boxing")
	public static int verwahrartAsText(final char wpdId) {
		int resId;
		try {
			// Only a digit character parses. Any other character throws and falls back to
			// Girosammelverwahrung, as does a digit without a case.
			int id = Integer.parseInt(String.valueOf(wpdId));
			// Mögliche IDs
			// 1 = Girosammelverwahrung
			// 2 = Streifbandverwahrung
			// 3 = Haussammelverwahrung
			// 4 = Wertpapierrechnung
			// 9 = Sonstige
			switch (id) {
                case 1:
                    resId = R.string.wpd_Girosammelverwahrung;
                    break;
                case 2:
                    resId = R.string.wpd_Streifbandverwahrung;
                    break;
                case 3:
                    resId = R.string.wpd_Haussammelverwahrung;
                    break;
                case 4:
                    resId = R.string.wpd_Wertpapierrechnung;
                    break;
                case 9:
                    resId = R.string.wpd_Sonstige;
                    break;
                default:
                    resId = R.string.wpd_Girosammelverwahrung;
			}
		} catch (final NumberFormatException e) {
			resId = R.string.wpd_Girosammelverwahrung;
		}
		return resId;
	}

	public static int getDrawableResId(final String resId) {
		final int resourceID;
		try {
			// Looks up the drawable by exact field name in R.drawable. Returns -1 when no such
			// field exists, so callers must check before using the ID.
			Field drawable = R.drawable.class
					.getField(resId);
			int drawableId = drawable.getInt(null);
			resourceID = drawableId;
		} catch (IllegalArgumentException | SecurityException | NoSuchFieldException | IllegalAccessException e) {
			return -1;
		}
		return resourceID;
	}

	public static int getStringResId(String resId) {
		final int resourceID;
		final Class<R.string> stringClass;
		try {
			stringClass = R.string.class;
			// Same lookup against R.string; -1 for an unknown name.
			Field stringField = stringClass.getField(resId);
			int stringId = stringField
					.getInt(null);
			resourceID = stringId;
		} catch (IllegalArgumentException | SecurityException | IllegalAccessException | NoSuchFieldException e) {
			return -1;
		}
		return resourceID;
	}


	/**
	 * Adds the filter to all filters of a {@code TextView}.
	 *
	 * @param textView
	 *            the TextView
	 * @param filter
	 *            Filter
	 */
	public static void addFilter(final EditText textView,
			final InputFilter filter) {
		final InputFilter[] originalFilters = textView.getFilters();
		// setFilters takes a whole array, so a new array one larger is built, with the existing
		// filters shifted one place right.
		final InputFilter[] newFilters = new InputFilter[originalFilters.length + 1];
		for (int i = 0; i < originalFilters.length; i++) {
			newFilters[i + 1] = originalFilters[i];
		}
		// The new filter goes first, so it sees the input before the existing filters.
		newFilters[0] = filter;

		textView.setFilters(newFilters);
	}


	/**
	 * Adds the filter to all filters of a {@code TextView}.
	 *
	 * @param textView
	 *            the TextView
	 * @param filter
	 *            Filter
	 */
	public static void addFilter(final TextView textView,
			final InputFilter filter) {
		final InputFilter[] originalFilters = textView.getFilters();
		final InputFilter[] newFilters = new InputFilter[originalFilters.length + 1];

		for (int i = 0; i < originalFilters.length; i++) {
			newFilters[i + 1] = originalFilters[i];
		}
		newFilters[0] = filter;

		textView.setFilters(newFilters);
	}

	/**
	 * Removes the given {@code InputFilter} instance from the
	 * {@code TextView}.
	 *
	 * @param textView
	 *            the TextView
	 * @param filter
	 *            the InputFilter to remove
	 */
	public static void removeFilter(final EditText textView,
			final InputFilter filter) {
		final InputFilter[] originalFilters = textView.getFilters();
		final List<InputFilter> newFilterList = new ArrayList<>();

		for (InputFilter inputFilter : originalFilters) {
			// Identity comparison: every occurrence of this exact instance is removed. If the
			// instance is absent, the filters stay as they were.
			if (inputFilter != filter) {
				newFilterList.add(inputFilter);
			}
		}

		textView.setFilters(newFilterList.toArray(new InputFilter[newFilterList
				.size()]));
	}

	/**
	 * Removes the {@code InputFilter}s instances of the specific class from the
	 * {@code TextView}.
	 *
	 * @param textView
	 *            the TextView
	 * @param clazz
	 *            the Class of the InputFilter
	 */
	public static void removeFilters(final EditText textView,
			final Class<?> clazz) {
		final InputFilter[] originalFilters = textView.getFilters();
		final List<InputFilter> newFilterList = new ArrayList<>();

		for (InputFilter originalFilter : originalFilters) {
			// isInstance also matches subclasses of clazz, so those filters are removed too.
			if (!clazz.isInstance(originalFilter)) {
				newFilterList.add(originalFilter);
			}
		}

		textView.setFilters(newFilterList.toArray(new InputFilter[newFilterList
				.size()]));
	}

	/**
	 * Locks the screen orientation of the activity to its current orientation.
	 *
	 * @param activity the activity for which the orientation shall be locked
	 */
	public static void lockScreenOrientation(Activity activity) {
		// Locks to whatever orientation is current at the moment of the call.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
	}


}
